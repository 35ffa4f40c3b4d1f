// Stand-in for XPopup's BottomPopupView: a popup at the bottom of the content.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/**
 * No slide-in or drag-to-dismiss, unlike XPopup.
 */
public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    public int getImplGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }
}
