/*
 * Builds a title-less Dialog from a layout resource. The Builder collects the layout, cancel rules
 * and a size in dp, and build applies them in the order the window needs and returns the dialog
 * without showing it.
 */
package helper;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import androidx.annotation.NonNull;

import util.DisplayUtils;

/**
 * A dialog on a given layout, sized in dp, made through its Builder.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(@NonNull Context context) {
        super(context);
    }

    public static class Builder {
        public final Context context;
        public int layoutId;
        /**
         * Both cancel flags default to true, so Back and outside taps close the dialog unless they
         * are turned off.
         */
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
        public int width;
        public int height;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setWidth(int widthDp) {
            this.width = widthDp;
            return this;
        }

        public Builder setHeight(int heightDp) {
            this.height = heightDp;
            return this;
        }

        public CustomDialog build() {
            CustomDialog dialog = new CustomDialog(context);
            // The no-title feature must be requested before setContentView, or the request fails.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutId);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // Width and height are converted from dp through DisplayUtils; a size that was never
            // set is still 0 before that conversion.
            dialog.getWindow().setLayout(DisplayUtils.dpToPx(width), DisplayUtils.dpToPx(height));
            return dialog;
        }
    }
}
