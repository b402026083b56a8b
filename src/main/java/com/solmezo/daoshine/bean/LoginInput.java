package com.solmezo.daoshine.bean;

/**
 * Login request; sent as the form fields phone and password.
 */
public class LoginInput {
    private String phone;
    private String password;

    public LoginInput(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }
}
