package com.jaldevex.phone.client.release.model.call;

/**
 * Reply to buyCallPackage: the order to pay and its QR code.
 */
public class CallPayModel {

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
         * Sent back through CallPayStateBean.setOrderNo to ask for this order's state.
         */
        private String orderNo;
        private String qrcodeUrl;
        /**
         * Shown as given, no unit conversion.
         */
        private String orderPrice;

        public String getOrderNo() {
            return orderNo;
        }

        public String getQrcodeUrl() {
            return qrcodeUrl;
        }

        public String getOrderPrice() {
            return orderPrice;
        }
    }
}
