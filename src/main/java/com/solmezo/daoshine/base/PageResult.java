/*
 * CityContract's view receives the whole PageResult, so checking success and msg is left to the
 * view.
 */
package com.solmezo.daoshine.base;

import java.util.List;

/**
 * 分页列表的返回结构：success 为成功标志，msg 为提示信息，data 为本页数据
 */
public class PageResult<T> {
    public boolean success;

    public String msg;

    public List<T> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
