/*
 * Mirrors page load progress onto the activity's progress bar. While the last reported progress is
 * below 100 and the URL contains "/stories.php?aftercursor", it hides the WebView, shows the bar
 * and scrolls to the top.
 */
package com.quanedor.downloader.facebook;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FacebookChromeClient extends WebChromeClient {

    final ActivityFacebook activity;

    FacebookChromeClient(ActivityFacebook activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Reads the bar's previous value, because the new progress is stored only after this
        // check.
        if (activity.progressBar.getProgress() < 100) {
            String url = ActivityFacebook.webView.getUrl();
            if (url != null && url.contains("/stories.php?aftercursor")) {
                ActivityFacebook.webView.setVisibility(View.INVISIBLE);
                activity.progressBar.setVisibility(View.VISIBLE);
                ActivityFacebook.webView.scrollTo(0, 0);
            }
        }
        activity.progressBar.setProgress(newProgress);
    }
}
