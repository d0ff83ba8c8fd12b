/*
 * Saves the image under a WebView long press to the app's Facebook folder with the system
 * DownloadManager. It reads the image address from the hit result captured when the menu was
 * built, queues the download and confirms with a toast. An address that URLUtil rejects only
 * produces an error toast.
 */
package com.quanedor.downloader.facebook;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.MenuItem;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.Toast;

import com.quanedor.downloader.R;

import java.io.File;

class SaveImageMenuListener implements MenuItem.OnMenuItemClickListener {

    final ActivityFacebook activity;
    final WebView.HitTestResult result;

    SaveImageMenuListener(ActivityFacebook activity, WebView.HitTestResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {


        //Get the image URL
        String imgUrl = result.getExtra();

        if (URLUtil.isValidUrl(imgUrl)) {

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(imgUrl));
            // Lets the media scanner index the saved file so gallery apps can show it.
            request.allowScanningByMediaScanner();
            // A folder outside the standard ones is refused by setDestinationInExternalPublicDir
            // from Android 10, so the same folder is given as a file address.
            request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + activity.getString(R.string.app_name)
                    + "/Facebook", "Facebook_" + System.currentTimeMillis() + ".png")));
            // The download notification shows while the download runs and stays after it
            // completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            //Download the Image
            DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);

            // The toast appears as soon as the download is queued, before any data arrives; the
            // file name uses the current time in milliseconds, for example Facebook_1234.png at
            // 1234.
            Toast.makeText(activity, "Image Downloaded Successfully.", Toast.LENGTH_LONG).show();
        } else {
            //Error Message for User
            Toast.makeText(activity,
                    "Sorry.. Something Went Wrong.", Toast.LENGTH_LONG).show();
        }
        // Returning false leaves the menu click unconsumed, so the platform may continue its own
        // handling.
        return false;
    }
}
