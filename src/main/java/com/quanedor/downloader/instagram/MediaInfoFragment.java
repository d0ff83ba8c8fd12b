/*
 * Dialog built from the arguments "video", "image" and "desc": it shows the post's image and
 * description and lets the user save either media. A download runs in DownloadTask, whose progress
 * replaces the text of the TextView it was given. On success the path is kept in savedFilePath,
 * the file is passed to the media scanner, and the dialog swaps its options and progress panels
 * for the saved-file panel. Each click listener is built with this fragment.
 */
package com.quanedor.downloader.instagram;

import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.quanedor.downloader.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Shows a post's image and description with its download and share actions; a finished download
 * is saved to the app's Instagram folder and can then be opened, shared or deleted.
 */
public class MediaInfoFragment extends DialogFragment {
    /**
     * savedFilePath stays null until DownloadTask.onPostExecute sets it after a successful save.
     */
    String imageUrl, videoUrl, savedFilePath;
    boolean downloadStarted = false;
    TextView descriptionText, imageDownloadTarget, videoDownloadTarget, mediaDownloadTarget;
    View downloadOptionsView, downloadingView, savedFileView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_info, container, false);
        // The fragment must be created with arguments that include "video", empty for an
        // image-only post, because videoUrl.isEmpty() is called on it below.
        videoUrl = getArguments().getString("video");
        imageUrl = getArguments().getString("image");
        descriptionText = view.findViewById(R.id.infoDescription);
        descriptionText.setText(getArguments().getString("desc"));
        // Glide loads the image off the main thread and ties the request to this fragment's
        // lifecycle.
        Glide.with(this).load(imageUrl).into((ImageView) view.findViewById(R.id.infoImage));

        downloadOptionsView = view.findViewById(R.id.infoDownloadOptions);
        downloadingView = view.findViewById(R.id.infoDownloading);
        savedFileView = view.findViewById(R.id.infoSaved);
        videoDownloadTarget = view.findViewById(R.id.infoDownloadVideo);
        imageDownloadTarget = view.findViewById(R.id.infoDownloadImage);
        mediaDownloadTarget = view.findViewById(R.id.infoProgress);

        // Each listener receives the fragment itself rather than copies of its fields, so it can
        // read state set later, such as savedFilePath.
        videoDownloadTarget.setOnClickListener(new DownloadVideoListener(this));
        imageDownloadTarget.setOnClickListener(new DownloadImageListener(this));
        view.findViewById(R.id.infoDownload).setOnClickListener(new DownloadMediaListener(this));
        view.findViewById(R.id.infoShareVideo).setOnClickListener(new ShareVideoListener(this));
        view.findViewById(R.id.infoCopyText).setOnClickListener(new CopyTextListener(this));
        view.findViewById(R.id.infoClose).setOnClickListener(new DismissDialogListener(this));
        view.findViewById(R.id.infoOpen).setOnClickListener(new OpenFileListener(this));
        view.findViewById(R.id.infoShare).setOnClickListener(new ShareFileListener(this));
        view.findViewById(R.id.infoDelete).setOnClickListener(new FileExistsListener(this));

        // A post without a video offers only the image actions
        if (videoUrl.isEmpty()) {
            videoDownloadTarget.setVisibility(View.GONE);
            view.findViewById(R.id.infoShareVideo).setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Saves url into the app's Instagram folder, showing the progress in target.
     */
    void downloadMedia(String url, String type, TextView target) {
        // The folder is <external storage>/<app name>/Instagram, the same folder the Downloads
        // screen's Instagram tab lists. mkdirs leaves an existing folder as it is.
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + "/Instagram");
        folder.mkdirs();
        // Names are Instagram_ plus the millisecond clock. Type "video" gives .mp4, and every
        // other type gives .jpg.
        String name = "Instagram_" + System.currentTimeMillis() + (type.equals("video") ? ".mp4" : ".jpg");
        // The URL and the target path reach doInBackground as args[0] and args[1].
        // AsyncTask.execute has to be called on the main thread.
        new DownloadTask(target).execute(url, new File(folder, name).getAbsolutePath());
    }

    /**
     * Copies a URL's body into a file off the main thread. It reports progress as an integer
     * percentage and returns the saved path, or null when an IOException occurs.
     */
    class DownloadTask extends AsyncTask<String, Integer, String> {
        final TextView target;

        DownloadTask(TextView target) {
            this.target = target;
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                URLConnection connection = new URL(args[0]).openConnection();
                // getContentLength returns -1 when the server sends no length; in that case no
                // progress is published and the target keeps its text until the task ends.
                int length = connection.getContentLength();
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(args[1]);
                byte[] buffer = new byte[8192];
                long total = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    total += count;
                    // Example: after 4096 of 8192 bytes, 4096*100/8192 = 50. total is a long, so
                    // total*100 stays correct past the roughly 21 MB at which an int product would
                    // overflow.
                    if (length > 0)
                        publishProgress((int) (total * 100 / length));
                }
                out.close();
                in.close();
                return args[1];
            } catch (IOException e) {
                // A partial file from a failed copy is removed. Deleting a file that was never
                // created just returns false.
                new File(args[1]).delete();
                return null;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // This runs on the main thread, so the TextView can be changed here; the value 50
            // shows as "50%".
            target.setText(values[0] + "%");
        }

        @Override
        protected void onPostExecute(String path) {
            // null can only come from the IOException branch of doInBackground, because the
            // success branch returns the absolute path.
            if (path == null) {
                target.setText("Download failed!");
                return;
            }
            savedFilePath = path;
            // Scanning adds the new file to the device's media index; MediaScanListener is given
            // this task.
            MediaScannerConnection.scanFile(target.getContext(), new String[]{path}, null, new MediaScanListener(this));
            // The three panels act as states (options, in progress, saved), and after success only
            // the saved panel is visible.
            downloadOptionsView.setVisibility(View.GONE);
            downloadingView.setVisibility(View.GONE);
            savedFileView.setVisibility(View.VISIBLE);
        }
    }
}
