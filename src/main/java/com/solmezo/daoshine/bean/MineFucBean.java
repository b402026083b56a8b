/*
 * List entry for a multi-type adapter. getItemType reports TITLE or COUNTENT, and COUNTENT is the
 * default, so only the two constructors that take itemType can make a title. Each entry has a
 * title and, depending on the constructor used, an icon resource, a URL or a target class.
 */
package com.solmezo.daoshine.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MineFucBean implements MultiItemEntity {
    public final static int TITLE = 1;
    public final static int COUNTENT = 2;

    public int itemType = COUNTENT;

    /**
     * No constructor sets this; it stays 0 unless assigned directly.
     */
    public int type;
    public int icon;
    public String title;
    public String url;
    public Class<?> intent;

    public MineFucBean(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public MineFucBean(String title) {
        this.title = title;
    }

    /**
     * An int given as the third argument sets itemType, while an int given first sets icon, so
     * MineFucBean(1, "x") and MineFucBean("x", 1) build different entries.
     */
    public MineFucBean(int icon, String title, int itemType) {
        this.icon = icon;
        this.title = title;
        this.itemType = itemType;
    }

    public MineFucBean(String title, int itemType) {
        this.title = title;
        this.itemType = itemType;
    }

    public MineFucBean(int icon, String title, String url) {
        this.icon = icon;
        this.title = title;
        this.url = url;
    }
    public MineFucBean(String title, String url) {
        this.title = title;
        this.url = url;
    }
    public MineFucBean(int icon, String title, Class<?> intent) {
        this.icon = icon;
        this.title = title;
        this.intent = intent;
    }

    public MineFucBean(String title, Class<?> intent) {
        this.title = title;
        this.intent = intent;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
