package com.quanedor.downloader.instagram;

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
    if (Build.VERSION.SDK_INT >= 23) {
      // From API 23 the storage permission is checked at runtime; 0 means it has been granted.
      boolean permissionGranted = ContextCompat.checkSelfPermission(fragment.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
      if (permissionGranted)
        fragment.downloadMedia(fragment.videoUrl, "video", fragment.videoDownloadTarget);
      else
        ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 112);
    }
    else
      fragment.downloadMedia(fragment.videoUrl, "video", fragment.videoDownloadTarget);
  }
}
