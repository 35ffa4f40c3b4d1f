/*
 * One Room row of the recycle_item table describing a removed file: where it came from, where its
 * kept copy lives, its size, its type and when it was deleted. It is Serializable so
 * MediaPreDialog can pass it through fragment arguments.
 */
package entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * 回收站记录
 */
@Entity(tableName = "recycle_item")
public class RecycleItem implements Serializable {
    /**
     * With autoGenerate, an id of 0 makes insert assign a new one; delete matches rows on this id.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String fileName;
    public String fileType;
    /**
     * Target path for recovery, where RecycleBinVM copies protectPath.
     */
    public String originalPath;
    public String mimeType;
    public long fileSize;
    /**
     * Path of the kept copy, which the recycle-bin code plays, previews, shares and deletes.
     */
    public String protectPath;
    /**
     * Epoch milliseconds; getPage sorts on it, newest first.
     */
    public long deleteTime;
    public boolean scanRecFile;
    public String scanMediaType;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getProtectPath() {
        return protectPath;
    }

    public void setProtectPath(String protectPath) {
        this.protectPath = protectPath;
    }

    public long getDeleteTime() {
        return deleteTime;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public boolean isScanRecFile() {
        return scanRecFile;
    }

    public void setScanRecFile(boolean scanRecFile) {
        this.scanRecFile = scanRecFile;
    }

    public String getScanMediaType() {
        return scanMediaType;
    }

    public void setScanMediaType(String scanMediaType) {
        this.scanMediaType = scanMediaType;
    }
}
