/*
 * Click handler that deletes the file at the fragment's savedFilePath. The toast appears only when
 * the file existed and delete() returned true; any other outcome is silent.
 */
package com.quanedor.downloader.instagram;

import android.view.View;
import android.widget.Toast;

import java.io.File;

class FileExistsListener implements View.OnClickListener
{

    final MediaInfoFragment fragment;

    FileExistsListener(MediaInfoFragment mediainfofragment)
    {
        fragment = mediainfofragment;
    }

    public void onClick(View view)
    {
        File file = new File(fragment.savedFilePath);
        if(file.exists() && file.delete())
            Toast.makeText(fragment.getActivity(), "File has been deleted!", Toast.LENGTH_SHORT).show();
    }
}
