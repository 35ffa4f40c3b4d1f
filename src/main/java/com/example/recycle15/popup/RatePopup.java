/*
 * Centered rating popup whose title depends on whether a recovery just succeeded. onCreate binds
 * the view, sets texts, then wires two buttons: Rate opens the store listing and Feedback opens
 * the feedback screen through InterstitialAds. Both record the "rateTag" marker with Once before
 * closing, so a caller can check whether the rating prompt was acted on.
 */
package com.example.recycle15.popup;

import popups.InterstitialAds;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.example.recycle15.R;
import com.example.recycle15.databinding.PopupRateBinding;
import com.example.recycle15.tool.AppUtils;
import com.lxj.xpopup.core.CenterPopupView;

import jonathanfinerty.once.Once;

/**
 * Rating popup.
 */
public class RatePopup extends CenterPopupView {
    public PopupRateBinding binding;
    /**
     * True selects the recovery-success title; false selects the album-safe title.
     */
    public boolean recovered;

    public RatePopup(@NonNull Context context, boolean recovered) {
        super(context);
        this.recovered = recovered;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must exist before bindTexts and bindClickListeners read it.
        binding = PopupRateBinding.bind(getPopupImplView());
        bindTexts();
        bindClickListeners();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_rate;
    }

    public final void bindClickListeners() {
        binding.btnRate.setOnClickListener(this::onRateClick);
        binding.btnFeedback.setOnClickListener(this::onFeedbackClick);
    }

    public final void bindTexts() {
        if (recovered) {
            binding.tvTitle.setText(StringUtils.getString(R.string.tv_recover_success));
        } else {
            binding.tvTitle.setText(StringUtils.getString(R.string.msg_album_safe));
        }
        // The body text is the same in both cases.
        binding.tvContent.setText(StringUtils.getString(R.string.content_rate));
    }

    private void onRateClick(View v) {
        AppUtils.openUrl("https://play.google.com/store/apps/details?id=com.example.app");
        // Marked on both actions, so choosing feedback counts the same as rating.
        Once.markDone("rateTag");
        dismiss();
    }

    private void onFeedbackClick(View v) {
        // Uses getActivity() from the popup, so the popup must be attached to an activity.
        InterstitialAds.getInstance().openFeedback(getActivity());
        Once.markDone("rateTag");
        dismiss();
    }
}
