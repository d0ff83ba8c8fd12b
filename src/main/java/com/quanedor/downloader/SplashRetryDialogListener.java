/*
 * Asks the splash activity to request storage permission again; this handler does not dismiss the
 * dialog.
 */
package com.quanedor.downloader;

import android.content.DialogInterface;

class SplashRetryDialogListener implements DialogInterface.OnClickListener {

    final ActivitySplash activity;

    SplashRetryDialogListener(ActivitySplash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestStoragePermission();
    }
}
