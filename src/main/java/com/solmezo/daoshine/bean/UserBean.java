/*
 * Serializable user profile with id, names, contact and personal details as strings, an integer
 * category and a pwd field.
 */
package com.solmezo.daoshine.bean;

import java.io.Serializable;

public class UserBean implements Serializable {
    public String id;
    public String nickName;
    public String tag;
    public String headImgUrl;
    public String memberNum;
    public String phone;
    public String sex;
    public String birthday;
    public String address;
    public int category;
    public String realName;
    public String pwd;
}
