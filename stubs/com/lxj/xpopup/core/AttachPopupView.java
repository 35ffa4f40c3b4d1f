// Stand-in for XPopup's AttachPopupView: a popup just below its anchor view.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public abstract class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    public int getImplGravity() {
        return Gravity.TOP | Gravity.START;
    }

    @Override
    public BasePopupView show() {
        super.show();
        if (anchor != null) {
            int[] anchorPos = new int[2];
            int[] ownPos = new int[2];
            anchor.getLocationInWindow(anchorPos);
            ((View) getParent()).getLocationInWindow(ownPos);
            LayoutParams params = (LayoutParams) popupImplView.getLayoutParams();
            int width = popupWidth > 0 ? popupWidth : params.width;
            int parentWidth = ((View) getParent()).getWidth();
            params.leftMargin = Math.max(0, Math.min(anchorPos[0] - ownPos[0], parentWidth - width));
            // Always places the popup below the anchor, whereas XPopup's AttachPopupView moves it
            // above the anchor when too little room is left below.
            params.topMargin = anchorPos[1] - ownPos[1] + anchor.getHeight() + offsetY;
            popupImplView.setLayoutParams(params);
        }
        return this;
    }
}
