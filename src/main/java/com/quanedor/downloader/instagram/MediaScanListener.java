/*
 * Completion callback for a media scan started by a MediaInfoFragment.DownloadTask.
 * onScanCompleted is empty, so the end of a scan triggers nothing.
 */
package com.quanedor.downloader.instagram;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener
{

	final MediaInfoFragment.DownloadTask host;

	MediaScanListener(MediaInfoFragment.DownloadTask downloadTask)
	{
		host = downloadTask;
	}

	public void onScanCompleted(String s, Uri uri)
	{

	}
}
