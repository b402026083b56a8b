/*
 * Holds three text sections, all public and all set together by the single constructor, so one
 * instance is one complete description value.
 */
package com.galverex.commonlibrary.bean;

/**
 * 项目介绍，存为 description 的 JSON：环境介绍、体验感受、体验亮点
 */
public class ProjectContentBean {
    public String description1;
    public String description2;
    public String description3;

    public ProjectContentBean(String description1, String description2, String description3) {
        this.description1 = description1;
        this.description2 = description2;
        this.description3 = description3;
    }
}
