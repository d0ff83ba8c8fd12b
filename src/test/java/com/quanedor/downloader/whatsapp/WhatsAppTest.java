/*
 * Tests the WhatsApp status screen using files written under the WhatsApp statuses folder before
 * it opens. Tapping a listed status copies it into StatusSaver, and the copy then appears in the
 * downloads screen's WhatsApp tab. With no statuses, the screen shows its empty message.
 */
package com.quanedor.downloader.whatsapp;

import static com.quanedor.downloader.Screens.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;

import com.quanedor.downloader.ActivityDownload;
import com.quanedor.downloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppTest {

    @Test
    public void savedStatusLandsInStatusSaverAndTheDownloadsTab() throws Exception {
        write("WhatsApp/Media/.Statuses/.nomedia", "");
        write("WhatsApp/Media/.Statuses/status1.jpg", "status bytes");
        ActivityWhatsApp whatsApp = open(launch(), R.id.cdWhatsApp, ActivityWhatsApp.class).get();
        ListView list = whatsApp.findViewById(R.id.statusList);
        // The .nomedia marker is not listed, so only status1.jpg counts.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("status1.jpg", list.getAdapter().getItem(0));

        list.performItemClick(null, 0, 0);
        assertEquals("Status saved to StatusSaver", ShadowToast.getTextOfLatestToast());
        // The copy must keep the original bytes under the same name.
        assertEquals("status bytes", new String(Files.readAllBytes(file("StatusSaver/status1.jpg").toPath())));

        ActivityDownload downloads = open(launch(), R.id.txDownload, ActivityDownload.class).get();
        idleFor(100);
        // The WhatsApp tab is taken as the second fragment in the manager's list, so the tab order
        // matters.
        View whatsAppTab = downloads.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals("status1.jpg", text(whatsAppTab, R.id.item_download_title));
    }

    @Test
    public void noStatusesSaysSo() throws Exception {
        ActivityWhatsApp whatsApp = open(launch(), R.id.cdWhatsApp, ActivityWhatsApp.class).get();
        // With no status files written, the empty view is shown with the no_statuses text.
        assertEquals(View.VISIBLE, whatsApp.findViewById(R.id.statusEmpty).getVisibility());
        assertEquals(whatsApp.getString(R.string.no_statuses), text(whatsApp, R.id.statusEmpty));
    }
}
