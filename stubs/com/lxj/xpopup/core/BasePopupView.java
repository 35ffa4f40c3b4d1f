// Stand-in for XPopup's BasePopupView: shows the popup's layout over the activity's content view.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout {

    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean autoDismiss = true;
    public boolean shadowBackground = true;
    public boolean destroyOnDismiss;
    public View anchor;
    public int popupWidth;
    public int offsetY;
    public PopupAnimation animation;
    public View popupImplView;
    public boolean created;
    public boolean showing;

    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (dismissOnBackPressed) dismiss();
        }
    };

    public BasePopupView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) dismiss();
        });
    }

    public abstract int getImplLayoutId();

    /**
     * Where the layout sits over the content view.
     */
    public int getImplGravity() {
        return Gravity.CENTER;
    }

    public BasePopupView show() {
        if (showing) return this;
        Activity activity = getActivity();
        if (popupImplView == null) {
            popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            popupImplView.setClickable(true);
            LayoutParams params = (LayoutParams) popupImplView.getLayoutParams();
            params.gravity = getImplGravity();
            if (popupWidth > 0) params.width = popupWidth;
            addView(popupImplView);
        }
        setBackgroundColor(shadowBackground ? 0x80000000 : 0);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (!created) {
            created = true;
            onCreate();
        }
        // Only ScaleAlphaFromCenter animates, and only when set; XPopup picks an opening animation
        // for each popup type by default.
        if (animation == PopupAnimation.ScaleAlphaFromCenter) {
            popupImplView.setAlpha(0f);
            popupImplView.setScaleX(0.8f);
            popupImplView.setScaleY(0.8f);
            popupImplView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200L);
        }
        return this;
    }

    /**
     * Runs once, on the first show, after the layout is inflated.
     */
    public void onCreate() {
    }

    /**
     * Removes the view at once; XPopup first plays a closing animation and calls onDismiss only
     * after it ends.
     */
    public void dismiss() {
        if (!showing) return;
        showing = false;
        backCallback.remove();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        if (destroyOnDismiss) {
            removeAllViews();
            popupImplView = null;
            created = false;
        }
        onDismiss();
    }

    /**
     * Runs after the popup is closed.
     */
    public void onDismiss() {
    }

    public boolean isShow() {
        return showing;
    }

    public View getPopupImplView() {
        return popupImplView;
    }

    public Activity getActivity() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
