/*
 * Null-safe checks: a blank string such as "  " trims to length 0 and counts as empty, and a null
 * list counts as empty too.
 */
package com.galverex.commonlibrary.utils;

import java.util.List;

/**
 * 判空
 */
public class EmptyUtils {

    /**
     * null、空串或只有空白都算空
     */
    public static boolean isEmptyString(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }
}
