/*
 * Product type tree node linked by parentid and child, with flag and sort values.
 */
package com.galverex.commonlibrary.bean;

import java.util.List;

/**
 * 商品类型
 */
public class ProjectTypeBean {
    public String id;
    public String name;
    public String parentid;
    public int flag;
    public int sort;
    public List<ProjectTypeBean> child;
}
