/*
 * Holds app-wide constants: intent and parameter keys, a user-facing error message, service keys
 * and a URL for third-party services, list load-type codes, and cache locations.
 */
package com.solmezo.daoshine.uti;

import android.os.Environment;

import java.io.File;

public class Conts {

    public final static int DEFAULT_SIZE = 10;
    public final static String ITEM = "item";

    // api params.

    public static final String COUNT = "count";

    /**
     * 失败提示
     */
    public final static String ERROR = "数据获取失败，请检查网络或稍后重试";

    //mob.com
    public static final String MOB_API_KEY = "YOUR_MOB_API_KEY";
    public static final String SIGN = "YOUR_MOB_SIGN";
    public static final String MOB_URL = "http://apicloud.mob.com/appstore/bank/card/query";


    //bugly
    public static final String BUGLY_APPID = "YOUR_BUGLY_APPID";

    public static final String WEB_VIEW_URL = "web_view_url";

    /**
     * REFRESH and LOAD_MORE only need to be distinct from each other; code compares against the
     * constants, not the raw values.
     */
    public class LOAD_TYPE {
        public final static int REFRESH = 0x90;
        public final static int LOAD_MORE = 0x80;
    }


    public final static String SIZE = "size";
    public final static String DELETE = "delete";
    public final static String TYPE = "type";//类型

    public final static String TITLE = "title";
    public final static int NOT_LOGIN = 0x1;//未登陆


    /**
     * SDCardRoot is computed once, when the class is first used, from the external storage
     * directory; for example, a root of R gives R/daoshine-shop, and PDF_DIR is then
     * R/daoshine-shop/pdf.
     */
    public static class Cache {
        /**
         * 文件路径
         */
        public final static String FILE_PATH = "daoshine-shop";
        /**
         * 本地SD卡目录和网络缓存文件夹
         */
        public static final String SDCardRoot = Environment.
                getExternalStorageDirectory().getAbsolutePath() + File.separator + FILE_PATH;

        public static final String PDF_DIR = Cache.SDCardRoot + File.separator + "pdf";
        /**
         * The two compress folders and APK_PATH are bare names, not absolute paths, so callers
         * must join them to a base directory themselves.
         */
        public static final String COMPRESS_CACHE_DIR = "cache_images";
        public static final String COMPRESS_IMAGE_CACHE_DIR = "compress_images";

        public static final String APK_PATH = "apk";
    }
}
