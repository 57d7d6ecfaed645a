/*
 * Adds passWord to the phone inherited from FastLoginBean; RegisterBean extends this class with a
 * user name.
 */
package com.jaldevex.phone.client.release.model.login;

/**
 * Login with phone and password.
 */
public class LoginBean extends FastLoginBean {

    private String passWord;

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }
}
