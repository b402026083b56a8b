/*
 * Paged request input that adds a date-time string to the page number kept by BasePageInput.
 */
package com.solmezo.daoshine.bean;

import com.galverex.commonlibrary.base.BasePageInput;

public class FinanceInputBean extends BasePageInput {
    public FinanceInputBean(int page, String dateTime) {
        super(page);
        this.dateTime=dateTime;
    }
    public String dateTime;
}
