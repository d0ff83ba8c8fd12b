/*
 * On a tap, shows the privacy policy title and full text from string resources in an AppCompat
 * dialog over the splash activity. Its single OK button only dismisses the dialog.
 */
package com.quanedor.downloader;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class PrivacyPolicyClickListener implements View.OnClickListener {

    final ActivitySplash activity;

    PrivacyPolicyClickListener(ActivitySplash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.privacy_policy));
        builder.setMessage(activity.getResources().getString(R.string.privacy_policy_full));
        builder.setPositiveButton("OK", new PrivacyDismissDialogListener(this));
        // show() builds and displays the dialog in one call.
        builder.show();
    }
}
