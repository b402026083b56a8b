package com.solmezo.daoshine.bean;

/**
 * Password reset request; passNew goes out as the form field password, with phone and code.
 */
public class ForgetPasswordInput {
    private String phone;
    private String passNew;
    private String code;

    public ForgetPasswordInput(String phone, String passNew, String code) {
        this.phone = phone;
        this.passNew = passNew;
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassNew() {
        return passNew;
    }

    public String getCode() {
        return code;
    }
}
