// Stand-in for XPopup's ConfirmPopupView: a title, a text and two buttons in the given layout.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.TextView;

import com.example.recycle15.R;
import com.lxj.xpopup.core.CenterPopupView;

public class ConfirmPopupView extends CenterPopupView {

    public final CharSequence title;
    public final CharSequence content;
    public final CharSequence cancelText;
    public final CharSequence confirmText;
    public final Runnable onConfirm;
    public final Runnable onCancel;
    public final boolean hideCancel;
    public final int layoutId;

    /**
     * Takes every text and action here; XPopup's own constructor takes a context and layout id,
     * and gets these from setTitleContent and setListener.
     */
    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelText,
                            CharSequence confirmText, Runnable onConfirm, Runnable onCancel,
                            boolean hideCancel, int layoutId) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.hideCancel = hideCancel;
        this.layoutId = layoutId;
    }

    @Override
    public int getImplLayoutId() {
        return layoutId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        TextView cancel = findViewById(R.id.tv_cancel);
        cancel.setText(cancelText);
        cancel.setVisibility(hideCancel ? GONE : VISIBLE);
        cancel.setOnClickListener(v -> onButtonClick(onCancel));
        TextView confirm = findViewById(R.id.tv_confirm);
        confirm.setText(confirmText);
        confirm.setOnClickListener(v -> onButtonClick(onConfirm));
    }

    private void onButtonClick(Runnable action) {
        if (action != null) action.run();
        if (autoDismiss) dismiss();
    }
}
