/*
 * One cell of the image grid; the multi-item adapter reads getItemType to choose between the
 * picture layout and the add layout.
 */
package com.galverex.commonlibrary.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 图片网格的一项：1 为图片，2 为“添加图片”
 */
public class SelectImageBean implements MultiItemEntity {
    public static final int IMAGE = 1;
    public static final int ADD = 2;

    /**
     * Defaults to IMAGE, so the url constructor makes a picture cell, while the int constructor,
     * used for ADD, leaves url null.
     */
    private int itemType = IMAGE;
    private String url;

    public SelectImageBean(String url) {
        this.url = url;
    }

    public SelectImageBean(int itemType) {
        this.itemType = itemType;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
