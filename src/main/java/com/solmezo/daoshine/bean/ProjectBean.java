/*
 * Serializable project listing with pricing, images, integer flags, type data and meal entries.
 */
package com.solmezo.daoshine.bean;

import java.io.Serializable;
import java.util.List;

public class ProjectBean implements Serializable {
    public String id;
    public String name;
    public String typeName;
    public String description;
    public String price;
    public String imageUrl;
    public String descriptions;
    public int isLimit;
    public String limitTime;
    public int isRealName;
    public int isReservation;
    public int isIdcard;
    public String typeId;
    public int isRefund;
    public String picUrl;
    /**
     * Starts at 2 on every new instance until it is assigned.
     */
    public int auditStatus = 2;
    public int publishStatus;

    /**
     * Holds the top-level MenuBean of this package, not OrderBean's nested one.
     */
    public List<MenuBean> mealVo;
}
