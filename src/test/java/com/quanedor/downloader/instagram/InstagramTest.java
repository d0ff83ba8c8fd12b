/*
 * Tests the Instagram screen against a local HTTP server on the loopback address, which serves a
 * post page carrying og: tags, bare pages and media bodies. Links reach the screen from the
 * clipboard, the keyboard's Go action, a share intent or a "url" extra. A successful fetch adds
 * the MediaInfoFragment, whose buttons download, open, share, copy and delete. Fetches finish
 * asynchronously, so the helpers poll with await. hits counts every request, which lets a test
 * prove that a rejected link never reached the network.
 */
package com.quanedor.downloader.instagram;

import static com.quanedor.downloader.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.quanedor.downloader.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class InstagramTest {
    HttpServer server;
    /**
     * description is read on each request, so a test can change it before opening the screen.
     */
    String base, post, description = "A post";
    int hits;
    ActivityInstagram instagram;

    /** Serves a post page with og: tags at /instagram.com/p/x/, an empty page elsewhere under /instagram.com and media files. */
    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port; backlog 0 selects the default queue length.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://localhost:" + server.getAddress().getPort();
        post = base + "/instagram.com/p/x/";
        server.createContext("/", exchange -> {
            hits++;
            String path = exchange.getRequestURI().getPath();
            // /instagram.com/p/x/ gets three og: tags, other /instagram.com paths get an empty
            // page that has no tags, and anything else gets "media " plus its path. For example,
            // /v.mp4 returns "media /v.mp4", which the download test compares against the saved
            // file.
            byte[] body = (path.equals("/instagram.com/p/x/") ? "<meta property=\"og:video\" content=\"" + base + "/v.mp4\"><meta property=\"og:image\" content=\""
                    + base + "/i.jpg\"><meta property=\"og:description\" content=\"" + description + "\">"
                    : path.startsWith("/instagram.com") ? "<html></html>" : "media " + path).getBytes();
            // The declared length matches the body exactly, so the client reads a complete
            // response.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    void openInstagram() throws Exception {
        instagram = open(launch(), R.id.cdInstagram, ActivityInstagram.class).get();
    }

    void typeAndGo(String text) {
        instagram.urlInput.setText(text);
        // Sending IME_ACTION_GO mimics the keyboard's Go key, which starts a fetch of the typed
        // text.
        instagram.urlInput.onEditorAction(EditorInfo.IME_ACTION_GO);
    }

    MediaInfoFragment info() throws Exception {
        // The fragment appears only after the background fetch, so its tag is polled until found.
        await(() -> instagram.getSupportFragmentManager().findFragmentByTag("fragment_info") != null);
        MediaInfoFragment info = (MediaInfoFragment) instagram.getSupportFragmentManager().findFragmentByTag("fragment_info");
        // These URLs come from the og:video and og:image tags of the served post.
        assertEquals(base + "/v.mp4", info.videoUrl);
        assertEquals(base + "/i.jpg", info.imageUrl);
        return info;
    }

    void toastSays(String text) throws Exception {
        // The toast may follow background work, so its text is polled rather than read once.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    void tap(MediaInfoFragment info, int id) {
        info.getView().findViewById(id).performClick();
        // Idling runs the main-thread work the click posted.
        idleFor(0);
    }

    @Test
    public void pasteFetchesTheFirstLinkOnTheClipboardAndNeedsText() throws Exception {
        openInstagram();
        instagram.findViewById(R.id.btndl).performClick();
        assertEquals("Copy Instagram post URL first!", ShadowToast.getTextOfLatestToast());
        // The clip holds two links; only the first one, the post, must end up in the input.
        instagram.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "look " + post + " and " + base));
        instagram.findViewById(R.id.btndl).performClick();
        assertEquals(post, instagram.urlInput.getText().toString());
        info();
        // A clip that holds only a Uri has no text, so it is refused like an empty clipboard.
        instagram.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newRawUri("", Uri.parse("content://media/image/1")));
        instagram.findViewById(R.id.btndl).performClick();
        assertEquals("Copy Instagram post URL first!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showButtonTakesInstagramLinksAndTheKeyboardTheTypedText() throws Exception {
        openInstagram();
        instagram.urlInput.setText(post);
        instagram.findViewById(R.id.btnshow).performClick();
        instagram.urlInput.setText("instagram.com/p/x/");
        instagram.findViewById(R.id.btnshow).performClick();
        assertEquals("Check URL pasted, It seems to be wrong!", ShadowToast.getTextOfLatestToast());
        idleFor(100);
        // Neither click reaches the server: hits stays 0 after 100 ms of idling, while the Go
        // action below does fetch.
        assertEquals(0, hits);

        typeAndGo(post);
        info();
    }

    @Test
    public void sharedTextOrUrlExtraIsFetchedOnOpening() throws Exception {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "see " + post);
        // The share intent must resolve to this screen through the manifest's intent filter.
        assertEquals(ActivityInstagram.class.getName(), app().getPackageManager().resolveActivity(share, 0).activityInfo.name);
        instagram = Robolectric.buildActivity(ActivityInstagram.class, share).setup().get();
        info();

        instagram = Robolectric.buildActivity(ActivityInstagram.class, new Intent().putExtra("url", "see " + post)).setup().get();
        // Only the link extracted from the surrounding text is shown in the input.
        assertEquals(post, instagram.urlInput.getText().toString());
        info();
    }

    @Test
    public void fetchSaysWhatWentWrong() throws Exception {
        openInstagram();
        typeAndGo(base + "/instagram.com/p/empty/");
        // A page without og: tags yields the "nothing found" toast; text with no link is refused
        // at once, without a request.
        toastSays("Can't find anything, try new links!");
        typeAndGo("no link here");
        assertEquals("Check URL pasted, It seems to be wrong!", ShadowToast.getTextOfLatestToast());
        server.stop(0);
        typeAndGo(post);
        // With the server stopped, the fetch fails and the progress bar must be hidden again.
        toastSays("Oops!! Connection failed!");
        assertEquals(View.GONE, instagram.progressBar.getVisibility());
    }

    @Test
    public void downloadSavesTheVideoThenOpensSharesAndDeletesIt() throws Exception {
        // Write permission is granted before opening, so the download can store its file.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openInstagram();
        typeAndGo(post);
        MediaInfoFragment info = info();
        assertEquals(description, info.descriptionText.getText().toString());
        tap(info, R.id.infoDownload);
        // savedFilePath is set only once the file has been written.
        await(() -> info.savedFilePath != null);
        File saved = new File(info.savedFilePath);
        assertEquals(file("/Instagram"), saved.getParentFile());
        assertEquals("media /v.mp4", new String(Files.readAllBytes(saved.toPath())));
        // The saved file must hold the served body and must also be passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
        assertEquals(View.VISIBLE, info.getView().findViewById(R.id.infoSaved).getVisibility());

        tap(info, R.id.infoOpen);
        Intent opened = started(instagram);
        assertEquals(Uri.fromFile(saved), opened.getData());
        assertEquals("video/mp4", opened.getType());
        tap(info, R.id.infoShare);
        // Share wraps its intent in a chooser; the inner intent carries the file Uri as
        // EXTRA_STREAM.
        assertEquals(Uri.fromFile(saved), started(instagram).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM));
        tap(info, R.id.infoDelete);
        assertFalse(saved.exists());
        assertEquals("File has been deleted!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoDialogSavesTheImageSharesTheLinkCopiesTheTextAndCloses() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With 350 characters served, both the shown and the copied text are cut to the first 300.
        description = "d".repeat(350);
        openInstagram();
        typeAndGo(post);
        MediaInfoFragment info = info();
        // The description view must be wider than half the screen.
        assertTrue(info.descriptionText.getWidth() > instagram.getResources().getDisplayMetrics().widthPixels / 2);
        assertEquals(description.substring(0, 300), info.descriptionText.getText().toString());
        tap(info, R.id.infoCopyText);
        assertEquals(description.substring(0, 300), instagram.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        tap(info, R.id.infoShareVideo);
        // Sharing the video sends the link as text, not the file.
        assertEquals(base + "/v.mp4", started(instagram).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        tap(info, R.id.infoDownloadImage);
        await(() -> info.savedFilePath != null);
        assertTrue(info.savedFilePath.endsWith(".jpg"));
        // The image is saved with a .jpg name and holds the body served for /i.jpg.
        assertEquals("media /i.jpg", new String(Files.readAllBytes(new File(info.savedFilePath).toPath())));
        tap(info, R.id.infoClose);
        // Close must remove the fragment from the activity.
        assertFalse(info.isAdded());
    }
}
