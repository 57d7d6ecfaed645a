/*
 * Carries a sheet or album's header texts, song ids and type between screens. It has only getters
 * and setters with no checks, so any field may be null when read.
 */
package com.jaldevex.phone.client.release.view.migu.sheet.model;

import com.jaldevex.phone.client.release.model.base.BaseModel;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;

import java.util.List;

/**
 * Header and songs of a sheet or album, handed to SheetMusicActivity and SheetMsgActivity.
 */
public class SheetIntentModel extends BaseModel {

    /**
     * Main heading of the sheet.
     */
    private String title;
    /**
     * Description text.
     */
    private String info;
    /**
     * Kept as a plain string; no loading or checking happens here.
     */
    private String picUrl;
    /**
     * A string as received; it is not parsed or formatted here.
     */
    private String createTime;
    /**
     * Title of the tool bar, e.g. "专辑".
     */
    private String toolName;
    /**
     * The setter stores the caller's list itself, so later changes to that list show through.
     */
    private List<String> songIds;
    /**
     * Tells receiving screens which kind of source the ids come from.
     */
    private MiguTypeEnum typeEnum;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getToolName() {
        return toolName;
    }

    public void setToolName(String toolName) {
        this.toolName = toolName;
    }

    public List<String> getSongIds() {
        return songIds;
    }

    public void setSongIds(List<String> songIds) {
        this.songIds = songIds;
    }

    public MiguTypeEnum getTypeEnum() {
        return typeEnum;
    }

    public void setTypeEnum(MiguTypeEnum typeEnum) {
        this.typeEnum = typeEnum;
    }
}
