/*
 * Starts the app under Robolectric with native graphics on a 400 by 760 dp screen, then checks the
 * launched home screen and renders it to a PNG. A second test checks that every public field of
 * the generated dimension table names a real dimen resource. Both tests reach the Application
 * through Screens.app.
 */
package com.quanedor.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/**
 * Does the host's part of starting the app: Robolectric creates the Application named in the
 * manifest; Screens.launch starts the launcher activity from the launcher intent; this writes a
 * PNG of that screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // getClass is compared exactly, so a subclass of ActivityBase would fail here.
        assertEquals(ActivityBase.class, Screens.app().getClass());
        assertTrue(Screens.file("/").isDirectory());
        Activity activity = Screens.launch();
        // findViewById returning null for any of these ids would fail with a NullPointerException
        // rather than an assertion message.
        for (int id : new int[]{R.id.cdFacebook, R.id.cdInstagram, R.id.cdWhatsApp, R.id.txDownload, R.id.homePrivacyPolicy})
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());

        View screen = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out when launch returns.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        File png = new File(System.getProperty("user.dir"), "target/splash.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Splash screen written to " + png);
    }

    @Test
    public void dimensHoldTheIdsOfTheirNamedDimensions() throws Exception {
        Resources res = Screens.app().getResources();
        // getInt(null) reads a static value, so every public field here must be a static int.
        for (Field field : app.dimen.Dimens.class.getFields()) {
            int id = field.getInt(null);
            assertEquals(field.getName(), res.getResourceEntryName(id));
            assertEquals("dimen", res.getResourceTypeName(id));
            // The dimension looked up by the field's name must equal the one read through the
            // field's id; delta 0 demands an exact match.
            assertEquals(res.getDimension(res.getIdentifier(field.getName(), "dimen", "com.quanedor.downloader")), res.getDimension(id), 0);
        }
    }
}
