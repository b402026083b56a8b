/*
 * Carries the page to request, set through the constructor, alongside the page size.
 */
package com.galverex.commonlibrary.base;

/**
 * 所有请求参数的基类
 */
public class BasePageInput {
    /**
     * 用于分页查询 pageNum 为页码 pageSize是每页的大小，默认为10
     */
    public int pageSize = 10;

    public int pageNum;

    public BasePageInput(int pageNum) {
        super();
        this.pageNum = pageNum;
    }

}
