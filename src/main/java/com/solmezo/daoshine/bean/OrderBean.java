/*
 * Serializable order with product, spec, quantity, total, status codes, refund data and a list of
 * appointment entries of the nested MenuBean type.
 */
package com.solmezo.daoshine.bean;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {
    public String id;
    public long createTime;
    public int num;
    public String orderUseTime;
    public String specsName;
    public String totalPrice;
    public String productName;
    public long endTime;
    public int state;
    public String orderCode;
    public String userPhone;
    public String refuseReason;
    public long applyTime;
    public int applyState;
    public List<MenuBean> makeAppointmentList;

    /**
     * Inside OrderBean this nested name hides the top-level MenuBean of the same package, so
     * makeAppointmentList holds OrderBean.MenuBean entries.
     */
    public static class MenuBean implements Serializable {
        public int num;
        public long createTime;
        public int updateUser;
        public int id;
        public String content;
        public int productId;
        public long updateTime;
        public int createUser;
    }
}
