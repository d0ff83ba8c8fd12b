/*
 * Backs out of the delete confirmation: it only dismisses the dialog, so the file and the list row
 * stay as they were.
 */
package com.quanedor.downloader;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {

    final ItemLongClickListener parentListener;

    DeleteCancelListener(ItemLongClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
