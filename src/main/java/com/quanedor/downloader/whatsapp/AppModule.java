/*
 * Resolves both folders from the external storage root on every call: WhatsApp/Media/.Statuses is
 * read from and StatusSaver is written to.
 */
package com.quanedor.downloader.whatsapp;

import android.app.Application;
import android.os.Environment;

import java.io.File;

/**
 * Provides the folders the status saver reads from and writes to.
 */
public class AppModule {

    final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    File statusesFolder() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    File statusSaverFolder() {
        // The Downloads screen's WhatsApp tab lists this same folder.
        return new File(Environment.getExternalStorageDirectory(), "StatusSaver");
    }
}
