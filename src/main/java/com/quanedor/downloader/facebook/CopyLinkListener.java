/*
 * Copies a video link to the system clipboard as plain text labelled "video link", confirms this
 * with a short toast and then closes the activity's download dialog.
 */
package com.quanedor.downloader.facebook;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class CopyLinkListener implements View.OnClickListener {

    final ActivityFacebook activity;
    final String url;

    CopyLinkListener(ActivityFacebook activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("video link", url));
        Toast.makeText(activity, "Link copied!", Toast.LENGTH_SHORT).show();
        // downloadDialog is read at click time, so the activity must have set it before this
        // button can be tapped.
        activity.downloadDialog.dismiss();
    }
}
