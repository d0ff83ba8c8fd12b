/*
 * Click handler that opens a stored video link in an external video player app. It copies the link
 * into the activity's shared videoLink field and turns five percent escapes back into characters.
 * Online, it closes the dialog and launches a view intent; offline, it closes the dialog and shows
 * a Snackbar whose RETRY action is built around this same listener.
 */
package com.quanedor.downloader.facebook;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

class FacebookOpenVideoListener implements View.OnClickListener
{

    final ActivityFacebook activity;

    final String videoUrl;

    FacebookOpenVideoListener(ActivityFacebook activity, String videoUrl)
    {
        this.activity = activity;
        this.videoUrl = videoUrl;
    }

    public void onClick(View view)
    {
        // Decode the escaped characters of the link before opening it
        activity.videoLink = videoUrl;
        activity.videoLink = activity.videoLink.replaceAll("%3A", ":");
        activity.videoLink = activity.videoLink.replaceAll("%2F", "/");
        activity.videoLink = activity.videoLink.replaceAll("%3F", "?");
        activity.videoLink = activity.videoLink.replaceAll("%3D", "=");
        activity.videoLink = activity.videoLink.replaceAll("%26", "&");
        if (activity.hasNetworkConnection()) {
            activity.downloadDialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(activity.videoLink), "video/*");
            activity.startActivity(intent);
        } else {
            activity.downloadDialog.dismiss();
            Snackbar snackbar = Snackbar.make(activity.coordinatorLayout, "Please connect to Internet", Snackbar.LENGTH_LONG);
            snackbar.setAction("RETRY", new OpenVideoListener(this));
            snackbar.show();
        }
    }
}
