/*
 * Request input built from an id and a name; content stays null until assigned directly, and
 * toString prints all three fields, showing null as the text null.
 */
package com.solmezo.daoshine.bean;

public class AddQuaInputBean {
    public String authid;
    public String authName;
    public String content;

    public AddQuaInputBean(String authid, String authName) {
        this.authid = authid;
        this.authName = authName;
    }

    @Override
    public String toString() {
        return "AddQuaInputBean{" +
                "authid='" + authid + '\'' +
                ", authName ='" + authName + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
