// Stand-in for XPopup's ImageViewerPopupView: shows one image full screen under the popup's layout.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lxj.xpopup.util.SmartGlideImageLoader;

public abstract class ImageViewerPopupView extends BasePopupView {

    public ImageView srcView;
    public Object imageSource;
    public SmartGlideImageLoader imageLoader;
    /**
     * Only stored: no save button is ever shown, unlike XPopup, which shows one by default.
     */
    public boolean showSaveButton = true;
    public ImageView imageView;

    public ImageViewerPopupView(Context context) {
        super(context);
    }

    @Override
    public int getImplGravity() {
        return Gravity.FILL;
    }

    /**
     * The view the image was tapped in, and the image to show.
     */
    public ImageViewerPopupView setSingleSrcView(ImageView srcView, Object imageSource) {
        this.srcView = srcView;
        this.imageSource = imageSource;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(SmartGlideImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageViewerPopupView isShowSaveButton(boolean showSaveButton) {
        this.showSaveButton = showSaveButton;
        return this;
    }

    @Override
    public void onCreate() {
        imageView = new ImageView(getContext());
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (imageLoader != null) {
            imageLoader.loadImage(imageSource, imageView);
        } else if (srcView != null) {
            imageView.setImageDrawable(srcView.getDrawable());
        }
        super.onCreate();
    }
}
