// Stand-in for the LFilePicker library's LFilePicker: builder that opens LFilePickerActivity for a result.
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;

import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;

public class LFilePicker {
    private Activity activity;
    private int requestCode;
    private String title = "文件选择";
    private String[] fileFilter;
    private boolean mutilyMode = true;
    private int iconStyle;

    public LFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public LFilePicker withTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * @param fileFilter 可选文件的后缀，如 ".pdf"，不分大小写
     */
    public LFilePicker withFileFilter(String[] fileFilter) {
        this.fileFilter = fileFilter;
        return this;
    }

    public LFilePicker withMutilyMode(boolean mutilyMode) {
        this.mutilyMode = mutilyMode;
        return this;
    }

    /**
     * @param iconStyle 图标颜色：0 黄色，1 蓝色，2 绿色
     */
    public LFilePicker withIconStyle(int iconStyle) {
        this.iconStyle = iconStyle;
        return this;
    }

    public void start() {
        // With no activity set, this stub fails with a NullPointerException, whereas the library
        // checks first and throws its own exception asking for an activity or fragment.
        Intent intent = new Intent(activity, LFilePickerActivity.class);
        intent.putExtra(LFilePickerActivity.EXTRA_TITLE, title);
        intent.putExtra(LFilePickerActivity.EXTRA_FILTER, fileFilter);
        intent.putExtra(LFilePickerActivity.EXTRA_MUTILY_MODE, mutilyMode);
        intent.putExtra(LFilePickerActivity.EXTRA_ICON_STYLE, iconStyle);
        activity.startActivityForResult(intent, requestCode);
    }
}
