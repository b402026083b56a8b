/*
 * Request input holding a new password and the current one; the constructor takes the new password
 * first.
 */
package com.solmezo.daoshine.bean;

public class UpdatePasswordInput {
    public String newPassword;
    public String password;

    public UpdatePasswordInput(String newPassword, String password) {
        this.newPassword = newPassword;
        this.password = password;
    }
}
