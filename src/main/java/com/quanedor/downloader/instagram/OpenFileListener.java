/*
 * Click handler that passes the fragment's saved file path and its hosting activity to
 * FileIntents.openFile.
 */
package com.quanedor.downloader.instagram;

import android.view.View;

class OpenFileListener implements View.OnClickListener
{

    final MediaInfoFragment fragment;

    OpenFileListener(MediaInfoFragment mediainfofragment)
    {
        fragment = mediainfofragment;
    }

    public void onClick(View view)
    {
        FileIntents.openFile(fragment.savedFilePath, fragment.getActivity());
    }
}
