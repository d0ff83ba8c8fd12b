/*
 * Cancels the storage permission explanation dialog and makes no new request, so access stays
 * denied.
 */
package com.quanedor.downloader.facebook;

import android.content.DialogInterface;

class StoragePermissionCancelListener implements android.content.DialogInterface.OnClickListener {

    final ActivityFacebook activity;

    StoragePermissionCancelListener(ActivityFacebook activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
