/*
 * Each of the three public fields keeps one group's addresses as a single comma-joined string;
 * splitting them is left to the reader.
 */
package com.galverex.commonlibrary.bean;

/**
 * 项目图片，存为 picUrl 的 JSON：每组是逗号分隔的地址
 */
public class ProjectImageBean {
    public String img1;
    public String img2;
    public String img3;

    public ProjectImageBean(String img1, String img2, String img3) {
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
    }
}
