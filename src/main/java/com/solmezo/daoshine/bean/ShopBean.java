/*
 * Shop profile read through Gson. Most fields carry a SerializedName with a camelCase key and a
 * snake_case alternate, so JSON in either naming style fills the same field.
 */
package com.solmezo.daoshine.bean;

import com.google.gson.annotations.SerializedName;

public class ShopBean {
    public String id;
    /**
     * alternate 备用字段名
     */
    @SerializedName(value = "merchantName", alternate = "nick_name")
    public String merchantName;
    /**
     * Fields without SerializedName, such as brokerage, shop_tag, foodImg and view_url, use their
     * Java name as the key under Gson's default naming.
     */
    public String brokerage;
    public String phone;
    public String address;
    public String shop_tag;
    /**
     * If both the main key and its alternate appear in one JSON object, Gson keeps the value it
     * reads last.
     */
    @SerializedName(value = "idCard", alternate = "id_card")
    public String idCard;
    @SerializedName(value = "myIdCardImg", alternate = "my_id_card_img")
    public String myIdCardImg;
    @SerializedName(value = "idCardImg", alternate = "id_card_img")
    public String idCardImg;
    public int state;
    /**
     * Some alternates share no words with the main key, such as extend_one for bankAddress and
     * bank_user for bankName, so renaming a field must keep both keys in its annotation.
     */
    @SerializedName(value = "bankAddress", alternate = "extend_one")
    public String bankAddress;
    @SerializedName(value = "bankCard", alternate = "bank_card")
    public String bankCard;
    @SerializedName(value = "bankName", alternate = "bank_user")
    public String bankName;
    public String contacts;
    public String foodImg;
    public String view_url;
    @SerializedName(value = "otherImg", alternate = "other_img")
    public String otherImg;
    @SerializedName(value = "extendTwo", alternate = "extend_two")
    public String extendTwo;
    @SerializedName(value = "businessImg", alternate = "business_img")
    public String businessImg;

    @SerializedName(value = "bankType", alternate = "bank_type")
    public int bankType;
    @SerializedName(value = "addressCode", alternate = "address_code")
    public String addressCode;
    public int type;
    @SerializedName(value = "openingBank", alternate = "opening_bank")
    public String openingBank;
}
