// Stand-in for utilcode's shrunk BarUtils: hands on to com.blankj.utilcode.util.BarUtils.
package com.blankj.utilcode.util;

import android.app.Activity;

public final class h_2 {

    public static void U(Activity activity) {
        BarUtils.transparentStatusBar(activity);
    }

    public static void L(Activity activity, boolean isLightMode) {
        BarUtils.setStatusBarLightMode(activity, isLightMode);
    }
}
