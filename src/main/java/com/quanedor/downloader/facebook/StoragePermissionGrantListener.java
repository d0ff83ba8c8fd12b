/*
 * Closes the explanation dialog and asks for write storage permission again with code 101, so the
 * answer reaches ActivityFacebook's onRequestPermissionsResult.
 */
package com.quanedor.downloader.facebook;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;

class StoragePermissionGrantListener implements android.content.DialogInterface.OnClickListener {

    final ActivityFacebook activity;

    StoragePermissionGrantListener(ActivityFacebook activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The activity's requestPermissions exists only from API 23, so older versions request
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        }
    }
}
