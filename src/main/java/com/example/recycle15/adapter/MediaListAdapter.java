/*
 * Binds ScanMediaBean rows. convert sets the name and formatted size, then decodes a thumbnail on
 * the calling thread: a downsampled bitmap for photoMedia, a video frame for videoMedia, none for
 * other types.
 */
package com.example.recycle15.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.recycle15.R;
import com.example.recycle15.bean.ScanMediaBean;

import java.util.List;
import java.util.Locale;

/**
 * Scan results: a thumbnail for photos and videos, the name, the size and a recovery button.
 */
public class MediaListAdapter extends BaseQuickAdapter<ScanMediaBean, BaseViewHolder> {

    public Activity activity;

    public MediaListAdapter(int layoutId, List<ScanMediaBean> data, Activity activity) {
        super(layoutId, data);
        this.activity = activity;
    }

    /**
     * Uses binary units with one decimal in Locale.US, so the separator is always a dot: 1023
     * gives "1023 B", 1536 gives "1.5 KB", 5242880 gives "5.0 MB".
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) return bytes + " B";
        if (bytes < 1024 * 1024) return String.format(Locale.US, "%.1f KB", bytes / 1024.0);
        if (bytes < 1024L * 1024 * 1024) return String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024));
        return String.format(Locale.US, "%.1f GB", bytes / (1024.0 * 1024 * 1024));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ScanMediaBean item) {
        holder.setText(R.id.tvName, item.getMediaName());
        holder.setText(R.id.tvSize, formatSize(item.getMediaSize()));
        holder.setImageBitmap(R.id.ivImage, loadThumbnail(item));
    }

    private Bitmap loadThumbnail(ScanMediaBean item) {
        String path = item.getMediaPath();
        if ("photoMedia".equals(item.getMediaType())) {
            // Decodes in two passes; the first reads only the size, which sets inSampleSize so the
            // longer side ends near 256. A 4000x3000 photo gives 4000/256 = 15, which the decoder
            // rounds down to 8, yielding 500x375. If the first pass fails, outWidth is -1, the
            // sample size falls back to 1 and the second decode returns null.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 256);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        }
        if ("videoMedia".equals(item.getMediaType())) {
            return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        }
        return null;
    }
}
