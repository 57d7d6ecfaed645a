package com.jaldevex.phone.client.release.model.login;

/**
 * Register or reset password; sent as multipart fields, not as JSON.
 */
public class RegisterBean extends LoginBean {

    /**
     * Only here and in UpdateUserBean; plain login sends no user name.
     */
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
