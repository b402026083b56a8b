/*
 * Request input holding two private strings that are reached through getters and setters; toString
 * prints both and shows null as the text null.
 */
package com.solmezo.daoshine.bean;

public class ThirdValidInput {
    /**
     * 授权类型
     */
    private String type;
    /**
     * 第三方ID
     */
    private String thirdID;

    public ThirdValidInput(String type, String thirdID) {
        this.type = type;
        this.thirdID = thirdID;
    }

    @Override
    public String toString() {
        return "ThirdValidInput{" +
                "type='" + type + '\'' +
                ", thirdID='" + thirdID + '\'' +
                '}';
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getThirdID() {
        return thirdID;
    }

    public void setThirdID(String thirdID) {
        this.thirdID = thirdID;
    }
}
