// Stand-in for XPopup's SmartGlideImageLoader: decodes a file path into an ImageView.
package com.lxj.xpopup.util;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

public class SmartGlideImageLoader {

    public void loadImage(Object source, ImageView imageView) {
        String path = source instanceof File ? ((File) source).getAbsolutePath() : String.valueOf(source);
        // Local paths only; XPopup loads through Glide.
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
