/*
 * Robolectric tests that reach the Downloads screen as a user does, by launching the app and
 * tapping the splash screen's download text. They check the tabs, ad timing, file listing, size
 * bands, opening files and deleting files. Test files are written under emulated external storage
 * through Screens.write before the screen opens. The helpers select a tab by index and find its
 * fragment by class, fetch a RecyclerView row, hold a finger down for a given time, and make a
 * file of a given length.
 */
package com.quanedor.downloader;

import static com.quanedor.downloader.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * Controller of the most recently opened Downloads screen. openDownloads replaces it and the
     * helpers below read it.
     */
    ActivityController<ActivityDownload> screen;

    ActivityDownload openDownloads() throws Exception {
        // Each call launches a new splash screen and taps txDownload, so a second call in one test
        // gives a new Downloads screen.
        screen = open(launch(), R.id.txDownload, ActivityDownload.class);
        return screen.get();
    }

    <T extends Fragment> T tab(int index, Class<T> type) {
        // Moving the pager makes the tab's fragment exist; the 100 ms idle runs pending
        // main-thread work before the fragments are searched.
        screen.get().viewPager.setCurrentItem(index);
        idleFor(100);
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment))
                return type.cast(fragment);
        // Returns null when no fragment of that class is attached yet.
        return null;
    }

    View row(FacebookDownloadsFragment tab, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // ask only for rows that exist.
        return tab.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger on the row for millis, then lifted. */
    void touch(View row, long millis) {
        // Point (1,1) lies inside the row. The down event is at time 0 and the up event at millis,
        // which matches the idle between them.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Moving the main looper clock forward by millis lets the long-press timeout fire when
        // millis exceeds it.
        idleFor(millis);
        row.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs whatever the release posted, such as the click itself.
        idleFor(0);
    }

    /**
     * Makes a file of the given length without writing its bytes: an empty file first, then
     * RandomAccessFile.setLength extends it, as with the 2 GB file below.
     */
    void sized(String path, long length) throws Exception {
        write(path, "");
        new RandomAccessFile(file(path), "rw").setLength(length);
    }

    @Test
    public void tabsBannerAndInterstitialWhileResumed() throws Exception {
        ActivityDownload downloads = openDownloads();
        String[] titles = {"Facebook", "WhatsApp", "Instagram"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], downloads.tabLayout.getTabAt(i).getText());
            assertNotNull(downloads.tabLayout.getTabAt(i).getIcon());
        }
        assertEquals(3, downloads.tabLayout.getTabCount());
        assertEquals(1, downloads.bannerContainer.getChildCount());
        // Nothing is logged at 1400 ms and exactly one entry is logged by 1500 ms, which bounds
        // the interstitial's delay from both sides.
        idleFor(1400);
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        idleFor(100);
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());

        // Pausing the second screen before the delay ends keeps it from logging its own
        // interstitial, so the count stays at 1.
        openDownloads();
        screen.pause();
        idleFor(1500);
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void facebookTabListsItsFolderAndEmptyInstagramShowsTheEmptyLayout() throws Exception {
        // 2048 bytes gives 2048/1024 = 2, shown as "2 KB". The date row shows Date.toString of the
        // file's modified time.
        File clip = write("/Facebook/clip.mp4", "x".repeat(2048));
        openDownloads();
        View row = row(tab(0, FacebookDownloadsFragment.class), 0);
        assertEquals("clip.mp4", text(row, R.id.item_download_title));
        assertEquals(new Date(clip.lastModified()).toString(), text(row, R.id.item_download_date));
        assertEquals("2 KB", text(row, R.id.item_download_size));
        assertEquals("MP4", text(row, R.id.item_download_type));

        // With no files in its folder, the Instagram tab hides the list and shows lnr_downloads.
        InstagramDownloadsFragment instagram = tab(2, InstagramDownloadsFragment.class);
        assertEquals(View.GONE, instagram.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, instagram.getView().findViewById(R.id.lnr_downloads).getVisibility());
    }

    @Test
    public void sizesAreBandedAndExtensionsUpperCased() throws Exception {
        // Bands: 500 bytes shows NA; 2048 bytes shows 2 KB; extensions are shown upper-cased.
        sized("/Instagram/tiny.txt", 500);
        sized("/Instagram/small.jpg", 2048);
        // 1000*1024 = 1,024,000 bytes is still below 1 MB, so it shows as 1000 KB; 5*1048576 shows
        // as 5 MB.
        sized("/Instagram/edge.mp4", 1000 * 1024);
        sized("/Instagram/mid.mp4", 5 * 1048576);
        // 2L keeps the product in long range, since 2 * 1073741824 overflows int; the file shows
        // as 2 GB.
        sized("/Instagram/huge.mp4", 2L * 1073741824);
        openDownloads();
        Map<String, String> shown = new HashMap<>();
        for (DownloadItem item : tab(2, InstagramDownloadsFragment.class).adapter.items)
            shown.put(item.getName(), item.getSize() + " " + item.getExtension());
        assertEquals("NA TXT", shown.get("tiny.txt"));
        assertEquals("2 KB JPG", shown.get("small.jpg"));
        assertEquals("1000 KB MP4", shown.get("edge.mp4"));
        assertEquals("5 MB MP4", shown.get("mid.mp4"));
        assertEquals("2 GB MP4", shown.get("huge.mp4"));
    }

    @Test
    public void namesWithoutADotAndFoldersThatCannotBeListedLeaveTheTabsWorking() throws Exception {
        // A name without a dot gets an empty extension on both tabs.
        write("/Facebook/notes", "x");
        write("/Instagram/notes", "x");
        openDownloads();
        assertEquals("", tab(0, FacebookDownloadsFragment.class).adapter.items.get(0).getExtension());
        assertEquals("", tab(2, InstagramDownloadsFragment.class).adapter.items.get(0).getExtension());

        // StatusSaver has no leading slash, so it resolves directly under external storage rather
        // than under the app folder.
        for (String folder : new String[]{"/Facebook", "/Instagram", "StatusSaver"}) {
            // A folder can only be deleted once it is empty, so notes goes first; a plain file
            // then takes the folder's place so listing it fails.
            file(folder + "/notes").delete();
            file(folder).delete();
            write(folder, "a file where the folder should be");
        }
        openDownloads();
        // The pause and resume also runs the tabs' refresh on these folders that cannot be listed,
        // and each tab still shows its empty layout.
        screen.pause().resume();
        assertEquals(View.VISIBLE, tab(0, FacebookDownloadsFragment.class).getView().findViewById(R.id.lnr_downloads).getVisibility());
        assertEquals(View.VISIBLE, tab(1, WhatsAppDownloadsFragment.class).emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, tab(2, InstagramDownloadsFragment.class).getView().findViewById(R.id.lnr_downloads).getVisibility());
    }

    @Test
    public void whatsAppTabListsStatusSaverWithoutDateOrSize() throws Exception {
        // The WhatsApp tab keeps the extension as written, lower-case here, and leaves date and
        // size null.
        write("StatusSaver/status.jpg", "jpeg");
        openDownloads();
        DownloadItem item = tab(1, WhatsAppDownloadsFragment.class).adapter.items.get(0);
        assertEquals("status.jpg", item.getName());
        assertEquals("jpg", item.getExtension());
        assertNull(item.getDate());
        assertNull(item.getSize());
    }

    @Test
    public void tappingARowOpensTheFile() throws Exception {
        File clip = write("/Facebook/clip.mp4", "video");
        openDownloads();
        // A zero-length touch is shorter than the long-press timeout, so it counts as a tap and
        // starts ACTION_VIEW with the type taken from the extension.
        touch(row(tab(0, FacebookDownloadsFragment.class), 0), 0);
        Intent intent = started(screen.get());
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.fromFile(clip), intent.getData());
        assertEquals("video/mp4", intent.getType());
    }

    @Test
    public void longPressDeletesOnlyWhenConfirmed() throws Exception {
        File clip = write("/Facebook/clip.mp4", "video");
        openDownloads();
        FacebookDownloadsFragment facebook = tab(0, FacebookDownloadsFragment.class);
        // Holding past the long-press timeout opens the "Delete File" dialog and does not also
        // open the file.
        touch(row(facebook, 0), ViewConfiguration.getLongPressTimeout() + 100);
        assertEquals("Delete File", shadowOf((android.app.AlertDialog) dialog()).getTitle());
        assertNull(started(screen.get()));
        // The positive button keeps the file and its row.
        press(Dialog.BUTTON_POSITIVE);
        assertTrue(clip.exists());
        assertEquals(1, facebook.adapter.getItemCount());

        row(facebook, 0).performLongClick();
        // The negative button deletes the file and removes its row.
        press(Dialog.BUTTON_NEGATIVE);
        assertFalse(clip.exists());
        assertEquals(0, facebook.adapter.getItemCount());
    }

    @Test
    public void resumeDropsFilesDeletedElsewhereButNotTwice() throws Exception {
        write("/Facebook/a.mp4", "a");
        write("/Facebook/b.mp4", "b");
        openDownloads();
        FacebookDownloadsFragment facebook = tab(0, FacebookDownloadsFragment.class);
        // Deleting a row inside the app and then resuming leaves one row, so the resume refresh
        // does not drop a second row for the same deletion.
        row(facebook, 0).performLongClick();
        press(Dialog.BUTTON_NEGATIVE);
        screen.pause().resume();
        assertEquals(1, facebook.adapter.getItemCount());

        // Tapping the row records its position in the tabs; deleting that file outside the app and
        // then resuming removes the row, and removing the last row shows the empty layout.
        row(facebook, 0).performClick();
        facebook.adapter.items.get(0).getFile().delete();
        screen.pause().resume();
        assertEquals(0, facebook.adapter.getItemCount());
        assertEquals(View.VISIBLE, facebook.getView().findViewById(R.id.lnr_downloads).getVisibility());
    }
}
