package com.quanedor.downloader.instagram;

import android.util.Log;
import android.view.View;

class PageResponseHandler extends c.d.a.a.r {

  final ActivityInstagram activity;

  PageResponseHandler(ActivityInstagram activityInstagram) {
    activity = activityInstagram;
  }

  @Override
  public void a(int i, d.a.a.a.e_2[] headers, String responseString) {
    activity.pageHtml = responseString;
    for (d.a.a.a.e_2 header : headers) {
      Log.e("header : ", header.getValue());
    }
    // Checks currentUrl as it is now, which a newer request may have changed before this response
    // arrived.
    if (activity.currentUrl.contains("instagram.com")) {
      activity.extractMedia();
    }
  }

  @Override
  public void a(int i, d.a.a.a.e_2[] headers, String responseString, Throwable throwable) {
    activity.progressBar.setVisibility(View.GONE);
    activity.showToast("Oops!! Connection failed!");
  }

  @Override
  public void j() {
    activity.progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void i() {
    activity.progressBar.setVisibility(View.GONE);
  }
}
