/*
 * Wraps any reply payload through the type T; the fields are public, and the getters just return
 * them.
 */
package com.galverex.commonlibrary.base;

/**
 * 服务器返回的统一结构：success 为成功标志，msg 为提示信息，data 为数据
 */
public class BaseResult<T> {
    public boolean success;

    public String msg;

    public T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
