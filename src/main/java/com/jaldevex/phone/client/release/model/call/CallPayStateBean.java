package com.jaldevex.phone.client.release.model.call;

/**
 * Asks for the state of a call-package order of the current account.
 */
public class CallPayStateBean extends CallStateBean {

    private String orderNo;

    /**
     * Takes the orderNo from CallPayModel; the account fields come from CallStateBean.
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
