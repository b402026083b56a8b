/*
 * Serializable pair of a content string and a count string.
 */
package com.solmezo.daoshine.bean;

import com.galverex.commonlibrary.utils.TimeUtils;

import java.io.Serializable;

public class TimeCountBean implements Serializable {
    public TimeCountBean(String content, String num) {
        this.content = content;
        this.num = num;
    }

    /**
     * The initializer calls TimeUtils.getCurrentDate, but the constructor body runs afterwards and
     * replaces content with its argument, even when that argument is null.
     */
    public String content = TimeUtils.getCurrentDate();
    public String num;

    @Override
    public String toString() {
        return "TimeCountBean{" +
                "content='" + content + '\'' +
                ", num='" + num + '\'' +
                '}';
    }
}
