/*
 * Android calls filter before each edit of the field. It rebuilds the text as it would look after
 * the edit, then blocks the edit by returning "", accepts it unchanged by returning null, or swaps
 * in a replacement.
 */
package com.galverex.commonlibrary.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入：只能有一个小数点，小数点后最多两位，开头直接输入小数点时补 0
 */
public class CashInputFilter implements InputFilter {

    private static final String POINT = ".";
    private static final int POINT_LENGTH = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        // Example: dest "12.3" with "4" typed at the end gives "12.34", which passes; a further
        // "5" would give "12.345", three decimals, and is blocked.
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        // Deleting everything leaves an empty result, which is accepted.
        if (result.isEmpty()) {
            return null;
        }
        // 只允许数字和小数点
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (!Character.isDigit(c) && c != '.') {
                return "";
            }
        }
        int point = result.indexOf(POINT);
        if (point != -1) {
            // 第二个小数点
            if (result.indexOf(POINT, point + 1) != -1) {
                return "";
            }
            // 小数超过两位
            if (result.length() - point - 1 > POINT_LENGTH) {
                return "";
            }
            // 以小数点开头时补 0
            if (point == 0 && dstart == 0 && input.startsWith(POINT)) {
                // Typing "." into an empty field therefore shows "0.".
                return "0" + input;
            }
        }
        return null;
    }
}
