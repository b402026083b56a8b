/*
 * One finance record: product and spec, unit price, quantity, total price, end time, id and image.
 */
package com.solmezo.daoshine.bean;

public class FinanceBean {
    public String totalPrice;
    public String productName;
    public String specsName;
    public int id;
    public long endTime;
    public String imageUrl;
    public String price;
    public int num;
}
