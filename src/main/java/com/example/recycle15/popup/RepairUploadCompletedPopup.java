/*
 * Shows a centered popup that only acknowledges a finished upload; its tvKnow view closes it. The
 * listener is looked up after super.onCreate, once the layout from getImplLayoutId is in place.
 */
package com.example.recycle15.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.example.recycle15.R;
import com.lxj.xpopup.core.CenterPopupView;

public class RepairUploadCompletedPopup extends CenterPopupView {

    public RepairUploadCompletedPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.tvKnow).setOnClickListener(this::onKnowClicked);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_repair_upload_completed;
    }

    private void onKnowClicked(View v) {
        dismiss();
    }
}
