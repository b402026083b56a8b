/*
 * One ranking row: product and spec names, image URL, id and a numeric total price.
 */
package com.solmezo.daoshine.bean;

public class ChartRankBean {
    public String productName;
    public String specsName;
    public String imageUrl;
    public int id;
    public double totalPrice;
}
