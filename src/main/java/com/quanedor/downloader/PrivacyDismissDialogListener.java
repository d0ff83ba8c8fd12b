/*
 * Handles the OK button of the privacy policy dialog by dismissing it; the stored click listener
 * is kept, and nothing more happens.
 */
package com.quanedor.downloader;

import android.content.DialogInterface;

class PrivacyDismissDialogListener implements DialogInterface.OnClickListener {

    final PrivacyPolicyClickListener privacyListener;

    PrivacyDismissDialogListener(PrivacyPolicyClickListener privacyListener) {
        this.privacyListener = privacyListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
