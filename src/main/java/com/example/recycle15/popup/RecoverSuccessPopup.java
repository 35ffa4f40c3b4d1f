/*
 * Centered popup announcing a successful recovery, closed by its close icon.
 */
package com.example.recycle15.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.example.recycle15.R;
import com.lxj.xpopup.core.CenterPopupView;

public class RecoverSuccessPopup extends CenterPopupView {

    public RecoverSuccessPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The close icon is the only wired control; tapping it dismisses the popup.
        findViewById(R.id.ivClose).setOnClickListener(this::onCloseClick);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_recover_success;
    }

    private void onCloseClick(View v) {
        dismiss();
    }
}
