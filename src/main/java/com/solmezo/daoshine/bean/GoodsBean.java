/*
 * Serializable goods listing with descriptive text, images, integer flags for invoice, postage and
 * real name, shop id, status fields and its combo entries.
 */
package com.solmezo.daoshine.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsBean implements Serializable {
    public String id;
    public String createTime;
    public String name;
    public String homeImg;
    public String describes;
    public String parameter;
    public String infoImg;
    public int isInvoice;
    public String remarks;
    public String type;
    public int isPostage;
    public String guarantee;
    public String postageInfo;
    public int isRealName;
    public int shopId;
    /**
     * Starts at 2 on every new instance until it is assigned.
     */
    public int auditStatus = 2;
    public int publishStatus;
    public List<GoodMenuBean> realItemComboVos;
}
