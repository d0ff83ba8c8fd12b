/*
 * Click handler that fetches the text of the URL field, but only when it is a link on the expected
 * host.
 */
package com.quanedor.downloader.instagram;

import android.view.View;

class DownloadUrlListener implements View.OnClickListener {

    final ActivityInstagram activity;

    DownloadUrlListener(ActivityInstagram activityinstagram) {
        activity = activityinstagram;
    }

    public void onClick(View view) {
        if (activity.urlInput != null && !activity.urlInput.getText().toString().isEmpty()) {
            String url = activity.urlInput.getText().toString().trim();
            if (url.startsWith("https://www.instagram.com") || url.startsWith("http://www.instagram.com") || url.startsWith("www.instagram.com") || url.startsWith("instagram.com")) {
                activity.pendingUrl = activity.urlInput.getText().toString();
                activity.fetchPage();
            }
        }
    }
}
