package com.solmezo.daoshine.bean;

import java.util.List;

/**
 * Finance detail page: the day's total as text and the rows of that page.
 */
public class FinanceDataBean {
    private String totalPrice;
    private List<FinanceBean> financial;

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<FinanceBean> getFinancial() {
        return financial;
    }

    public void setFinancial(List<FinanceBean> financial) {
        this.financial = financial;
    }
}
