/*
 * Pairs an Authorization string with a UserBean through getters and setters; because the field
 * name is capitalised, Gson's default naming uses Authorization as the key.
 */
package com.solmezo.daoshine.bean;

public class UserData {
    private String Authorization;
    private UserBean user;

    public String getAuthorization() {
        return Authorization;
    }

    public void setAuthorization(String authorization) {
        Authorization = authorization;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
