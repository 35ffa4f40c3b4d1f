// Stand-in for utilcode's shrunk FileUtils: hands on to com.blankj.utilcode.util.FileUtils.
package com.blankj.utilcode.util;

import java.io.File;

public final class e0_2 {

    public static String R(File file) {
        return FileUtils.getFileName(file);
    }
}
