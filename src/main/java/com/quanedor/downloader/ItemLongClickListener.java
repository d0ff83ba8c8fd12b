/*
 * On a long press of a download row, asks the user to confirm deletion. Both dialog buttons get
 * this listener, so the confirm and cancel handlers can reach its adapter and position.
 */
package com.quanedor.downloader;

import android.app.AlertDialog;
import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {

    final DownloadAdapter adapter;
    final int position;

    ItemLongClickListener(DownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle("Delete File");
        builder.setMessage("Are you sure you want to delete this file?");
        // The "Delete" label is on the negative button and "Cancel" on the positive one, and the
        // platform places the buttons by those roles.
        builder.setNegativeButton("Delete", new DeleteConfirmListener(this));
        builder.setPositiveButton("Cancel", new DeleteCancelListener(this));
        builder.create();
        builder.show();

        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
