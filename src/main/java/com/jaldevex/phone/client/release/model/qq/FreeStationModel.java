package com.jaldevex.phone.client.release.model.qq;

import java.util.List;

/**
 * Free radio stations; callers read only the payload.
 */
public class FreeStationModel {

    private PayloadBean payload;

    public PayloadBean getPayload() {
        return payload;
    }

    public static class PayloadBean {

        /**
         * 0 success; msg tells why otherwise.
         */
        private int ret;
        private String msg;
        private List<RadioInfosBean> radioInfos;

        /**
         * The HTTP client checks only a top-level code, never this nested ret, so callers must
         * test for 0 before reading radioInfos.
         */
        public int getRet() {
            return ret;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * The items are RadioListModel stations, so code written for that type accepts these too.
         */
        public List<RadioInfosBean> getRadioInfos() {
            return radioInfos;
        }

        /**
         * Same station object as in the radio list.
         */
        public static class RadioInfosBean extends RadioListModel.PayloadBean.RadioGroupInfosBean.RadioInfosBean {
        }
    }
}
