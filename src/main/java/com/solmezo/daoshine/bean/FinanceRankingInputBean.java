/*
 * Paged ranking request input: BasePageInput's page number plus a date-time string and an integer
 * type, all set by the constructor.
 */
package com.solmezo.daoshine.bean;

import com.galverex.commonlibrary.base.BasePageInput;

public class FinanceRankingInputBean extends BasePageInput {
    public String dateTime;
    public int type;
    public FinanceRankingInputBean(int page, String dateTime, int type) {
        super(page);
        this.dateTime=dateTime;
        this.type=type;
    }
}
