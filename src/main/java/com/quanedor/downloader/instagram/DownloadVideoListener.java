/*
 * Click handler that saves the fragment's video link through downloadMedia, with type video and
 * videoDownloadTarget, once storage write permission is held.
 */
package com.quanedor.downloader.instagram;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

class DownloadVideoListener implements View.OnClickListener {

  final MediaInfoFragment fragment;

  DownloadVideoListener(MediaInfoFragment mediainfofragment) {
    fragment = mediainfofragment;
  }

  public void onClick(View view) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // From API 23 the storage permission is checked at runtime.
      boolean permissionGranted = ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
      // Without permission, this tap only makes the request with code 112 and downloads nothing.
      // Before API 23 the download starts directly.
      if (permissionGranted)
        fragment.downloadMedia(fragment.videoUrl, "video", fragment.videoDownloadTarget);
      else
        ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
    }
    else
      fragment.downloadMedia(fragment.videoUrl, "video", fragment.videoDownloadTarget);
  }
}
