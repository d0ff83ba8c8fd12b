/*
 * Receives the page requested by fetchPage. onStart shows the progress bar and onFinish hides it.
 * A failure also hides the bar and shows a toast, while a success stores the body in pageHtml.
 */
package com.quanedor.downloader.instagram;

import android.util.Log;
import android.view.View;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class PageResponseHandler extends TextHttpResponseHandler {

  final ActivityInstagram activity;

  PageResponseHandler(ActivityInstagram activityInstagram) {
    activity = activityInstagram;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String responseString) {
    activity.pageHtml = responseString;
    for (Header header : headers) {
      Log.e("header : ", header.getValue());
    }
    // extractMedia runs only when the fetched link contains instagram.com; for other hosts the
    // HTML is kept but nothing is shown.
    if (activity.currentUrl.contains("instagram.com")) {
      activity.extractMedia();
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    activity.progressBar.setVisibility(View.GONE);
    activity.showToast("Oops!! Connection failed!");
  }

  @Override
  public void onStart() {
    activity.progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void onFinish() {
    activity.progressBar.setVisibility(View.GONE);
  }
}
