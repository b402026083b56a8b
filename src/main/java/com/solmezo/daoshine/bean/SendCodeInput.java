/*
 * Request input with a phone number and an integer type, fixed at construction.
 */
package com.solmezo.daoshine.bean;

public class SendCodeInput {
    private String phone;
    private int type;

    public SendCodeInput(String phone, int type) {
        this.phone = phone;
        this.type = type;
    }
}
