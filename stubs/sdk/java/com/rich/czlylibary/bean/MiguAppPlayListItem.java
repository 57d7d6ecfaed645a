// Stands in for the SDK playlist bean.
package com.rich.czlylibary.bean;

import java.util.List;

public class MiguAppPlayListItem {
    private String playListId;
    private String playListName;
    private String summary;
    private String image;
    private String createTime;
    private String updateTime;
    private String contentCount;
    private List<MiguAppContentItem> contentList;

    public String getPlayListId() {
        return playListId;
    }

    public void setPlayListId(String playListId) {
        this.playListId = playListId;
    }

    public String getPlayListName() {
        return playListName;
    }

    public void setPlayListName(String playListName) {
        this.playListName = playListName;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setContentCount(String contentCount) {
        this.contentCount = contentCount;
    }

    public List<MiguAppContentItem> getContentList() {
        return contentList;
    }
}
