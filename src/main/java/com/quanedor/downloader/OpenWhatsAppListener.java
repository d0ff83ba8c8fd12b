/*
 * Starts the WhatsApp screen on top of the splash activity when the tapped view is clicked, using
 * an explicit intent.
 */
package com.quanedor.downloader;

import android.content.Intent;
import android.view.View;

import com.quanedor.downloader.whatsapp.ActivityWhatsApp;

class OpenWhatsAppListener implements View.OnClickListener {

    final ActivitySplash activity;

    OpenWhatsAppListener(ActivitySplash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ActivityWhatsApp.class));
    }
}
