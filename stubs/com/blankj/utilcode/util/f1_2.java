// Stand-in for utilcode's shrunk ProcessUtils: hands on to com.blankj.utilcode.util.ProcessUtils.
package com.blankj.utilcode.util;

public final class f1_2 {

    public static boolean g() {
        return ProcessUtils.isMainProcess();
    }
}
