/*
 * Builds server URLs from a system property for the root, falling back to the release domain
 * constant, then appends a fixed segment for each service area. The property is read on every
 * call, so setting it later changes all later results. getH5Url ignores it.
 */
package com.galverex.commonlibrary.base;

/**
 * 基本地址类
 */
public class BaseUrl {
    /**
     * 本地地址
     */
    private static String BASE_LOCAL_URL = "http://192.168.1.101:7005/";
    /**
     * 日常链接地址
     */
    private static String BASE_DEBUG_URL = "http://203.0.113.10:7005/";

    /**
     * 正式链接地址
     */
    private static String BASE_RELEASE_URL = "http://203.0.113.20:7005/";

    private static String BASE_RELEASE_DOMAIN_URL = "https://www.server-host.example/server/";

    private static String CONTENT_END_URL = "messager/";

    private static String WEB_END_URL = "web/";

    private static String MERCHANT_END_URL = "merchant/";

    private static String OTHER_URL = "others/";


    public static String getBaseContentUrl(){
        // Example: with the property unset, this returns the release domain followed by the
        // content segment. Any root given through the property must end with a slash for the join
        // to work.
        return System.getProperty("daoshine.server", BASE_RELEASE_DOMAIN_URL) + CONTENT_END_URL;
    }

    public static String getBaseWebUrl(){
        return System.getProperty("daoshine.server", BASE_RELEASE_DOMAIN_URL) + WEB_END_URL;
    }

    public static String getBaseMerchantUrl(){
        return System.getProperty("daoshine.server", BASE_RELEASE_DOMAIN_URL) + MERCHANT_END_URL;
    }

    public static String getBaseUrl() {
        return System.getProperty("daoshine.server", BASE_RELEASE_DOMAIN_URL);
    }

    public static String getOssUrl(){
        return System.getProperty("daoshine.server", BASE_RELEASE_DOMAIN_URL) + OTHER_URL;
    }

    public static String getH5Url(){
        return "http://www.server-host.example/office/share/index.html";
    }
}
