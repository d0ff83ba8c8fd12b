/*
 * Saves the tapped status: position indexes ActivityWhatsApp.statuses, whose order matches the
 * names in the list, and that file is passed to saveStatus.
 */
package com.quanedor.downloader.whatsapp;

import android.view.View;
import android.widget.AdapterView;

class StatusSaveListener implements AdapterView.OnItemClickListener {

    final ActivityWhatsApp activity;

    StatusSaveListener(ActivityWhatsApp activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.saveStatus(activity.statuses.get(position));
    }
}
