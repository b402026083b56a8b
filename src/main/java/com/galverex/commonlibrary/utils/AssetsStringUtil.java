/*
 * Reads a whole asset file into memory in 4096-byte chunks, then decodes all the bytes as UTF-8 at
 * once, so a multi-byte character split across two chunks still decodes correctly.
 */
package com.galverex.commonlibrary.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 下的文本文件，如协议、隐私政策
 */
public class AssetsStringUtil {

    /**
     * 按 UTF-8 读出整个文件；读不到时返回空串
     */
    public static String getTermsString(Context context, String fileName) {
        // The stream is closed on every path; a missing file lands in the catch and yields "".
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
