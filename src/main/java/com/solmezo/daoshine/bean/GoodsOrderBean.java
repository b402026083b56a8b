/*
 * Serializable goods order record holding buyer, shop, item and combo ids, amounts, shipping,
 * payment and status data.
 */
package com.solmezo.daoshine.bean;

import java.io.Serializable;

public class GoodsOrderBean implements Serializable {
    public int userId;
    public String updateTime;
    public String iteminfoName;
    /**
     * endTime and createTime are numeric longs, while updateTime, consignTime, cancelTime and
     * paymentTime are strings, so each kind needs its own conversion.
     */
    public long endTime;
    public String consignTime;
    public String orderCode;
    public int orderStatus;
    public String totalFee;
    public String shippingCode;
    public int realItemComboId;
    public String itemName;
    public String homeImg;
    /**
     * Money comes both as strings (totalFee, price) and as doubles (brokerage, postFee, payment),
     * so do not mix them without converting.
     */
    public double brokerage;
    public long createTime;
    public String shippingName;
    public String cancelTime;
    public double postFee;
    public String paymentTime;
    public String price;
    public String isOrderReminder;
    public String buyerRate;
    public String buyerNick;
    public String shopName;
    public int shopId;
    public String userPhone;
    public int isRefund;
    public int realItemId;
    public String buyerMessage;
    public String realOrderId;
    public double payment;
    public String payCode;
    public int num;
    public int paymentType;
    public String isRefundApply;
    public int addressId;
}
