/*
 * Opens the activity's video link in an app that handles video, but only while a network
 * connection is active; with no connection the tap does nothing.
 */
package com.quanedor.downloader.facebook;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenVideoListener implements View.OnClickListener {

    final FacebookOpenVideoListener owner;

    OpenVideoListener(FacebookOpenVideoListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.activity.hasNetworkConnection()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(owner.activity.videoLink), "video/*");
            owner.activity.startActivity(intent);
        }
    }
}
