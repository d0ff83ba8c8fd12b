/*
 * Loads the mobile Facebook home page into the shared WebView; onCreate posts it with a 500 ms
 * delay.
 */
package com.quanedor.downloader.facebook;

class ReloadRunnable implements Runnable {

    final ActivityFacebook activity;

    ReloadRunnable(ActivityFacebook activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityFacebook.webView.loadUrl("https://m.facebook.com/");
    }
}
