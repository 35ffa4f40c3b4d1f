/*
 * Takes a snapshot of a file's metadata once, in the constructor; later changes to the file are
 * not reflected, and all fields stay public and writable.
 */
package com.example.recycle15.bean;

import java.io.File;
import java.io.Serializable;

/**
 * One file found by the scanner; it travels between screens as an intent extra.
 */
public class ScanMediaBean implements Serializable {

    public String mediaName;
    public String mediaPath;
    public long mediaSize;
    public long mediaDate;
    public String mediaExtension;
    public String mediaType;

    public ScanMediaBean(File file, String type) {
        mediaName = file.getName();
        mediaPath = file.getAbsolutePath();
        mediaSize = file.length();
        mediaDate = file.lastModified();
        // The extension is the text after the last dot: a.tar.gz gives gz, .nomedia gives nomedia,
        // and a name without a dot gives an empty string.
        int dot = mediaName.lastIndexOf('.');
        mediaExtension = dot < 0 ? "" : mediaName.substring(dot + 1);
        mediaType = type;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public long getMediaSize() {
        return mediaSize;
    }

    public long getMediaDate() {
        return mediaDate;
    }

    public String getMediaExtension() {
        return mediaExtension;
    }

    public String getMediaType() {
        return mediaType;
    }
}
