// Stand-in for utilcode's shrunk ActivityUtils: hands on to com.blankj.utilcode.util.ActivityUtils.
package com.blankj.utilcode.util;

import android.app.Activity;

public final class a_2 {

    public static boolean R(Activity activity) {
        return ActivityUtils.isActivityAlive(activity);
    }
}
