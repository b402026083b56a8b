/*
 * Chart request input holding a date-time string and an integer type.
 */
package com.solmezo.daoshine.bean;

public class FinanceChartInputBean {
    public String dateTime;
    public int type;

    public FinanceChartInputBean(String dateTime, int type) {
        this.dateTime = dateTime;
        this.type = type;
    }
}
