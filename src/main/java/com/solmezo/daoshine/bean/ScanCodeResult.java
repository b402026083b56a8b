/*
 * Serializable scan result with order code, phone, name and quantity, all kept as strings.
 */
package com.solmezo.daoshine.bean;

import java.io.Serializable;

public class ScanCodeResult implements Serializable {
    public String orderCode;
    public String phone;
    public String name;
    public String num;
}
