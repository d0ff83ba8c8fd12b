/*
 * Closes the download options dialog that showDownloadOptions last stored on the activity.
 */
package com.quanedor.downloader.facebook;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {

    final ActivityFacebook activity;

    PopupDismissListener(ActivityFacebook activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.downloadDialog.dismiss();
    }
}
