/*
 * One chart point: a total price kept as a string and an end time as a long.
 */
package com.solmezo.daoshine.bean;

public class ChartBean {
    public String totalPrice;
    public long endTime;
}
