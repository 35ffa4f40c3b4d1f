/*
 * Centered popup confirming a submitted refund request; its OK text is the only control and
 * dismisses it.
 */
package com.example.recycle15.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.example.recycle15.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Confirmation popup shown after a refund request is submitted.
 */
public class RefundApplyPopup extends CenterPopupView {
    public RefundApplyPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // tvOk must exist in popup_refund_apply_success, or findViewById returns null and this
        // line throws.
        findViewById(R.id.tvOk).setOnClickListener(this::onOkClick);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_refund_apply_success;
    }

    private void onOkClick(View v) {
        dismiss();
    }
}
