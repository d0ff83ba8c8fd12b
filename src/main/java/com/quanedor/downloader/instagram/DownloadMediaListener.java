/*
 * Click handler for a single download: it picks the post's video, or its image when there is no
 * video, and saves it to mediaDownloadTarget.
 */
package com.quanedor.downloader.instagram;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

class DownloadMediaListener implements View.OnClickListener {

  final MediaInfoFragment fragment;

  DownloadMediaListener(MediaInfoFragment mediainfofragment) {
    fragment = mediainfofragment;
  }

  public void onClick(View view) {
    // The view switch happens before the permission check, so a tap that only triggers the
    // permission request still leaves downloadStarted true and the downloading view shown.
    fragment.downloadStarted = true;
    fragment.downloadOptionsView.setVisibility(View.GONE);
    fragment.downloadingView.setVisibility(View.VISIBLE);
    // The video is saved when there is one, otherwise the image
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
        return;
      }

      if (!fragment.videoUrl.isEmpty()) {
        fragment.downloadMedia(fragment.videoUrl, "video", fragment.mediaDownloadTarget);
        return;
      }
    }
    else if (!fragment.videoUrl.isEmpty()) {
      fragment.downloadMedia(fragment.videoUrl, "video", fragment.mediaDownloadTarget);
      return;
    }
    // Reached when permission is held (or not needed) and videoUrl is empty; e.g. videoUrl "" with
    // imageUrl set sends the image.
    fragment.downloadMedia(fragment.imageUrl, "image", fragment.mediaDownloadTarget);
  }
}
