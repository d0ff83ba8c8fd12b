/*
 * Data holder for one listed file, built with the empty constructor and filled by setters in the
 * download fragments. Unset fields stay null or false; the WhatsApp list sets no date or size, so
 * getDate and getSize return null for its items.
 */
package com.quanedor.downloader;

import android.net.Uri;

import java.io.File;

public class DownloadItem {
    private Uri uri;
    private String name;
    /**
     * Holds the Date.toString text of the file's last-modified time, as the Facebook and Instagram
     * lists build it.
     */
    private String date;
    private String size;
    private String path;
    private String extension;
    private boolean status;
    private File file;

    public DownloadItem() {
    }

    public String getDate() {
        return date;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public File getFile() {
        return file;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSize() {
        return size;
    }

    public void setPath(String path) {
        this.path = path;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public Uri getUri() {
        return uri;
    }
}
