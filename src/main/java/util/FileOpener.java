/*
 * Builds a content URI for the file through the app's FileProvider and starts a view intent with
 * the file's MIME type, granting the receiving app read access.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import app.recycle.screen.App;
import media.MediaTypeUtils;

/**
 * Opens a file in a viewer app, through the app's FileProvider.
 */
public class FileOpener {

    public static void open(File file) {
        Context context = App.getInstance();
        Uri uri = FileProvider.getUriForFile(context, "com.example.recycle15.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, MediaTypeUtils.getMimeType(file));
        // NEW_TASK is needed because the start comes from the application context, not an
        // activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
