/*
 * Dismisses the dialog and then finishes the splash activity, which closes the screen when the
 * user picks this button.
 */
package com.quanedor.downloader;

import android.content.DialogInterface;

class SplashExitDialogListener implements DialogInterface.OnClickListener {

    final ActivitySplash activity;

    SplashExitDialogListener(ActivitySplash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
