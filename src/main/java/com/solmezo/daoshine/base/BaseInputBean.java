/*
 * The constructor sets only data, so interfaceCode stays null until setInterfaceCode fills it in.
 */
package com.solmezo.daoshine.base;

/**
 * 发往 ShopApiManager.END_URL 的请求体：interfaceCode 指明服务器要执行的接口，data 为该接口的参数
 */
public class BaseInputBean {
    public String interfaceCode;

    public Object data;

    public BaseInputBean(Object data) {
        this.data = data;
    }

    public void setInterfaceCode(String interfaceCode) {
        this.interfaceCode = interfaceCode;
    }
}
