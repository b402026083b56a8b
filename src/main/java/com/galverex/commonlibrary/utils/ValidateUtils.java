/*
 * Each check rejects null or empty input first and then matches a pattern; the ID and bank checks
 * also verify a check digit.
 */
package com.galverex.commonlibrary.utils;

import android.text.TextUtils;

/**
 * 表单校验：手机号、身份证号、银行卡号
 */
public class ValidateUtils {

    /**
     * 11 位手机号，1 开头，第二位 3 到 9
     */
    public static boolean isPhone(String phone) {
        // Example: "12345678901" fails because its second digit is 2.
        return !TextUtils.isEmpty(phone) && phone.matches("^1[3-9]\\d{9}$");
    }

    private static final int[] ID_WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 18 位身份证号：格式、出生日期和末位校验码；15 位老号只校验格式
     */
    public static boolean isIDCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }
        // Upper-casing lets a lowercase x pass as the check character.
        String id = idCard.toUpperCase();
        // The 15-character form is a non-zero digit, seven more digits, month, day and three
        // digits; a match returns true with no check digit.
        if (id.matches("^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$")) {
            return true;
        }
        if (!id.matches("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9X]$")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The pattern guarantees that the first 17 characters are digits. Example: a weighted
            // sum of 23 gives 23 % 11 = 1, so the last character must be '0'.
            sum += (id.charAt(i) - '0') * ID_WEIGHT[i];
        }
        return ID_CHECK[sum % 11] == id.charAt(17);
    }

    /**
     * 银行卡号：15 到 19 位数字，并通过 Luhn 校验
     */
    public static boolean isBankNo(String bankNo) {
        if (TextUtils.isEmpty(bankNo)) {
            return false;
        }
        // Spaces are removed first, so numbers typed in groups still pass.
        String no = bankNo.replace(" ", "");
        if (!no.matches("^\\d{15,19}$")) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        // Luhn check: from the rightmost digit, every second digit is doubled, with 9 subtracted
        // when the result exceeds 9 (8 → 16 → 7), and the total must end in 0.
        for (int i = no.length() - 1; i >= 0; i--) {
            int n = no.charAt(i) - '0';
            if (doubled) {
                n *= 2;
                if (n > 9) {
                    n -= 9;
                }
            }
            sum += n;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
