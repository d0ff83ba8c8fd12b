/*
 * Opens the Facebook screen from the launcher card before each test and drives it through its web
 * view callbacks, JavaScript bridge, dialog buttons, context menu, key listener and permission
 * results. Each test checks what the screen shows in response: dialogs, snackbars, toasts, started
 * intents and queued DownloadManager requests. The fields set in openFacebook (controller,
 * activity and web view shadow) are shared by the helpers tap, longPressImage and key. A test that
 * finishes the screen must call openFacebook again before it touches these fields.
 */
package com.quanedor.downloader.facebook;

import static com.quanedor.downloader.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.quanedor.downloader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.concurrent.CompletableFuture;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
    /**
     * The single permission the screen requests, used both to check the request and to answer it.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    ActivityController<ActivityFacebook> screen;
    ActivityFacebook facebook;
    ShadowWebView web;

    @Before
    public void openFacebook() throws Exception {
        screen = open(launch(), R.id.cdFacebook, ActivityFacebook.class);
        facebook = screen.get();
        // ActivityFacebook.webView is static, so the shadow follows whichever instance set it
        // last; calling openFacebook again refreshes it.
        web = shadowOf(ActivityFacebook.webView);
        // Opening must start the system permission request first.
        // offlineStreamOffersARetryThatOpensTheSameVideo later expects started to return null, so
        // this intent must not surface again.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started(facebook).getAction());
    }

    void tap(String videoUrl, int button) {
        CompletableFuture.runAsync(() -> facebook.getData(videoUrl)).join(); // the page calls the bridge on a thread of its own
        // join waits for getData to return; idling the main looper then runs the UI work it
        // posted, so the dialog is showing by the next check.
        idleFor(0);
        assertTrue(facebook.downloadDialog.isShowing());
        // Every button tested through tap must dismiss the dialog, which the check after idling
        // enforces.
        facebook.downloadDialog.findViewById(button).performClick();
        idleFor(0);
        assertFalse(facebook.downloadDialog.isShowing());
    }

    /**
     * The Robolectric shadow exposes the file Uri the screen set as the request's destination.
     */
    Uri destination(DownloadManager.Request request) {
        return shadowOf(request).getDestination();
    }

    @Test
    public void loadsFacebookThenShowsThePageWithTheVideoBridge() {
        // Until the page finishes, the refresh spinner runs and the web view stays INVISIBLE.
        assertTrue(facebook.swipeRefresh.isRefreshing());
        assertEquals(View.INVISIBLE, ActivityFacebook.webView.getVisibility());
        // The URL is only checked after 500 ms of idling, so the first load need not happen inside
        // onCreate.
        idleFor(500);
        assertEquals("https://m.facebook.com/", web.getLastLoadedUrl());
        // The value passed in goes straight to the bar: 40 in, 40 shown.
        web.getWebChromeClient().onProgressChanged(ActivityFacebook.webView, 40);
        assertEquals(40, facebook.progressBar.getProgress());

        web.getWebViewClient().onPageFinished(ActivityFacebook.webView, "https://m.facebook.com/");
        assertFalse(facebook.swipeRefresh.isRefreshing());
        assertEquals(View.GONE, facebook.progressBar.getVisibility());
        assertEquals(View.VISIBLE, ActivityFacebook.webView.getVisibility());
        // After the page finishes, the screen loads a javascript: URL that hands each video source
        // to mJava.getData. The next check confirms mJava is the activity itself.
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(web.getLastLoadedUrl().contains("mJava.getData(src)"));
        assertSame(facebook, web.getJavascriptInterface("mJava"));
    }

    @Test
    public void streamOpensTheDecodedVideo() {
        // Decoding replaces %3A with ":", %2F with "/", %3F with "?", %3D with "=" and %26 with
        // "&", which gives exactly the URL expected below.
        tap("https%3A%2F%2Fcdn.example%2Fv.mp4%3Fa%3D1%26b%3D2", R.id.downloadstreamButton);
        Intent stream = started(facebook);
        assertEquals("https://cdn.example/v.mp4?a=1&b=2", stream.getDataString());
        assertEquals("video/*", stream.getType());
    }

    @Test
    public void offlineStreamOffersARetryThatOpensTheSameVideo() {
        ConnectivityManager connectivity = facebook.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network counts as offline; the original info is kept so it can be restored
        // for the retry.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap("https%3A%2F%2Fcdn.example%2Foffline.mp4", R.id.downloadstreamButton);
        assertEquals("Please connect to Internet", snackbar(facebook));
        assertNull(started(facebook));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The snackbar action must reuse the URL from the failed attempt, because nothing new is
        // tapped.
        facebook.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent retried = started(facebook);
        assertEquals("https://cdn.example/offline.mp4", retried.getDataString());
        assertEquals("video/*", retried.getType());
    }

    @Test
    public void downloadQueuesNumberedVideosOnlyOnce() {
        DownloadManager downloads = facebook.getSystemService(DownloadManager.class);
        tap("https://cdn.example/first.mp4", R.id.downloaddownloadButton);
        assertEquals("Downloading Video...", snackbar(facebook));
        tap("https://cdn.example/first.mp4", R.id.downloaddownloadButton);
        assertEquals("Video Already Downloading!", snackbar(facebook));
        tap("https://cdn.example/second.mp4", R.id.downloaddownloadButton);
        // Trace: first.mp4 becomes Video_0, the repeat is refused, second.mp4 becomes Video_1, and
        // page.html queues nothing. That leaves 2 requests, numbered only by the ones actually
        // queued.
        tap("https://cdn.example/page.html", R.id.downloaddownloadButton);

        assertEquals(2, shadowOf(downloads).getRequestCount());
        assertEquals(Uri.fromFile(file("/Facebook/Facebook_Video_0.mp4")), destination(shadowOf(downloads).getRequest(0)));
        assertEquals(Uri.fromFile(file("/Facebook/Facebook_Video_1.mp4")), destination(shadowOf(downloads).getRequest(1)));
    }

    @Test
    public void copyLinkAndCloseMarkCloseTheDialog() {
        tap("https://cdn.example/copied.mp4", R.id.downloadcopyLink);
        ClipboardManager clipboard = facebook.getSystemService(ClipboardManager.class);
        assertEquals("https://cdn.example/copied.mp4", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link copied!", ShadowToast.getTextOfLatestToast());
        // The close button only dismisses; tap itself checks that the dialog is gone.
        tap("https://cdn.example/closed.mp4", R.id.downloadExitDismiss);
    }

    void longPressImage(String address) {
        // An IMAGE_TYPE hit result makes onCreateContextMenu offer the save item with id 1, which
        // is then run directly.
        web.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, address));
        ContextMenu menu = new ContextMenuBuilder(facebook);
        facebook.onCreateContextMenu(menu, ActivityFacebook.webView, null);
        assertEquals("Save to Phone Storage", menu.findItem(1).getTitle());
        menu.performIdentifierAction(1, 0);
    }

    @Test
    public void longPressedImageIsSavedOrExplainsWhyNot() {
        DownloadManager downloads = facebook.getSystemService(DownloadManager.class);
        longPressImage("https://cdn.example/photo.jpg");
        assertEquals("Image Downloaded Successfully.", ShadowToast.getTextOfLatestToast());
        Uri saved = destination(shadowOf(downloads).getRequest(0));
        // The image must land directly in the Facebook folder and be named Facebook_<digits>.png,
        // even though the source is a .jpg.
        assertEquals(Uri.fromFile(file("/Facebook")) + "/" + saved.getLastPathSegment(), saved.toString());
        assertTrue(saved.getLastPathSegment().matches("Facebook_\\d+\\.png"));

        longPressImage("not an address");
        assertEquals("Sorry.. Something Went Wrong.", ShadowToast.getTextOfLatestToast());
        // An unparsable address produces only the error toast and queues nothing.
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    /** Lifts key on the web view; true when the screen's key listener took it. */
    boolean key(int key) throws Exception {
        // View has no public getter for its OnKeyListener, so it is read from the private
        // ListenerInfo holder. The holder is null until some listener has been set.
        Object listeners = field(View.class, "mListenerInfo").get(ActivityFacebook.webView);
        View.OnKeyListener keys = (View.OnKeyListener) field(listeners.getClass(), "mOnKeyListener").get(listeners);
        return keys.onKey(ActivityFacebook.webView, key, new KeyEvent(KeyEvent.ACTION_UP, key));
    }

    static Field field(Class<?> type, String name) throws Exception {
        // getDeclaredField finds only fields declared on this exact class, not inherited ones;
        // setAccessible lifts the private access.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void menuSavedUpAndBackKeyWhileOtherKeysReachThePage() throws Exception {
        shadowOf(facebook).clickMenuItem(R.id.action_saved);
        assertEquals("https://m.facebook.com/saved/", web.getLastLoadedUrl());
        // A false return lets the web view handle the key itself.
        assertFalse(key(KeyEvent.KEYCODE_A));
        web.setCanGoBack(true);
        // With history, Back calls goBack exactly once and keeps the screen open; without history,
        // Back finishes it.
        assertTrue(key(KeyEvent.KEYCODE_BACK));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(facebook.isFinishing());
        web.setCanGoBack(false);
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(facebook.isFinishing());

        // The previous screen has finished, so the fixture is rebuilt before the home button is
        // tried.
        openFacebook();
        shadowOf(facebook).clickMenuItem(android.R.id.home);
        assertTrue(facebook.isFinishing());
    }

    @Test
    public void asksForStorageAndHandlesTheAnswer() {
        ShadowActivity.PermissionsRequest asked = shadowOf(facebook).getLastRequestedPermission();
        // Code 101 must match the code this test passes back to onRequestPermissionsResult.
        assertEquals(101, asked.requestCode);
        assertArrayEquals(STORAGE, asked.requestedPermissions);
        facebook.onRequestPermissionsResult(101, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        // Granting leaves the home page as the last loaded URL.
        assertEquals("https://m.facebook.com/", web.getLastLoadedUrl());

        shadowOf(facebook.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        facebook.onRequestPermissionsResult(101, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Need Storage Permission", text(dialog(), androidx.appcompat.R.id.alertTitle));
        // With a rationale allowed, the dialog's positive button must issue a fresh request, so
        // the shadow records a new request object.
        press(Dialog.BUTTON_POSITIVE);
        assertNotSame(asked, shadowOf(facebook).getLastRequestedPermission());

        shadowOf(facebook.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], false);
        facebook.onRequestPermissionsResult(101, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        // Without a rationale, the screen can only point the user to the settings.
        assertEquals("Unable to access storage, please give permission in app settings manually!", snackbar(facebook));

        shadowOf(app()).grantPermissions(STORAGE);
        // Pausing and resuming lets the screen notice the permission granted outside it and thank
        // the user.
        screen.pause().resume();
        assertEquals("Thank you for giving storage access!", snackbar(facebook));
    }
}
