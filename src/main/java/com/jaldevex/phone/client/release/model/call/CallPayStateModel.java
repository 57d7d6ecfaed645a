/*
 * Reply model holding a code, a message and an order-state bean; it has only getters, so its
 * values all come from the parsed reply.
 */
package com.jaldevex.phone.client.release.model.call;

/**
 * State of a call-package order.
 */
public class CallPayStateModel {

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
         * 1 paid.
         */
        private int orderStatus;

        /**
         * An absent orderStatus leaves the int at 0, which is not the paid value 1.
         */
        public int getOrderStatus() {
            return orderStatus;
        }
    }
}
