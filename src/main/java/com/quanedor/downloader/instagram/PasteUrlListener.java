/*
 * Click handler that takes the first clipboard item, writes the link found in it into the URL
 * field and fetches it.
 */
package com.quanedor.downloader.instagram;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

class PasteUrlListener implements View.OnClickListener {

    final ActivityInstagram activity;

    PasteUrlListener(ActivityInstagram activityinstagram) {
        activity = activityinstagram;
    }

    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // getPrimaryClip returns null when there is no clip to read, which leads to the toast
        // below.
        ClipData clip = clipboard.getPrimaryClip();
        // a clip item without text, such as a copied image, counts as no link
        if (clip != null && clip.getItemAt(0).getText() != null) {
            ClipData.Item item = clip.getItemAt(0);
            activity.urlInput.setText(UrlExtractor.extract(item.getText().toString(), "(http(s)?:\\/\\/(.+?\\.)?[^\\s\\.]+\\.[^\\s\\/]{1,9}(\\/[^\\s]+)?)"));
            // pendingUrl is read back from the field, so fetchPage gets exactly what was written
            // there; if that is empty, fetchPage does nothing.
            activity.pendingUrl = activity.urlInput.getText().toString();
            activity.fetchPage();
        } else {
            activity.showToast("Copy Instagram post URL first!");
        }
    }
}
