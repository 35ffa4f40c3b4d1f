// Stand-in for XPopup's builder: sets a popup's options and hands it back, ready to show.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.ConfirmPopupView;

public final class XPopup {

    public static class Builder {

        public final Context context;
        public boolean destroyOnDismiss;
        public boolean dismissOnBackPressed = true;
        public boolean dismissOnTouchOutside = true;
        public boolean autoDismiss = true;
        public boolean shadowBackground = true;
        public View anchor;
        public int popupWidth;
        public int offsetY;
        public PopupAnimation animation;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            this.destroyOnDismiss = destroyOnDismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismissOnBackPressed) {
            this.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder atView(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder popupWidth(int popupWidth) {
            this.popupWidth = popupWidth;
            return this;
        }

        public Builder offsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public Builder hasShadowBg(boolean shadowBackground) {
            this.shadowBackground = shadowBackground;
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            this.animation = animation;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.destroyOnDismiss = destroyOnDismiss;
            popup.dismissOnBackPressed = dismissOnBackPressed;
            popup.dismissOnTouchOutside = dismissOnTouchOutside;
            popup.autoDismiss = autoDismiss;
            popup.shadowBackground = shadowBackground;
            popup.anchor = anchor;
            popup.popupWidth = popupWidth;
            popup.offsetY = offsetY;
            popup.animation = animation;
            return popup;
        }

        /**
         * The confirm popup, not yet shown. Its layout must hold tv_title, tv_content, tv_cancel
         * and tv_confirm.
         */
        public BasePopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                       CharSequence confirmText, Runnable onConfirm, Runnable onCancel,
                                       boolean hideCancel, int layoutId) {
            // The confirm and cancel actions arrive as Runnables here, where XPopup's asConfirm
            // takes an OnConfirmListener and an OnCancelListener.
            return asCustom(new ConfirmPopupView(context, title, content, cancelText, confirmText,
                    onConfirm, onCancel, hideCancel, layoutId));
        }
    }
}
