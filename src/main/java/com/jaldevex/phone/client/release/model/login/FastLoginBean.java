package com.jaldevex.phone.client.release.model.login;

/**
 * Names an account by phone: quick login (after an SMS code), login-state check and logout.
 */
public class FastLoginBean {

    /**
     * The login, register and unregister beans all inherit this field.
     */
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
