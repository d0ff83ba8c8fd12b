/*
 * Robolectric tests of the splash screen, the app's launcher activity, which is started fresh
 * before each test through Screens.launch. They check the entry animations and the storage
 * permission request, the refusal dialog, the store and social links with and without their apps
 * installed, the Facebook link format chosen by the installed app's version, the privacy policy
 * dialog and the banner ads.
 */
package com.quanedor.downloader;

import static com.quanedor.downloader.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.quanedor.downloader.facebook.ActivityFacebook;
import com.quanedor.downloader.instagram.ActivityInstagram;
import com.quanedor.downloader.whatsapp.ActivityWhatsApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    ActivitySplash splash;

    @Before
    public void start() throws Exception {
        splash = (ActivitySplash) launch();
    }

    /**
     * Taps a view and returns the data URI of the intent it started, plus " in <package>" when the
     * intent targets one app, as the Instagram link does with com.instagram.android.
     */
    String opened(int id) {
        splash.findViewById(id).performClick();
        Intent intent = started(splash);
        return intent.getDataString() + (intent.getPackage() == null ? "" : " in " + intent.getPackage());
    }

    @Test
    public void showsAnimatedScreenAndAsksForStorage() {
        // the blocks ran their slide-in animations
        assertTrue(splash.topAnim.hasEnded() && splash.bottomAnim.hasEnded());
        // Request code 123 asks for read and write storage in one request.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
    }

    @Test
    public void refusedStorageAsksAgainOrCloses() {
        // A denial shows the "Permission required!" dialog, and its positive button sends a new
        // permission request without closing the screen.
        splash.onRequestPermissionsResult(123, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission required!", text(dialog(), androidx.appcompat.R.id.alertTitle));
        ShadowActivity.PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        press(Dialog.BUTTON_POSITIVE);
        assertNotSame(first, shadowOf(splash).getLastRequestedPermission());
        assertFalse(splash.isFinishing());

        // An empty result array is handled as a refusal too; the negative button then finishes the
        // screen.
        splash.onRequestPermissionsResult(123, new String[0], new int[0]);
        press(Dialog.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void rateAppOpensStoreElseBrowser() {
        assertEquals("market://details?id=com.quanedor.downloader", opened(R.id.txRateApp));
        // With only a browser installed, no app handles the market: intent and the https listing
        // is opened instead.
        browserOnly();
        assertEquals("https://play.google.com/store/apps/details?id=com.quanedor.downloader", opened(R.id.txRateApp));
    }

    @Test
    public void textAndCardsOpenTheirScreens() {
        // Each tap has to start exactly the named screen, and open asserts the class it starts.
        open(splash, R.id.txDownload, ActivityDownload.class);
        open(splash, R.id.cdFacebook, ActivityFacebook.class);
        open(splash, R.id.cdInstagram, ActivityInstagram.class);
        open(splash, R.id.cdWhatsApp, ActivityWhatsApp.class);
    }

    @Test
    public void socialIconsOpenTheirApps() {
        // When every target resolves, the Instagram link names its app's package, and the YouTube
        // and website links name Chrome's.
        assertEquals("https://www.facebook.com/appdeveloperofficial", opened(R.id.info_social_fb));
        assertEquals("twitter://user?screen_name=appdeveloper", opened(R.id.info_social_tw));
        assertEquals("http://instagram.com/_u/appdeveloperofficial in com.instagram.android", opened(R.id.info_social_insta));
        assertEquals("https://www.YouTube.com/appdeveloper in com.android.chrome", opened(R.id.info_social_yt));
        assertEquals("https://www.appdeveloper.example in com.android.chrome", opened(R.id.info_social_web));
    }

    @Test
    public void socialIconsFallBackToTheBrowser() {
        // When only http and https resolve, the Twitter and Instagram links fall back to web
        // addresses and the website link no longer names Chrome.
        browserOnly();
        assertEquals("https://twitter.com/appdeveloper", opened(R.id.info_social_tw));
        assertEquals("http://instagram.com/appdeveloperofficial", opened(R.id.info_social_insta));
        assertEquals("https://www.appdeveloper.example", opened(R.id.info_social_web));
    }

    @Test
    public void facebookLinkFollowsTheInstalledAppVersion() {
        assertEquals("https://www.facebook.com/page", splash.buildFacebookUrl("page"));
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.versionCode = 3002849;
        shadowOf(splash.getPackageManager()).installPackage(facebook);
        assertEquals("fb://page/page", splash.buildFacebookUrl("page"));
        facebook.versionCode = 3002850;
        shadowOf(splash.getPackageManager()).installPackage(facebook);
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/page", splash.buildFacebookUrl("page"));
    }

    @Test
    public void privacyPolicyShowsThePolicy() {
        // The policy opens as an alert titled with privacy_policy and showing privacy_policy_full,
        // and the positive button closes it.
        splash.findViewById(R.id.homePrivacyPolicy).performClick();
        Dialog dialog = dialog();
        assertEquals(splash.getString(R.string.privacy_policy), text(dialog, androidx.appcompat.R.id.alertTitle));
        assertEquals(splash.getString(R.string.privacy_policy_full), text(dialog, android.R.id.message));
        press(Dialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadedBannerShowsTheContentBanner() {
        // The ad loads in the test, so the banner container holds one view and the content ad card
        // is shown with its own banner.
        assertEquals(1, ((android.view.ViewGroup) splash.findViewById(R.id.splashBanner)).getChildCount());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.cdContentAd).getVisibility());
        assertEquals(1, ((android.view.ViewGroup) splash.findViewById(R.id.splashContentBanner)).getChildCount());
    }
}
