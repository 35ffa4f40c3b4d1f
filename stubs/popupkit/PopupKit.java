// Stand-in for XPopup's builder: sets a popup's options and hands it back, ready to show.
package popupkit;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.recycle15.R;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import effects.PopupEffect;

public final class PopupKit {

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
        public PopupEffect animation;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder destroyOnDismiss(boolean destroyOnDismiss) {
            this.destroyOnDismiss = destroyOnDismiss;
            return this;
        }

        public Builder setDismissOnBackPressed(boolean dismissOnBackPressed) {
            this.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        public Builder setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder anchor(View anchor) {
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

        public Builder shadowBackground(boolean shadowBackground) {
            this.shadowBackground = shadowBackground;
            return this;
        }

        public Builder animation(PopupEffect animation) {
            this.animation = animation;
            return this;
        }

        public BasePopupView customView(BasePopupView popup) {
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

        public BasePopupView create(BasePopupView popup) {
            return customView(popup);
        }

        public BasePopupView r(BasePopupView popup) {
            return customView(popup);
        }

        /**
         * The confirm popup, not yet shown. Its layout must hold tv_title, tv_content, tv_cancel
         * and tv_confirm.
         */
        public BasePopupView confirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                     CharSequence confirmText, Runnable onConfirm, Runnable onCancel,
                                     boolean hideCancel, int layoutId) {
            return customView(new ConfirmPopup(context, title, content, cancelText, confirmText,
                    onConfirm, onCancel, hideCancel, layoutId));
        }
    }

    public static class ConfirmPopup extends CenterPopupView {

        public final CharSequence title;
        public final CharSequence content;
        public final CharSequence cancelText;
        public final CharSequence confirmText;
        public final Runnable onConfirm;
        public final Runnable onCancel;
        public final boolean hideCancel;
        public final int layoutId;

        public ConfirmPopup(Context context, CharSequence title, CharSequence content, CharSequence cancelText,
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
        public void K() {
            super.K();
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
}
