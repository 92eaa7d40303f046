/*
 * Checks whether a file exists, and makes sure a directory exists, as DownloadUtil needs before
 * saving.
 */
package com.ixvatra.miaobiai.utils.download;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 判断文件是否存在
     */
    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * 判断目录是否存在，不存在则创建
     *
     * @return 目录存在或创建成功返回true
     */
    public static boolean createOrExistsDir(String dirPath) {
        File file = new File(dirPath);
        if (file.exists()) {
            // An existing plain file at the path returns false instead of being replaced by a
            // directory.
            return file.isDirectory();
        }
        return file.mkdirs();
    }
}
