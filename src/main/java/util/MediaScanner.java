/*
 * Keeps one shared scanner that walks a folder tree depth-first on a new thread. It calls every
 * listener with each file whose MIME-derived type equals the requested type, then once with the
 * total. Listeners run on the scan thread, so they must move to the main thread for UI work. The
 * listener list and the scanning flag are used across threads, which is why the list is
 * copy-on-write and the flag is volatile.
 */
package util;

import com.example.recycle15.bean.ScanMediaBean;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import media.MediaTypeUtils;

/**
 * Walks a folder tree on a background thread and reports each file of the scanned type to the
 * registered listeners, on that thread.
 */
public class MediaScanner {

    private static MediaScanner instance;
    public final List<ScanListener> listeners = new CopyOnWriteArrayList<>();
    public volatile boolean scanning = false;

    public interface ScanListener {
        void onMediaFound(ScanMediaBean media);
        void onProgress(int count);
        void onFinished(int count);
    }

    public static synchronized MediaScanner getInstance() {
        if (instance == null) {
            instance = new MediaScanner();
        }
        return instance;
    }

    public void register(ScanListener listener) {
        // contains uses equals, so registering the same listener twice keeps one entry and it
        // hears each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ScanListener listener) {
        listeners.remove(listener);
    }

    public boolean isScanning() {
        return scanning;
    }

    public void startScan(File root, String type) {
        // Set before the thread starts so isScanning is already true when this returns; the
        // finally clears it even when the walk throws.
        scanning = true;
        new Thread(() -> {
            int count = 0;
            try {
                count = scanDir(root, type, 0);
            } finally {
                scanning = false;
            }
            for (ScanListener listener : listeners) {
                listener.onFinished(count);
            }
        }).start();
    }

    /**
     * count is the running total passed down and returned, so numbering continues across
     * subfolders: two matches, one of them in a subfolder, give onProgress 1 then 2 and onFinished
     * 2.
     */
    private int scanDir(File dir, String type, int count) {
        // listFiles gives null for a path that is not a folder or cannot be read, so such a path
        // adds nothing.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return count;
        for (File file : files) {
            if (file.isDirectory()) {
                count = scanDir(file, type, count);
            } else if (type.equals(MediaTypeUtils.getFileType(MediaTypeUtils.getMimeType(file)))) {
                count++;
                ScanMediaBean media = new ScanMediaBean(file, type);
                for (ScanListener listener : listeners) {
                    listener.onMediaFound(media);
                    listener.onProgress(count);
                }
            }
        }
        return count;
    }
}
