/*
 * Click handler that closes the dialog of its MediaInfoFragment through getDialog().dismiss().
 */
package com.quanedor.downloader.instagram;

import android.view.View;

class DismissDialogListener implements View.OnClickListener
{

    final MediaInfoFragment fragment;

    DismissDialogListener(MediaInfoFragment mediainfofragment)
    {
        fragment = mediainfofragment;
    }

    public void onClick(View view)
    {
        fragment.getDialog().dismiss();
    }
}
