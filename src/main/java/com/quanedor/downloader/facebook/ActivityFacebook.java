/*
 * Shows the mobile Facebook site in a WebView and lets the user save videos and images from it.
 * This activity is exposed to page JavaScript as mJava; when the page calls getData with a link, a
 * dialog offers stream, download and copy buttons whose listeners call back into this activity.
 * downloadVideo queues .mp4 links with the system DownloadManager into a Facebook folder under the
 * app's storage folder, numbers the files with a counter kept in preferences, and skips URLs
 * already in the static downloadingUrls list. Storage permission is requested at creation with
 * code 101; the home page loads after a 500 ms delay and loads again when permission is granted.
 */
package com.quanedor.downloader.facebook;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.quanedor.downloader.R;

import java.io.File;
import java.util.ArrayList;

public class ActivityFacebook extends AppCompatActivity {

    /**
     * Static, so helper listeners and the reload task reach it as ActivityFacebook.webView; each
     * onCreate replaces it with the new screen's WebView.
     */
    public static WebView webView;
    /**
     * Static, so it outlives a single activity instance; downloadVideo checks it and adds to it so
     * the same URL is not queued twice.
     */
    public static ArrayList<String> downloadingUrls = new ArrayList<String>();
    public static ArrayList<String> pendingLinks = new ArrayList<String>();
    RelativeLayout coordinatorLayout;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Preferences-backed counter that downloadVideo reads and advances to number saved video
     * files.
     */
    private WallpaperPreferences downloadCounter;
    private int scrollPage = 1;
    /**
     * Set when onCreate asks for storage permission, so onResume shows its thanks message only
     * after a request was made.
     */
    private boolean permissionRequested = false;
    /**
     * The options dialog currently open; PopupDismissListener closes it, and each
     * showDownloadOptions replaces it.
     */
    AlertDialog downloadDialog;
    /**
     * OpenVideoListener reads this as the address to stream.
     */
    String videoLink;

    /**
     * present download options
     */
    private void showDownloadOptions(final String url) {
        final View dialogView = getLayoutInflater().inflate(R.layout.facebook_download, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        ImageView dismiss = dialogView.findViewById(R.id.downloadExitDismiss);
        Button streamButton = dialogView.findViewById(R.id.downloadstreamButton);
        Button downloadButton = dialogView.findViewById(R.id.downloaddownloadButton);
        Button copyLinkButton = dialogView.findViewById(R.id.downloadcopyLink);

        // All three action buttons get the same url; their listener classes call back into this
        // activity.
        dismiss.setOnClickListener(new PopupDismissListener(this));
        streamButton.setOnClickListener(new FacebookOpenVideoListener(this, url));
        downloadButton.setOnClickListener(new DownloadVideoListener(this, url));
        copyLinkButton.setOnClickListener(new CopyLinkListener(this, url));

        builder.setView(dialogView);
        // Back presses and outside taps do not close the dialog; the dismiss icon, through
        // PopupDismissListener, does.
        builder.setCancelable(false);
        downloadDialog = builder.create();
        downloadDialog.show();
    }

    /**
     * checks internet connection
     */
    final boolean hasNetworkConnection() {
        // Looks only at the active network: with none the result is false, and a network that
        // exists but is still connecting also gives false.
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        boolean isConnected = networkInfo != null && networkInfo
                .isConnected();

        return isConnected;
    }

    /**
     * downloads the video using {@link DownloadManager}
     *
     * @param url video url
     */
    public void downloadVideo(String url) {
        // Links without ".mp4" are ignored with no message; the test is a substring match, so
        // ".mp4" anywhere in the URL, including a query string, passes.
        if (url.contains(".mp4")) {
            // Creates the app's folder under external storage if it is absent; for an existing
            // folder this does nothing.
            new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name)).mkdirs();
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // The counter is read now but advanced only after a successful enqueue, so a refused
            // duplicate does not use up a number.
            int count = downloadCounter.getFileName();
            request.allowScanningByMediaScanner();
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI |
                    DownloadManager.Request.NETWORK_MOBILE);
            request.setNotificationVisibility(DownloadManager.Request
                    .VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Example: with the counter at 7 the file becomes <external storage>/<app
            // name>/Facebook/Facebook_Video_7.mp4.
            request.setDestinationUri(Uri.withAppendedPath(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + "/Facebook")), "Facebook_Video_" + count + ".mp4"));
            DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

            // For a URL already in the static list, only a notice is shown; nothing is queued and
            // the counter stays the same.
            if (downloadingUrls.contains(url))
                Snackbar.make(coordinatorLayout, "Video Already Downloading!", Snackbar.LENGTH_LONG).show();
            else {
                downloadingUrls.add(url);
                dm.enqueue(request);
                Snackbar.make(coordinatorLayout, "Downloading Video...", Snackbar.LENGTH_LONG).show();
                // Saves count + 1, so after Facebook_Video_7 the next download is named
                // Facebook_Video_8.
                downloadCounter.setFileName(count + 1);
            }
        }
    }

    /**
     * The annotation lets page JavaScript call this as mJava.getData through the interface
     * registered in onCreate.
     */
    @JavascriptInterface
    public void getData(String url) {
        Log.d("scrolled", "jo_ " + url);

        // the page calls this on a thread of its own; the dialog is shown on the main thread
        runOnUiThread(() -> showDownloadOptions(url));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 102, shows a thanks message only if write access is now granted; other
        // codes get only the superclass handling.
        if (requestCode == 102) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Snackbar.make(coordinatorLayout, "Thank you for giving storage access!", Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook);
        // Shows the up arrow; onOptionsItemSelected finishes the activity when it is tapped.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // preferences holding the download counter
        downloadCounter = new WallpaperPreferences(this);

        coordinatorLayout = findViewById(R.id.coordinator);
        progressBar = findViewById(R.id.progressBar);
        // The bar runs from 0 to 100, the same range as the WebView progress values that
        // FacebookChromeClient passes in.
        progressBar.setProgress(0);
        progressBar.setMax(100);


        webView = findViewById(R.id.webView);
        swipeRefresh = findViewById(R.id.swipeHome);
        // Pull-to-refresh is turned off but its spinner is started, so the spinner shows while the
        // WebView starts out invisible.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setRefreshing(true);
        webView.setVisibility(View.INVISIBLE);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        // Registers this activity as the page's "mJava" object before JavaScript is enabled and
        // before any page loads, so the first page can already call getData.
        webView.addJavascriptInterface(this, "mJava");
        webView.getSettings().setJavaScriptEnabled(true);
        // Uses hardware layers from KitKat onward and software layers on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Both clients keep this activity so they can update its views as pages load.
        webView.setWebViewClient(new FacebookWebViewClient(this));
        webView.setWebChromeClient(new FacebookChromeClient(this));

        // downloads from this screen are saved to storage
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Lets onResume know that a permission request was made.
            permissionRequested = true;
            // The answer arrives in onRequestPermissionsResult with code 101. The delayed first
            // load below runs either way, so granting access loads the home page a second time.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        }

        // initial load
        webView.postDelayed(new ReloadRunnable(this), 500);

        // back button listener
        webView.setOnKeyListener(new FacebookBackKeyListener(this));

        // context menu
        registerForContextMenu(webView);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // Checks what lay under the long press: only plain images and linked images get a menu
        // entry, and any other hit leaves the menu empty.
        WebView.HitTestResult result = webView.getHitTestResult();
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // Menu options for an image.

            menu.setHeaderTitle("Save Image to Gallery");

            //Add item to context menu
            menu.add(0, 1, 0, "Save to Phone Storage")
                    .setOnMenuItemClickListener(new SaveImageMenuListener(this, result));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.facebook_home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity, and the saved item loads the saved page in the same
        // WebView; both still fall through to the superclass.
        if (item.getItemId() == android.R.id.home)
            this.finish();
        else if (item.getItemId()
                == R.id.action_saved) {
            webView.loadUrl("https://m.facebook.com/saved/");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Stops loading only when the WebView is not shown; a visible page keeps loading while the
        // activity is paused.
        if (!webView.isShown())
            webView.stopLoading();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Handles only code 101, the code that onCreate and StoragePermissionGrantListener use.
        if (requestCode == 101) {
            // an empty result counts as not granted
            boolean isAllGranted = grantResults.length > 0;
            // A single denial clears the flag; for example, results {GRANTED, DENIED} give false.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                    isAllGranted = false;
            }

            if (isAllGranted) {
                // Loads the home page again; the delayed first load from onCreate may already have
                // run.
                webView.loadUrl("https://m.facebook.com/");
            } else {
                // If the platform says a rationale should be shown, a dialog explains the need and
                // its Grant button asks again; if not, only a snackbar points the user to the app
                // settings.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Need Storage Permission");
                    builder.setMessage("This app needs phone permission.");
                    builder.setPositiveButton("Grant", new StoragePermissionGrantListener(this));
                    builder.setNegativeButton("Cancel", new StoragePermissionCancelListener(this));
                    builder.show();
                } else {
                    Snackbar.make(coordinatorLayout, "Unable to access storage, please give permission in app settings manually!", Snackbar.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Nothing here clears the flag once it is set, so every later resume with access granted
        // shows the message again.
        if (permissionRequested) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Snackbar.make(coordinatorLayout, "Thank you for giving storage access!", Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the WebView's back and forward history into the same bundle as the activity
        // state.
        webView.saveState(outState);
    }

}
