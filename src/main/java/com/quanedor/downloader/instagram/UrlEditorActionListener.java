/*
 * Editor-action handler for the URL field that hands the field's text to fetchPage.
 */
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
     * Fetches the field text whenever the field is not empty.
     */
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        if(!textview.getText().toString().isEmpty()) {
            activity.pendingUrl = textview.getText().toString();
            activity.fetchPage();
        }
        // The action id and key event are not checked, so any editor action triggers the fetch.
        // Returning false leaves the action unconsumed, so the field's default handling still
        // runs.
        return false;
    }
}
