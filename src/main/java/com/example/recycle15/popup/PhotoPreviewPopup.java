/*
 * Fullscreen image-viewer popup for one scanned media item, with a back button and a restore
 * button. Restore opens RestoreResultActivity at once for subscribed or unlimited users; otherwise
 * it asks InterstitialAds for an unlock ad, passing this popup as the ad listener. pendingPlay
 * links the ad callbacks: onAdEvent sets it, onAdClosed opens the restore screen only when it is
 * set, and openRecoverActivity clears it. A bus event posting true also opens the restore screen
 * while the popup is showing.
 */
package com.example.recycle15.popup;

import app.recycle.screen.RestoreResultActivity;

import popups.InterstitialAds;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.example.recycle15.R;
import com.example.recycle15.bean.ScanMediaBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.ImageViewerPopupView;

import ads.AdController;
import ads.AdEvent;

import callback.PreviewCallback;

import stats.PriceConfig;

/**
 * Fullscreen media preview popup.
 */
@SuppressLint("ViewConstructor")
public class PhotoPreviewPopup extends ImageViewerPopupView implements AdController.AdListener {

    /**
     * The item passed to RestoreResultActivity under the "ScanfileBean" extra.
     */
    public ScanMediaBean scanMedia;
    public Activity activity;
    public int position;
    public String mediaType;
    public PreviewCallback listener;
    public String path;
    public final LifecycleOwner lifecycleOwner;
    /**
     * Set by any ad event and cleared after each launch, so closing an ad that reported no event
     * opens nothing.
     */
    public boolean pendingPlay = false;

    public PhotoPreviewPopup(@NonNull Context context, ScanMediaBean scanMedia, int position, String mediaType, String path, PreviewCallback listener, LifecycleOwner lifecycleOwner) {
        super(context);
        this.scanMedia = scanMedia;
        // The context must be an Activity, otherwise construction throws ClassCastException.
        this.activity = (Activity) context;
        this.position = position;
        this.mediaType = mediaType;
        this.path = path;
        this.listener = listener;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        findViewById(R.id.ivBack).setOnClickListener(this::onBackClick);
        bindRestoreClick();
        observeUnlimitedChange();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_media_preview;
    }

    private void onBackClick(View view) {
        dismiss();
    }

    public final void bindRestoreClick() {
        findViewById(R.id.btRestore).setOnClickListener(this::onRestoreClick);
    }

    private void onRestoreClick(View view) {
        // Either a subscription or a one-time unlimited purchase skips the ad.
        boolean unlocked = PriceConfig.isSubscribed() || PriceConfig.isUnlimitedRecover();
        if (unlocked) {
            openRecoverActivity();
        } else {
            // This popup is the listener, so its onAdEvent and onAdClosed decide whether restore
            // opens after the ad.
            InterstitialAds.getInstance().showUnlock(activity, activity, this, "photoMedia");
        }

    }

    public final void openRecoverActivity() {
        Intent intent = new Intent(activity, RestoreResultActivity.class);
        intent.putExtra("ScanfileBean", scanMedia);
        activity.startActivity(intent);
        // Cleared after each launch so a later ad close without a new event does not reopen the
        // screen.
        pendingPlay = false;
    }

    @Override
    public void onAdClosed() {
        if (pendingPlay) {
            openRecoverActivity();
        }
    }

    public final void observeUnlimitedChange() {
        // Bound to lifecycleOwner rather than the popup, so it outlives a closed preview. A post of
        // true opens the restore screen, even when no ad was shown, only while this one shows.
        LiveEventBus.get("unlimited_recover_change", Boolean.class).observe(lifecycleOwner, this::onUnlimitedChanged);
    }

    private void onUnlimitedChanged(Boolean isUnlimited) {
        // The Boolean is unboxed here, so posting null would throw; isShow keeps a hidden preview
        // from launching.
        if (isUnlimited && isShow()) {
            openRecoverActivity();
        }
    }

    /**
     * Any event kind arms the flag; the restore screen itself waits for onAdClosed.
     */
    @Override
    public void onAdEvent(AdEvent adEvent) {
        //Record the event first
        pendingPlay = true;
    }
}
