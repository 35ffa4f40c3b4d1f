/*
 * Builds a title-less dialog from dialog_confirm with the given message and shows it at once.
 * Cancel only dismisses. Confirm hands the dialog to the callback first and then dismisses it, so
 * the callback runs while the dialog is still showing.
 */
package com.example.recycle15.popup.dialog;

import android.app.Activity;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.example.recycle15.R;

import callback.DialogCallback;

/**
 * 确认弹窗：确认回调后关闭，取消直接关闭
 */
public class ConfirmDialog {

    public static AppCompatDialog show(Activity activity, int messageRes, DialogCallback callback) {
        AppCompatDialog dialog = new AppCompatDialog(activity);
        // The no-title feature must be requested before setContentView adds content.
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);
        TextView message = dialog.findViewById(R.id.tvMessage);
        message.setText(messageRes);
        dialog.findViewById(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            callback.onConfirm(dialog);
            dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }
}
