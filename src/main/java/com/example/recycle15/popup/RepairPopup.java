/*
 * Shows a centered popup with two exits. One button writes zero as the stored media scan size in
 * Prefs and closes the popup. The other asks InterstitialAds to show an ad for the hosting
 * activity and then closes. The binding is created in onCreate before the listeners are attached.
 */
package com.example.recycle15.popup;

import popups.InterstitialAds;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.example.recycle15.R;
import com.example.recycle15.databinding.PopupRepairBinding;
import com.example.recycle15.tool.Prefs;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

public class RepairPopup extends CenterPopupView {

    public RepairPopup(@NonNull Context context) {
        super(context);
        hostContext = context;
    }

    public PopupRepairBinding binding;

    public final Context hostContext;

    public BasePopupView applyPopup;

    @Override
    public void onCreate() {
        super.onCreate();
        binding = PopupRepairBinding.bind(getPopupImplView());
        applyPopup = new XPopup.Builder(hostContext)
                .asCustom(new RefundApplyPopup(hostContext));
        bindListeners();
    }

    public final void bindListeners() {
        binding.btnClearCache.setOnClickListener(this::clearMediaScanSize);
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad is requested before dismiss, so getActivity is still read while this
                // popup is showing.
                InterstitialAds.getInstance().showAd(getActivity());
                dismiss();
            }
        });
    }

    private void clearMediaScanSize(View v) {
        // Zero is written as a long under media_scan_size and replaces any earlier scan size
        // stored there.
        Prefs.getInstance().putLong("media_scan_size", 0L);
        dismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_repair;
    }
}
