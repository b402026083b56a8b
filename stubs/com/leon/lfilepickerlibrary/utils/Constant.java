// Stand-in for the LFilePicker library's Constant (result key of the chosen paths).
package com.leon.lfilepickerlibrary.utils;

public class Constant {
    // 返回的 ArrayList<String> 路径列表的 key
    public static final String RESULT_INFO = "paths";
}
