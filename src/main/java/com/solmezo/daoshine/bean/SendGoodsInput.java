/*
 * Request input carrying an id, an order code and an order name, all set in the constructor.
 */
package com.solmezo.daoshine.bean;

public class SendGoodsInput {
    public String id;
    public String orderCode;
    public String orderName;

    public SendGoodsInput(String id, String orderCode, String orderName) {
        this.id = id;
        this.orderCode = orderCode;
        this.orderName = orderName;
    }
}
