/*
 * Binds recycle bin rows: name, size formatted by MediaListAdapter.formatSize, and a preview
 * decoded from the item's protectPath at up to 200 pixels.
 */
package com.example.recycle15.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.recycle15.R;

import entity.RecycleItem;

/**
 * 回收站列表
 */
public class RecycleBinAdapter extends BaseQuickAdapter<RecycleItem, BaseViewHolder> {

    public RecycleBinAdapter() {
        super(R.layout.item_recycle_bin);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RecycleItem item) {
        holder.setText(R.id.tvName, item.getFileName());
        holder.setText(R.id.tvSize, MediaListAdapter.formatSize(item.getFileSize()));
        holder.setImageBitmap(R.id.ivThumb, loadPreview(item, 200));
    }

    /**
     * A null MIME type counts as not video, so such items go through the image path.
     */
    public static boolean isVideo(RecycleItem item) {
        return item.getMimeType() != null && item.getMimeType().startsWith("video/");
    }

    /**
     * Video frame or an image scaled down to about maxSize pixels; null for other files.
     */
    @SuppressWarnings("deprecation")
    public static Bitmap loadPreview(RecycleItem item, int maxSize) {
        String path = item.getProtectPath();
        if (isVideo(item)) {
            return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A non-positive width after the bounds pass means the file did not decode as an image, so
        // null is returned before any pixels are read. Otherwise, e.g. 1200x800 with maxSize 200
        // gives 6, which the decoder rounds down to 4, about 300x200.
        if (options.outWidth <= 0) {
            return null;
        }
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / maxSize);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
