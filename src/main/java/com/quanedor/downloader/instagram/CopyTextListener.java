/*
 * Click handler that puts the text of the fragment's description view on the clipboard as plain
 * text, then confirms with a short toast.
 */
package com.quanedor.downloader.instagram;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class CopyTextListener implements View.OnClickListener
{

    final MediaInfoFragment fragment;

    CopyTextListener(MediaInfoFragment mediainfofragment)
    {
        fragment = mediainfofragment;
    }

    public void onClick(View view)
    {
        // Needs the fragment to be attached to an activity, which supplies both the clipboard
        // service and the toast context.
        ClipboardManager clipboard = (ClipboardManager)fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text label", fragment.descriptionText.getText());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(fragment.getActivity(), "Text copied!", Toast.LENGTH_SHORT).show();
    }
}
