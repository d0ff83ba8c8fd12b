/*
 * Makes the back key step back through the WebView's history, and finishes the activity once there
 * is no page left to go back to.
 */
package com.quanedor.downloader.facebook;

import android.view.KeyEvent;
import android.view.View;

class FacebookBackKeyListener implements View.OnKeyListener {

    final ActivityFacebook activity;

    FacebookBackKeyListener(ActivityFacebook activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts only on key release, so one press moves back one step.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (ActivityFacebook.webView.canGoBack()) {
                ActivityFacebook.webView.goBack();
            } else {
                activity.finish();
            }
        }
        // Returns true for both the press and the release of back, so the system's default back
        // handling never runs for this view.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
