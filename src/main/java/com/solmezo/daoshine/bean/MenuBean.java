/*
 * Serializable menu or spec entry with prices, counts, names and a list of TimeCountBean entries.
 */
package com.solmezo.daoshine.bean;

import java.io.Serializable;
import java.util.List;

public class MenuBean implements Serializable {
    public String id;
    private String createTime;
    public String attribute;
    public String platPrice;
    public String price;
    public String num;
    public String normsDescription;
    public String normsName;
    public String numBuy;

    public List<TimeCountBean> makeAppointmentList;

    /**
     * Returns the part before the first T. For example, 12T34 gives 12, and a value starting with
     * T gives an empty string. Null or a value with no T comes back unchanged.
     */
    public String getCreateTime() {
        if (createTime != null && createTime.contains("T")) {
            return createTime.split("T")[0];
        } else {
            return createTime;
        }
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
