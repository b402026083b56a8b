/*
 * Splits the extension off at the last dot, so "a.b.jpg" gives "jpg".
 */
package com.galverex.commonlibrary.utils;

/**
 * 文件名处理
 */
public class FileUtils {

    /**
     * 取扩展名（不含点），如 "a.jpg" 得 "jpg"；没有点时原样返回
     */
    public static String getExtensionName(String fileName) {
        if (fileName != null && fileName.length() > 0) {
            int dot = fileName.lastIndexOf('.');
            // A trailing dot, as in "a.", fails the second test and the whole name comes back;
            // ".gitignore" gives "gitignore"; null returns null.
            if (dot > -1 && dot < fileName.length() - 1) {
                return fileName.substring(dot + 1);
            }
        }
        return fileName;
    }
}
