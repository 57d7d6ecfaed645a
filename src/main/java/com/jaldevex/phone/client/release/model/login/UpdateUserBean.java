package com.jaldevex.phone.client.release.model.login;

import com.jaldevex.phone.client.release.model.base.PushBaseBean;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

import java.io.File;

/**
 * Profile update of the current account (sent as multipart fields); pic may be null to keep the
 * old picture.
 */
public class UpdateUserBean extends PushBaseBean {

    /**
     * The current account, read once at construction; it names whose profile changes.
     */
    private String phone = FunctionUtils.getInstance().getUserAccount();
    /**
     * Leave this unset when only text fields change, so the old picture stays.
     */
    private File pic;
    /**
     * "1" male, as text here although PersonModel holds an int.
     */
    private String sex;
    private String userName;

    public String getPhone() {
        return phone;
    }

    public File getPic() {
        return pic;
    }

    public void setPic(File pic) {
        this.pic = pic;
    }

    /**
     * Text, so PersonModel's int must become a string, e.g. 1 becomes "1", before it is set here.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
