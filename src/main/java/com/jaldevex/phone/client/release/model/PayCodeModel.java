package com.jaldevex.phone.client.release.model;

/**
 * Reply to a VIP order: the payment QR code, or payStatus "fail" with the reason in body.
 */
public class PayCodeModel {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Check for "fail" before using qrcode; in that case body holds the reason.
         */
        private String payStatus;
        private String body;
        private String qrcode;
        /**
         * Price in cents, as a numeric string.
         */
        private String totalFee;

        public String getPayStatus() {
            return payStatus;
        }

        public String getBody() {
            return body;
        }

        public String getQrcode() {
            return qrcode;
        }

        /**
         * A string in cents, so "1990" stands for 19.90.
         */
        public String getTotalFee() {
            return totalFee;
        }
    }
}
