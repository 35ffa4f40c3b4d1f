// Stand-in for utilcode's shrunk StringUtils: hands on to com.blankj.utilcode.util.StringUtils.
package com.blankj.utilcode.util;

public final class t1_2 {

    public static String d(int id) {
        return StringUtils.getString(id);
    }

    public static String e(int id, Object... formatArgs) {
        return StringUtils.getString(id, formatArgs);
    }
}
