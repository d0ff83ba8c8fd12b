package com.quanedor.downloader.instagram;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Intents for a saved file or a media link; file:// URIs are allowed by the VM policy that
 * ActivityBase sets.
 */
public class FileIntents {

    private static String mimeType(String path) {
        // The extension is lowercased before the lookup, so /x/clip.MP4 gives mp4 and then
        // video/mp4. An extension MimeTypeMap does not know gives a null type.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path).toLowerCase());
    }

    public static void openFile(String path, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), mimeType(path));
        context.startActivity(intent);
    }

    static void shareVideo(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        // createChooser makes the system show an app picker titled with the given text instead of
        // going straight to a default app.
        context.startActivity(Intent.createChooser(intent, "Share video link"));
    }

    static void shareFile(String path, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType(path));
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        context.startActivity(Intent.createChooser(intent, "Share file"));
    }
}
