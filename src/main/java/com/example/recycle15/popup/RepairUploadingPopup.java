/*
 * Shows simulated upload progress. On creation it stores a random reserved size in PriceConfig. A
 * Handler loop then shows a percentage that starts at 2 and rises by 15 every 1.8 seconds. At 100
 * it flags the upload in Prefs, resets repair state, broadcasts BC_START_REPAIR locally and
 * dismisses itself. Dismiss also releases the interstitial ad and cancels pending ticks.
 */
package com.example.recycle15.popup;

import popups.InterstitialAds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.recycle15.R;
import com.example.recycle15.databinding.PopupRepairUploadingBinding;
import com.example.recycle15.tool.AppUtils;
import com.example.recycle15.tool.Prefs;
import com.lxj.xpopup.core.CenterPopupView;

import stats.PriceConfig;

public class RepairUploadingPopup extends CenterPopupView {

    public PopupRepairUploadingBinding binding;

    /**
     * The shown sequence is 2, 17, 32, 47, 62, 77 and 92; then 107 is clamped to 100. The eighth
     * tick finishes the popup about 12.6 seconds after the first.
     */
    public int progress = 2;

    public RepairUploadingPopup(@NonNull Context context) {
        super(context);
    }

    public final Handler handler = new Handler();

    public Runnable progressRunnable = null;

    @Override
    public void onCreate() {
        super.onCreate();
        binding = PopupRepairUploadingBinding.bind(getPopupImplView());
        reserveStorage();
        startProgress();
    }

    public final void startProgress() {
        progressRunnable = this::scheduleProgressTick;
        handler.post(progressRunnable);
    }

    @SuppressLint("SetTextI18n")
    public final void updateProgress() {
        if (progress >= 100) {
            progress = 100;
        }

        binding.tvProgress.setText(progress + "%");

        if (progress >= 100) {
            sendUploadFinished();
            dismiss();
        } else {
            progress += 15;
        }

    }

    private void scheduleProgressTick() {
        updateProgress();
        // Once the value is clamped to 100, dismiss has already cleared the handler, and this
        // return keeps a new tick from being queued.
        if (progress == 100) {
            return;
        }
        handler.postDelayed(progressRunnable, 1800);
    }

    public final void reserveStorage() {
        // Random size between 1.5 GB and 2.5 GB
        int reserveMb = AppUtils.randomInRange(1536, 2560);
        // The 1024L factor widens the product to long, so 2560 MB gives 2,684,354,560 bytes
        // without int overflow.
        PriceConfig.setReservedBytes(reserveMb * 1024L * 1024L);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_repair_uploading;
    }

    public final void sendUploadFinished() {
        Prefs.getInstance().putBoolean("is_upload", true);
        PriceConfig.resetRepairState();
        Intent intent = new Intent("BC_START_REPAIR");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    public void dismiss() {
        InterstitialAds.getInstance().release(getActivity());
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }
}
