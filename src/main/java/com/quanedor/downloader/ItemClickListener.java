package com.quanedor.downloader;

import android.view.View;

import com.quanedor.downloader.instagram.FileIntents;

class ItemClickListener implements View.OnClickListener {

    final DownloadAdapter adapter;
    final int position;

    ItemClickListener(DownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The tabs' resume refresh removes this row if the file is deleted in the viewer.
        FacebookDownloadsFragment.position = position;
        InstagramDownloadsFragment.position = position;
        FileIntents.openFile(adapter.items.get(position).getFile().getAbsolutePath(), adapter.context);
    }
}
