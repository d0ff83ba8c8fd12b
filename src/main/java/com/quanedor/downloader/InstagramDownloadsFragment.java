/*
 * Instagram tab of the download screen; it lists the files in the Instagram subfolder of the save
 * folder and keeps the list in step with deletions. Rows are built once in onViewCreated from a
 * folder scan, each with a size label, a last-modified date and an upper-case extension. They are
 * shown in reversed listing order, with an empty-state panel when nothing is there. On every
 * resume, refreshList removes one row at the shared static position if the folder now holds fewer
 * files than the adapter.
 */
package com.quanedor.downloader;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class InstagramDownloadsFragment extends Fragment {
    View rootView;
    RecyclerView recyclerView;
    DownloadAdapter adapter;
    File downloadDir;
    /**
     * Belongs to the class rather than to each fragment; refreshList relies on it holding the
     * adapter index of the file deleted elsewhere.
     */
    public static int position;
    /**
     * Filled only by isDirectoryEmpty, with the most recent entry count.
     */
    int fileCount = 0;

    /**
     * Integer-division sizes, such as 1536000 bytes giving "1 MB"; under 1 KB gives "NA".
     */
    private String formatFileSize(long size) {
        String hrSize;
        // k > 1023 means at least 1048576 bytes, so m is 1 or more inside that branch; 1023 KB or
        // less stays in KB.
        long k = size / 1024;

        if (k > 1023) {
            long m = size / 1048576;

            if (m != 0) {
                if (m > 1023) {
                    long g = m / 1024;
                    hrSize = g + " GB";
                } else {
                    hrSize = m + " MB";
                }
            } else {
                hrSize = "NA";
            }
        } else {
            if (k != 0) {
                hrSize = k + " KB";
            } else {
                hrSize = "NA";
            }
        }

        return hrSize;
    }

    private String formatDate(File file) {
        // Date.toString uses the default time zone; a missing file yields lastModified 0.
        Date lastModDate = new Date(new File(String.valueOf(file)).lastModified());
        return lastModDate.toString();
    }

    /**
     * Gives "" for a name without a dot.
     */
    private String getFileExtension(String s) {
        // Example: in "/sdcard/App/Instagram/a.b.jpg" the last dot comes after the last separator,
        // so the result is "JPG". A dot found only in a folder name gives "".
        int dot = s.lastIndexOf(".");
        return dot <= s.lastIndexOf(File.separator) ? "" : s.substring(dot)
                .replace(".", "")
                .toUpperCase();
    }

    public static InstagramDownloadsFragment newInstance() {
        Bundle args = new Bundle();
        InstagramDownloadsFragment fragment = new InstagramDownloadsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isDirectoryEmpty() {
        // A missing folder, an unreadable one and one with no entries all count as empty.
        if (downloadDir.exists()) {
            File[] files = downloadDir.listFiles();
            if (files == null)
                return true;
            fileCount = files.length;
            return files.length == 0;
        } else {
            return true;
        }
    }

    private ArrayList<DownloadItem> loadDownloads() {
        ArrayList<DownloadItem> list = new ArrayList<>();
        if (downloadDir.exists()) {
            File[] files = downloadDir.listFiles();
            // Subfolders become rows too, since listFiles does not filter to plain files.
            for (int i = 0; files != null && i < files.length; i++) {
                File file = files[i];

                DownloadItem item = new DownloadItem();
                item.setUri(Uri.fromFile(file));
                item.setPath(file.getAbsolutePath());
                item.setName(file.getName());
                item.setDate(formatDate(file));
                item.setFile(file.getAbsoluteFile());
                item.setSize(formatFileSize(file.length()));
                // file.toString() is the path the File was built from, so the extension rule has
                // to ignore dots in parent folders.
                item.setExtension(getFileExtension(file.toString()));

                list.add(item);

            }
        }
        return list;
    }

    /**
     * Treats any drop below the rows shown as a single deletion at the static position.
     */
    private void refreshList() {
        //Refreshing recyclerview after a file is deleted
        File[] files = downloadDir.listFiles();
        // Only a shrinking folder changes the list. With 3 rows and 2 files, the row at position
        // is removed and that index refreshed; equal or larger counts just log.
        if (downloadDir.exists() && files != null && files.length < adapter.getItemCount()) {
            adapter.removeItem(position);
            adapter.refreshItem(position);
            // After the removal, a now-empty folder hides the list and shows the lnr_downloads
            // panel.
            if (isDirectoryEmpty()) {
                recyclerView.setVisibility(View.GONE);
                LinearLayout lnrDownloads = rootView.findViewById(R.id.lnr_downloads);
                lnrDownloads.setVisibility(View.VISIBLE);
            }
        } else {
            Log.d("onResumeChecker", "Else case");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_down_instagram, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        recyclerView = view.findViewById(R.id.rvDownloads);
        // The path is the storage root, then the app_name folder, then Instagram. ActivityBase
        // creates only the app_name folder, not this subfolder.
        downloadDir = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name)  + "/Instagram");

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);

        ArrayList<DownloadItem> list = loadDownloads();

        // The reversal works on the listFiles order, which the platform does not define.
        Collections.reverse(list);

        adapter = new DownloadAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);

        if (isDirectoryEmpty()) {
            LinearLayout lnrDownloads = rootView.findViewById(R.id.lnr_downloads);
            recyclerView.setVisibility(View.GONE);
            lnrDownloads.setVisibility(View.VISIBLE);
        }
    }

    //Home button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Home finishes the host activity, then falls through to the superclass result.
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
