// Stand-in for XPopup's PopupAnimation: the animations a popup may open with.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    /**
     * One value only; XPopup has many.
     */
    ScaleAlphaFromCenter
}
