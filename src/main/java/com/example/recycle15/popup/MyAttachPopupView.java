package com.example.recycle15.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.example.recycle15.R;

/**
 * Attach popup with a single clickable text item.
 */
public class MyAttachPopupView extends com.lxj.xpopup.core.AttachPopupView {
    /**
     * Optional. When it is null, a tap on the item only runs dismiss().
     */
    public AttachClickListener attachClickListener;
    public MyAttachPopupView(@NonNull Context context) {
        super(context);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // The item is looked up by tvText in popup_attach_text, so that id must exist there or
        // this throws NullPointerException.
        findViewById(R.id.tvText).setOnClickListener(this::onItemClick);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_attach_text;
    }

    private void onItemClick(View v) {
        if (attachClickListener != null) {
            attachClickListener.onClick();
        }
        dismiss();
    }

    public void setAttachClickListener(AttachClickListener attachClickListener) {
        this.attachClickListener = attachClickListener;
    }

    public interface AttachClickListener {
        void onClick();
    }
}
