package com.jaldevex.phone.client.release.model;

/**
 * The signed-in user, as returned by login, register, login-state check and profile update.
 */
public class PersonModel {

    private int code;
    private String msg;
    /**
     * Two levels: data.loginStatus holds the state and data.data the user fields.
     */
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * 0 means still logged in.
         */
        private int loginStatus;
        private DataBean data;

        /**
         * Any value other than 0 means the user is no longer logged in.
         */
        public int getLoginStatus() {
            return loginStatus;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            /**
             * The account; also the MQTT user name.
             */
            private String phone;
            /**
             * Also the MQTT password.
             */
            private String passWord;
            private String userName;
            /**
             * Host-less picture path; callers prepend "http://".
             */
            private String pic;
            /**
             * 1 male, otherwise female.
             */
            private int sex;

            public String getPhone() {
                return phone;
            }

            public String getPassWord() {
                return passWord;
            }

            /**
             * This value doubles as the MQTT password, so a change here affects that login too.
             */
            public void setPassWord(String passWord) {
                this.passWord = passWord;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getPic() {
                return pic;
            }

            public int getSex() {
                return sex;
            }

            /**
             * Any value other than 1 reads as female.
             */
            public void setSex(int sex) {
                this.sex = sex;
            }
        }
    }
}
