/*
 * WhatsApp tab of the download screen, listing files saved in the StatusSaver folder at the
 * storage root rather than under the app_name folder. onViewCreated scans the folder into
 * DownloadItem rows marked with status true and an extension, but no size or date. It reverses
 * them and shows the empty panel when there is nothing. Unlike the other tabs it has no onResume
 * refresh, so the list shows the folder as it was when the view was created.
 */
package com.quanedor.downloader;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class WhatsAppDownloadsFragment extends Fragment {
    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    DownloadAdapter adapter;
    File downloadDir;
    int fileCount = 0;

    /**
     * Splits the full path on dots and keeps the last piece with its case unchanged: "/x/clip.mp4"
     * gives "mp4", and a path without any dot comes back whole.
     */
    private String getFileExtension(String s) {
        String[] files = s.split("\\.");
        return files[files.length - 1];
    }

    public static WhatsAppDownloadsFragment newInstance() {
        Bundle args = new Bundle();
        WhatsAppDownloadsFragment fragment = new WhatsAppDownloadsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isDirectoryEmpty() {
        if (downloadDir.exists()) {
            // An unreadable folder lists as null and counts as empty, as in loadDownloads.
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
            // The null check turns an unreadable folder into an empty list instead of a loop over
            // null.
            if (files !=  null)
                for (int i = 0; i < files.length; i++) {
                    DownloadItem item = new DownloadItem();

                    File file = files[i];
                    item.setUri(Uri.fromFile(file));
                    item.setPath(file.getAbsolutePath());
                    item.setName(file.getName());
                    item.setFile(file.getAbsoluteFile());
                    // Status is set true for every row here, while the other tabs leave it false.
                    item.setStatus(true);
                    item.setExtension(getFileExtension(file.getAbsolutePath()));
                    list.add(item);
                }
        }
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_down_whatsapp, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rvDownloads);
        // Unlike the other tabs, this one keeps the empty panel in a field rather than looking it
        // up each time.
        emptyLayout = view.findViewById(R.id.lnr_downloads);
        downloadDir = new File(Environment.getExternalStorageDirectory().toString() + "/StatusSaver");

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);

        ArrayList<DownloadItem> list = loadDownloads();

        Collections.reverse(list);

        adapter = new DownloadAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);

        // The empty check scans the folder again instead of reading the list size.
        if (isDirectoryEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
