/*
 * Serializable combo entry with price, quantity, name and details, all kept as strings.
 */
package com.solmezo.daoshine.bean;

import java.io.Serializable;

public class GoodMenuBean implements Serializable {
    public String price;
    public String num;
    public String name;
    public String details;
}
