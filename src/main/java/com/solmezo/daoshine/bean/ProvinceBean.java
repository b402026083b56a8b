package com.solmezo.daoshine.bean;

/**
 * One row of the province or city list: areaId is the key for the child lookup, areaCode the
 * code stored with the choice.
 */
public class ProvinceBean {
    public String areaId;
    public String areaName;
    public String areaCode;

    public String getAreaCode() {
        return areaCode;
    }
}
