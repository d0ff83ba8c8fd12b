/*
 * Finishes each page load in the activity's WebView: it stops the pull-to-refresh spinner, hides
 * the progress bar, shows the WebView and injects a script that sends tapped video addresses to
 * the mJava bridge.
 */
package com.quanedor.downloader.facebook;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class FacebookWebViewClient extends WebViewClient {

    /**
     * Hands the address of a tapped video to the page's mJava bridge instead of playing it inline.
     */
    static final String VIDEO_TAP_SCRIPT = "javascript:(function(){if(window.mJavaHooked)return;window.mJavaHooked=true;"
            + "document.addEventListener('click',function(e){var v=e.target.closest('video,[data-store*=\"src\"]');if(!v)return;"
            + "var src=v.tagName=='VIDEO'?(v.currentSrc||v.src):JSON.parse(v.getAttribute('data-store')).src;"
            + "if(src){e.preventDefault();e.stopPropagation();mJava.getData(src);}},true);})()";

    final ActivityFacebook activity;

    FacebookWebViewClient(ActivityFacebook activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.swipeRefresh.setRefreshing(false);
        activity.progressBar.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
        // This runs after every finished load. The window.mJavaHooked flag inside the script stops
        // a repeat run on the same document from adding a second click handler.
        view.loadUrl(VIDEO_TAP_SCRIPT);
    }
}
