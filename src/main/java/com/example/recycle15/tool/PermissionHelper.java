/*
 * Picks the storage and media permissions that apply on the running Android version, checks them,
 * and asks for them in one runtime request. request registers a one-time result handler under a
 * fresh key and launches the combined list. It then sorts the answer into granted and denied and
 * calls exactly one Callback method.
 */
package com.example.recycle15.tool;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Storage and media permissions. request goes through the activity's runtime permission request,
 * and its result reaches the callback.
 */
public class PermissionHelper {

    public interface Callback {
        void onGranted(List<String> granted);

        void onDenied(List<String> denied, boolean doNotAskAgain);
    }

    /**
     * Keeps each request's registry key unique; it only ever grows.
     */
    public static int requestCount = 0;

    public static String[] storagePermissions() {
        // From API 33 the code asks for no general storage permissions, and the empty list makes
        // hasStoragePermission true.
        if (Build.VERSION.SDK_INT >= 33) return new String[0];
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static String[] mediaPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public static boolean hasStoragePermission(Context context) {
        return allGranted(context, storagePermissions());
    }

    public static boolean hasMediaPermission(Context context) {
        return allGranted(context, mediaPermissions());
    }

    /**
     * On API 33 and later this comes down to the two media permissions, since an empty list counts
     * as granted.
     */
    public static boolean isGranted(Context context) {
        return hasStoragePermission(context) && hasMediaPermission(context);
    }

    public static boolean allGranted(Context context, String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public static void request(ComponentActivity activity, Callback callback) {
        // The LinkedHashSet keeps request order and drops duplicates: below API 33,
        // READ_EXTERNAL_STORAGE is in both lists and is asked once.
        Set<String> asked = new LinkedHashSet<>(Arrays.asList(storagePermissions()));
        asked.addAll(Arrays.asList(mediaPermissions()));
        // A one-element array lets the result lambda reach its own launcher and unregister it.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // Unlike registerForActivityResult, registering on the registry directly works after the
        // activity has started. The entry must then be unregistered by hand, which the handler's
        // first line does.
        launcher[0] = activity.getActivityResultRegistry().register("permission_rq#" + requestCount++,
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    List<String> granted = new ArrayList<>();
                    List<String> denied = new ArrayList<>();
                    boolean doNotAskAgain = false;
                    for (String p : asked) {
                        // A permission missing from the result map counts as denied.
                        if (Boolean.TRUE.equals(result.get(p))) {
                            granted.add(p);
                        } else {
                            denied.add(p);
                            // Becomes true if any denied permission has no rationale to show, the
                            // state the system reports after a permanent denial.
                            doNotAskAgain |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
                        }
                    }
                    if (denied.isEmpty()) {
                        callback.onGranted(granted);
                    } else {
                        callback.onDenied(denied, doNotAskAgain);
                    }
                });
        launcher[0].launch(asked.toArray(new String[0]));
    }
}
