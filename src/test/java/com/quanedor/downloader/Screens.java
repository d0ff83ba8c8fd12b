package com.quanedor.downloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives the app as a user does: from the launcher, through the screens it opens. */
public class Screens {
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static Activity launch() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    }

    /** Taps view id on from and opens the screen it started, which must be type. */
    public static <T extends Activity> ActivityController<T> open(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        while (started(from) != null) ; // what the screen itself starts is read from an empty list
        return Robolectric.buildActivity(type, intent).setup();
    }

    public static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the app's background work post back until done holds, or fails after 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A file under the external storage, in the app's folder when path starts with "/". */
    public static File file(String path) {
        return new File(Environment.getExternalStorageDirectory(), path.startsWith("/") ? app().getString(R.string.app_name) + path : path);
    }

    public static File write(String path, String text) throws Exception {
        File file = file(path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Presses a button (Dialog.BUTTON_...) of the dialog on top. */
    public static void press(int which) {
        Dialog top = dialog();
        (top instanceof AlertDialog ? ((AlertDialog) top).getButton(which) : ((android.app.AlertDialog) top).getButton(which)).performClick();
        idleFor(0);
    }

    /** The text of view id inside a dialog, a screen or a view. */
    public static String text(Object in, int id) {
        View root = in instanceof Dialog ? ((Dialog) in).getWindow().getDecorView()
                : in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String snackbar(Activity activity) {
        idleFor(0);
        return text(activity, com.google.android.material.R.id.snackbar_text);
    }

    /** A browser and nothing else: links that need another app fail to open. */
    public static void browserOnly() {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        ShadowPackageManager packages = shadowOf(app().getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, filter);
        shadowOf(app()).checkActivities(true);
    }
}
