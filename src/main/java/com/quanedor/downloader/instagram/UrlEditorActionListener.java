package com.quanedor.downloader.instagram;

import android.view.KeyEvent;
import android.widget.TextView;

class UrlEditorActionListener implements TextView.OnEditorActionListener
{

    final ActivityInstagram activity;

    UrlEditorActionListener(ActivityInstagram activityinstagram)
    {
        activity = activityinstagram;
    }

    /**
     * Fetches whenever the field is not empty; fetchPage reads pendingUrl, not the field text.
     */
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        if(!textview.getText().toString().isEmpty())
            activity.fetchPage();
        // Returning false lets the default action for the key still run.
        return false;
    }
}
