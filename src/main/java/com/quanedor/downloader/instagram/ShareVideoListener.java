/*
 * Click handler that passes the remote videoUrl, not a saved file, and the hosting activity to
 * FileIntents.shareVideo.
 */
package com.quanedor.downloader.instagram;

import android.view.View;

class ShareVideoListener implements View.OnClickListener
{

    final MediaInfoFragment fragment;

    ShareVideoListener(MediaInfoFragment mediainfofragment)
    {
        fragment = mediainfofragment;
    }

    public void onClick(View view)
    {
        FileIntents.shareVideo(fragment.videoUrl, fragment.getActivity());
    }
}
