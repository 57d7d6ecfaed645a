/*
 * Reply shape for one home's devices: code, msg and a DataBean whose devices list holds
 * DeviceListModel.DataBean entries.
 */
package com.jaldevex.phone.client.release.model.device;

import com.jaldevex.phone.client.release.model.DeviceListModel;

import java.util.List;

/**
 * Devices of one home (queryDeviceListByHomeId).
 */
public class HomeDeviceListModel {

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
         * Reuses the general device entry type, so the devices of one home and the full device
         * list share one item shape.
         */
        private List<DeviceListModel.DataBean> devices;

        public List<DeviceListModel.DataBean> getDevices() {
            return devices;
        }
    }
}
