/*
 * Deletes the file behind a long-pressed download row once the user confirms, and removes that row
 * from the adapter only if the file system reports that the delete succeeded.
 */
package com.quanedor.downloader;

import android.content.DialogInterface;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final ItemLongClickListener parentListener;

    DeleteConfirmListener(ItemLongClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File targetFile = parentListener.adapter.items
                .get(parentListener.position).getFile();
        // When the delete fails, the row stays in the list and the dialog simply closes.
        if (targetFile.delete())
            parentListener.adapter.removeItem(parentListener.position);
        dialog.dismiss();
    }
}
