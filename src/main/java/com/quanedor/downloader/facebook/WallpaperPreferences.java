/*
 * Stores and reads a single int under the key fileName in the private AwesomeWallpapers
 * preferences file. A read before any write returns 0, and each write uses commit(), which saves
 * synchronously before returning.
 */
package com.quanedor.downloader.facebook;

import android.content.Context;
import android.content.SharedPreferences;

public class WallpaperPreferences
{
	private static String fileNameKey = "fileName";
	int mode = 0;
	Context context;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;

	public WallpaperPreferences(Context context)
	{
		this.context = context;
		preferences = this.context.getSharedPreferences("AwesomeWallpapers", mode);
	}

	public int getFileName()
	{
		return preferences.getInt(fileNameKey, 0);
	}

	public void setFileName(int id)
	{
		editor = preferences.edit();
		editor.putInt(fileNameKey, id);
		editor.commit();
	}
}
