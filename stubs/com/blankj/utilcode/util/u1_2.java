// Stand-in for utilcode's shrunk ThreadUtils: hands on to com.blankj.utilcode.util.ThreadUtils.
package com.blankj.utilcode.util;

public final class u1_2 {

    public static void s0(Runnable runnable) {
        ThreadUtils.runOnUiThread(runnable);
    }

    public static void t0(Runnable runnable, long delayMillis) {
        ThreadUtils.runOnUiThreadDelayed(runnable, delayMillis);
    }
}
