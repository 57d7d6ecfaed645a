package com.jaldevex.phone.client.release.model.pay;

import com.jaldevex.phone.client.release.model.base.PushBaseBean;

/**
 * Orders a VIP package, copied from a PayListModel entry.
 */
public class PayCodeBean extends PushBaseBean {

    private String body;
    private String orderday;
    private String ordermonth;
    /**
     * Cents, as a numeric string.
     */
    private String totalFee;

    public void setBody(String body) {
        this.body = body;
    }

    public void setOrderday(String orderday) {
        this.orderday = orderday;
    }

    public void setOrdermonth(String ordermonth) {
        this.ordermonth = ordermonth;
    }

    /**
     * Cents, so 1990 means 19.90 in the main currency unit; pass digits only.
     */
    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }
}
