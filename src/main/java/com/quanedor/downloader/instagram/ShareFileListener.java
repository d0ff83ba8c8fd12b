/*
 * Click handler that passes the fragment's saved file path and its hosting activity to
 * FileIntents.shareFile.
 */
package com.quanedor.downloader.instagram;

import android.view.View;

class ShareFileListener implements View.OnClickListener
{

    final MediaInfoFragment fragment;

    ShareFileListener(MediaInfoFragment mediainfofragment)
    {
        fragment = mediainfofragment;
    }

    public void onClick(View view)
    {
        FileIntents.shareFile(fragment.savedFilePath, fragment.getActivity());
    }
}
