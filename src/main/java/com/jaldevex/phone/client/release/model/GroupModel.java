package com.jaldevex.phone.client.release.model;

import java.util.List;

/**
 * Device groups of the user (getGroupRelations).
 */
public class GroupModel {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String groupname;
        private String relationgroupid;
        /**
         * Device uids of the group; the first one is addressed for the whole group.
         */
        private List<String> slaveids;

        public String getGroupname() {
            return groupname;
        }

        public String getRelationgroupid() {
            return relationgroupid;
        }

        /**
         * The first uid stands for the whole group, so an empty list leaves the group nothing to
         * address.
         */
        public List<String> getSlaveids() {
            return slaveids;
        }
    }
}
