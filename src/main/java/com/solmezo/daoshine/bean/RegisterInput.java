package com.solmezo.daoshine.bean;

/**
 * Sign-up request; sent as the form fields phone, password and code.
 */
public class RegisterInput {
    private String phone;
    private String password;
    private String code;

    public RegisterInput(String phone, String password, String code) {
        this.phone = phone;
        this.password = password;
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public String getCode() {
        return code;
    }
}
