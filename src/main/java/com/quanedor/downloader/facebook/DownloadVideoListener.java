/*
 * Closes ActivityFacebook's download dialog, then hands the link this listener was built with to
 * the activity's downloadVideo method.
 */
package com.quanedor.downloader.facebook;

import android.view.View;

class DownloadVideoListener implements View.OnClickListener {

    final ActivityFacebook activity;
    final String url;

    DownloadVideoListener(ActivityFacebook activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        activity.downloadDialog.dismiss();
        activity.downloadVideo(url);
    }
}
