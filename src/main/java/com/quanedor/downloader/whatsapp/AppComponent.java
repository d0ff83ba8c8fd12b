/*
 * Names the folder statuses are read from and the folder copies are saved to.
 */
package com.quanedor.downloader.whatsapp;

import java.io.File;

public interface AppComponent {

    File statusesFolder();

    File statusSaverFolder();
}
