package com.jaldevex.phone.client.release.model;

import java.util.List;

/**
 * VIP packages on sale (getOrderList); the first one is ordered.
 */
public class PayListModel {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Callers order index 0, so an empty list leaves nothing to buy.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String body;
        private String orderday;
        private String ordermonth;
        /**
         * Price in cents, as a numeric string (lowercase f here, unlike PayCodeModel).
         */
        private String totalfee;

        public String getBody() {
            return body;
        }

        public String getOrderday() {
            return orderday;
        }

        public String getOrdermonth() {
            return ordermonth;
        }

        /**
         * A string in cents, so parse "990" as a number and divide by 100 to get 9.90.
         */
        public String getTotalfee() {
            return totalfee;
        }
    }
}
