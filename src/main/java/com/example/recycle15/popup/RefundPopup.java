/*
 * Shows a centered popup with two actions. One opens PersonalActivity and closes the popup. The
 * other asks AppUtils.sendEmail to start an email to the support address; only when that call
 * returns true does it close this popup and show a RefundApplyPopup. The follow-up popup is built
 * in onCreate before the listeners are bound, so it already exists when either button can be
 * tapped.
 */
package com.example.recycle15.popup;

import app.recycle.screen.PersonalActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.example.recycle15.R;
import com.example.recycle15.databinding.PopupRefundBinding;
import com.example.recycle15.tool.AppUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

public class RefundPopup extends CenterPopupView {

    public final Context hostContext;

    public RefundPopup(@NonNull Context context) {
        super(context);
        hostContext = context;
    }

    public PopupRefundBinding binding;

    public BasePopupView applyPopup;

    @Override
    public void onCreate() {
        super.onCreate();
        binding = PopupRefundBinding.bind(getPopupImplView());
        // This popup is built against the host context but is shown only from confirmEmail, so
        // opening the activity never reaches it.
        applyPopup = new XPopup.Builder(hostContext)
                .asCustom(new RefundApplyPopup(hostContext));
        bindListeners();
    }

    public final void bindListeners() {
        binding.btnOpenActivity.setOnClickListener(this::openActivity);
        binding.btnConfirmEmail.setOnClickListener(this::confirmEmail);
    }

    private void openActivity(View v) {
        getActivity().startActivity(new Intent(getActivity(), PersonalActivity.class));
        dismiss();
    }

    private void confirmEmail(View v) {
        if (AppUtils.sendEmail(getActivity(), "support@mail.example")) {
            dismiss();
            applyPopup.show();
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_refund;
    }
}
