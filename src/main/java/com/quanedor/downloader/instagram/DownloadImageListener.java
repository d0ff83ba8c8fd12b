/*
 * Click handler that saves the fragment's image link through downloadMedia, with type image and
 * imageDownloadTarget, once storage write permission is held.
 */
package com.quanedor.downloader.instagram;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

class DownloadImageListener implements View.OnClickListener
{

    final MediaInfoFragment fragment;

    DownloadImageListener(MediaInfoFragment mediainfofragment)
    {
        fragment = mediainfofragment;
    }

	public void onClick(View view)
	{
		// Before API 23, storage permission is granted at install time, so the download starts
		// directly. Request code 112 is the same one the video and media listeners use.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Without it the permission is requested, and nothing is downloaded on this tap.
			boolean permissionGranted = ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
			if (permissionGranted)
				fragment.downloadMedia(fragment.imageUrl, "image", fragment.imageDownloadTarget);
			else
				ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
		}
		else
			fragment.downloadMedia(fragment.imageUrl, "image", fragment.imageDownloadTarget);
	}
}
