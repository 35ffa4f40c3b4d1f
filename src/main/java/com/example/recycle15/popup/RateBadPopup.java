/*
 * Centered popup for a negative rating: onCreate binds the inflated view, sets title and body from
 * string resources, and wires a Later button that closes it and a Rate button that opens the store
 * listing and then closes it.
 */
package com.example.recycle15.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.example.recycle15.R;
import com.example.recycle15.databinding.PopupRateBadBinding;
import com.example.recycle15.tool.AppUtils;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Popup for a negative rating.
 */
public class RateBadPopup extends CenterPopupView {
    /**
     * Null until onCreate runs; bindTexts and bindClickListeners depend on it being set first.
     */
    public PopupRateBadBinding binding;

    public RateBadPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding comes first because both helper calls dereference it.
        binding = PopupRateBadBinding.bind(getPopupImplView());
        bindTexts();
        bindClickListeners();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_rate_bad;
    }

    public final void bindClickListeners() {
        // Later only runs dismiss(). Rate opens the store listing first.
        binding.btnLater.setOnClickListener(this::onLaterClick);
        binding.btnRate.setOnClickListener(this::onRateClick);
    }

    public final void bindTexts() {
        // Texts come from fixed resources and do not depend on any state.
        binding.tvTitle.setText(StringUtils.getString(R.string.title_rate_bad));
        binding.tvContent.setText(StringUtils.getString(R.string.content_rate_bad));
    }

    private void onLaterClick(View v) {
        dismiss();
    }

    private void onRateClick(View v) {
        // Opens the app's store listing through AppUtils.openUrl before dismiss().
        AppUtils.openUrl("https://play.google.com/store/apps/details?id=com.example.app");
        dismiss();
    }
}
