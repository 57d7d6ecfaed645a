/*
 * Holds a two-part response for one album: a header with a numeric code, a message and a session
 * id, and a payload with the album's own fields plus a list of its singers and a list of its
 * songs. Every class here only stores values through plain getters and setters and computes,
 * validates or converts nothing, so whatever fills the object decides what each field holds.
 * Nested objects and lists stay null until set, and int fields read as 0 until set, so callers
 * should check both before use.
 */
package com.jaldevex.phone.client.release.model.qq;

import java.util.List;

/**
 * The two parts are set independently, so a model with a header but no payload, or the reverse, is
 * possible, and getPayload can return null even when getHeader does not.
 */
public class AlbumModel {

    /**
     * Null until setHeader is called; no header is created here on its own.
     */
    private HeaderBean header;
    private PayloadBean payload;

    /**
     * Returns the stored reference itself, so edits made through it change this model.
     */
    public HeaderBean getHeader() {
        return header;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    /**
     * Returns null when no payload was set; check it before reading album or song fields.
     */
    public PayloadBean getPayload() {
        return payload;
    }

    public void setPayload(PayloadBean payload) {
        this.payload = payload;
    }

    /**
     * Carries the status part of the response; code stays 0 when never set, so a 0 read here
     * cannot tell an explicit 0 from a missing value.
     */
    public static class HeaderBean {

        private int code;
        private String message;
        /**
         * Kept apart from PayloadBean's sessionId; nothing here copies one into the other or
         * checks that they match.
         */
        private String sessionId;

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Album-level data; besides scalar fields it owns two lists whose lengths are not tied to
     * totalNum or to each other by any code here.
     */
    public static class PayloadBean {

        private String albumDesc;
        /**
         * Stored as an int beside the string albumMId; both are kept as given and neither is
         * derived from the other.
         */
        private int albumId;
        private String albumMId;
        private String albumName;
        private String albumPic;
        /**
         * These sized picture fields sit beside albumPic and are each set on their own, so any of
         * them may be null while another is filled.
         */
        private String albumPic150x150;
        private String albumPic300x300;
        private String albumPic500x500;
        private String msg;
        private String publicTime;
        /**
         * Defaults to 0 when absent, like code in the header; the two status fields are separate
         * and never compared here.
         */
        private int ret;
        private String sessionId;
        /**
         * Not kept in step with songInfos: setting either leaves the other unchanged, so a caller
         * wanting the number of songs actually held should use songInfos.size() after a null
         * check.
         */
        private int totalNum;
        /**
         * Null until set; the setter keeps the caller's list reference without copying, so later
         * changes to that list show up here.
         */
        private List<SingerListBean> singerList;
        private List<SongInfosBean> songInfos;

        public String getAlbumDesc() {
            return albumDesc;
        }

        public void setAlbumDesc(String albumDesc) {
            this.albumDesc = albumDesc;
        }

        public int getAlbumId() {
            return albumId;
        }

        public void setAlbumId(int albumId) {
            this.albumId = albumId;
        }

        public String getAlbumMId() {
            return albumMId;
        }

        public void setAlbumMId(String albumMId) {
            this.albumMId = albumMId;
        }

        public String getAlbumName() {
            return albumName;
        }

        public void setAlbumName(String albumName) {
            this.albumName = albumName;
        }

        public String getAlbumPic() {
            return albumPic;
        }

        public void setAlbumPic(String albumPic) {
            this.albumPic = albumPic;
        }

        public String getAlbumPic150x150() {
            return albumPic150x150;
        }

        public void setAlbumPic150x150(String albumPic150x150) {
            this.albumPic150x150 = albumPic150x150;
        }

        public String getAlbumPic300x300() {
            return albumPic300x300;
        }

        public void setAlbumPic300x300(String albumPic300x300) {
            this.albumPic300x300 = albumPic300x300;
        }

        public String getAlbumPic500x500() {
            return albumPic500x500;
        }

        public void setAlbumPic500x500(String albumPic500x500) {
            this.albumPic500x500 = albumPic500x500;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getPublicTime() {
            return publicTime;
        }

        public void setPublicTime(String publicTime) {
            this.publicTime = publicTime;
        }

        public int getRet() {
            return ret;
        }

        public void setRet(int ret) {
            this.ret = ret;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        /**
         * Returns the live list or null; iterating without a null check throws
         * NullPointerException when no singers were set.
         */
        public List<SingerListBean> getSingerList() {
            return singerList;
        }

        public void setSingerList(List<SingerListBean> singerList) {
            this.singerList = singerList;
        }

        /**
         * Same rules as getSingerList: the stored list itself, or null when never set.
         */
        public List<SongInfosBean> getSongInfos() {
            return songInfos;
        }

        public void setSongInfos(List<SongInfosBean> songInfos) {
            this.songInfos = songInfos;
        }

        /**
         * One singer entry; singerId and singerMId are independent fields, and an unset singerId
         * reads as 0.
         */
        public static class SingerListBean {

            private int singerId;
            private String singerMId;
            private String singerName;

            public int getSingerId() {
                return singerId;
            }

            public void setSingerId(int singerId) {
                this.singerId = singerId;
            }

            public String getSingerMId() {
                return singerMId;
            }

            public void setSingerMId(String singerMId) {
                this.singerMId = singerMId;
            }

            public String getSingerName() {
                return singerName;
            }

            public void setSingerName(String singerName) {
                this.singerName = singerName;
            }
        }

        /**
         * One song entry; it repeats album and singer fields that also exist on PayloadBean and
         * SingerListBean, but each copy is stored separately, so nothing here keeps a song's
         * albumName equal to the payload's albumName.
         */
        public static class SongInfosBean {

            /**
             * Named with a capital P while the accessors are getPlayable and setPlayable, so a
             * tool that matches field names sees Playable and one that matches accessor names sees
             * playable.
             */
            private int Playable;
            private int albumId;
            private String albumMId;
            private String albumName;
            private String albumPic;
            private String albumPic150x150;
            private String albumPic300x300;
            private String albumPic500x500;
            private String albumTitle;
            /**
             * Like the other int flags in this class (hot, isOnly, longAudioTag, opiPlayFlag,
             * qqMusicFlag, unplayableCode, userOwnRule, vip), an unset value reads as 0, which the
             * class cannot tell apart from an explicit 0.
             */
            private int copyright;
            private String genre;
            private int hot;
            private int isOnly;
            private String language;
            private int longAudioTag;
            private int opiPlayFlag;
            private String publicTime;
            private int qqMusicFlag;
            private int singerId;
            private String singerMId;
            private String singerName;
            private String singerPic;
            private String singerPic150x150;
            private String singerPic300x300;
            private String singerPic500x500;
            private String singerTitle;
            private String songH5Url;
            private int songId;
            private String songMId;
            private String songName;
            /**
             * Held as an int with no unit conversion; whatever number is stored is returned
             * unchanged.
             */
            private int songPlayTime;
            private String songPlayUrl;
            /**
             * An int, so values above 2147483647 cannot be held here.
             */
            private int songSize;
            private String songTitle;
            private int unplayableCode;
            private int userOwnRule;
            private int vip;

            public int getPlayable() {
                return Playable;
            }

            /**
             * The parameter shares the field's exact name, so this.Playable is what makes the
             * assignment reach the field instead of the parameter.
             */
            public void setPlayable(int Playable) {
                this.Playable = Playable;
            }

            public int getAlbumId() {
                return albumId;
            }

            public void setAlbumId(int albumId) {
                this.albumId = albumId;
            }

            public String getAlbumMId() {
                return albumMId;
            }

            public void setAlbumMId(String albumMId) {
                this.albumMId = albumMId;
            }

            public String getAlbumName() {
                return albumName;
            }

            public void setAlbumName(String albumName) {
                this.albumName = albumName;
            }

            public String getAlbumPic() {
                return albumPic;
            }

            public void setAlbumPic(String albumPic) {
                this.albumPic = albumPic;
            }

            public String getAlbumPic150x150() {
                return albumPic150x150;
            }

            public void setAlbumPic150x150(String albumPic150x150) {
                this.albumPic150x150 = albumPic150x150;
            }

            public String getAlbumPic300x300() {
                return albumPic300x300;
            }

            public void setAlbumPic300x300(String albumPic300x300) {
                this.albumPic300x300 = albumPic300x300;
            }

            public String getAlbumPic500x500() {
                return albumPic500x500;
            }

            public void setAlbumPic500x500(String albumPic500x500) {
                this.albumPic500x500 = albumPic500x500;
            }

            public String getAlbumTitle() {
                return albumTitle;
            }

            public void setAlbumTitle(String albumTitle) {
                this.albumTitle = albumTitle;
            }

            public int getCopyright() {
                return copyright;
            }

            public void setCopyright(int copyright) {
                this.copyright = copyright;
            }

            public String getGenre() {
                return genre;
            }

            public void setGenre(String genre) {
                this.genre = genre;
            }

            public int getHot() {
                return hot;
            }

            public void setHot(int hot) {
                this.hot = hot;
            }

            public int getIsOnly() {
                return isOnly;
            }

            public void setIsOnly(int isOnly) {
                this.isOnly = isOnly;
            }

            public String getLanguage() {
                return language;
            }

            public void setLanguage(String language) {
                this.language = language;
            }

            public int getLongAudioTag() {
                return longAudioTag;
            }

            public void setLongAudioTag(int longAudioTag) {
                this.longAudioTag = longAudioTag;
            }

            public int getOpiPlayFlag() {
                return opiPlayFlag;
            }

            public void setOpiPlayFlag(int opiPlayFlag) {
                this.opiPlayFlag = opiPlayFlag;
            }

            public String getPublicTime() {
                return publicTime;
            }

            public void setPublicTime(String publicTime) {
                this.publicTime = publicTime;
            }

            public int getQqMusicFlag() {
                return qqMusicFlag;
            }

            public void setQqMusicFlag(int qqMusicFlag) {
                this.qqMusicFlag = qqMusicFlag;
            }

            public int getSingerId() {
                return singerId;
            }

            public void setSingerId(int singerId) {
                this.singerId = singerId;
            }

            public String getSingerMId() {
                return singerMId;
            }

            public void setSingerMId(String singerMId) {
                this.singerMId = singerMId;
            }

            public String getSingerName() {
                return singerName;
            }

            public void setSingerName(String singerName) {
                this.singerName = singerName;
            }

            public String getSingerPic() {
                return singerPic;
            }

            public void setSingerPic(String singerPic) {
                this.singerPic = singerPic;
            }

            public String getSingerPic150x150() {
                return singerPic150x150;
            }

            public void setSingerPic150x150(String singerPic150x150) {
                this.singerPic150x150 = singerPic150x150;
            }

            public String getSingerPic300x300() {
                return singerPic300x300;
            }

            public void setSingerPic300x300(String singerPic300x300) {
                this.singerPic300x300 = singerPic300x300;
            }

            public String getSingerPic500x500() {
                return singerPic500x500;
            }

            public void setSingerPic500x500(String singerPic500x500) {
                this.singerPic500x500 = singerPic500x500;
            }

            public String getSingerTitle() {
                return singerTitle;
            }

            public void setSingerTitle(String singerTitle) {
                this.singerTitle = singerTitle;
            }

            public String getSongH5Url() {
                return songH5Url;
            }

            public void setSongH5Url(String songH5Url) {
                this.songH5Url = songH5Url;
            }

            /**
             * Separate from songMId; both are stored as given and either may be set without the
             * other.
             */
            public int getSongId() {
                return songId;
            }

            public void setSongId(int songId) {
                this.songId = songId;
            }

            public String getSongMId() {
                return songMId;
            }

            public void setSongMId(String songMId) {
                this.songMId = songMId;
            }

            public String getSongName() {
                return songName;
            }

            public void setSongName(String songName) {
                this.songName = songName;
            }

            public int getSongPlayTime() {
                return songPlayTime;
            }

            public void setSongPlayTime(int songPlayTime) {
                this.songPlayTime = songPlayTime;
            }

            /**
             * Returned exactly as stored, which is null when the URL was never set.
             */
            public String getSongPlayUrl() {
                return songPlayUrl;
            }

            public void setSongPlayUrl(String songPlayUrl) {
                this.songPlayUrl = songPlayUrl;
            }

            public int getSongSize() {
                return songSize;
            }

            public void setSongSize(int songSize) {
                this.songSize = songSize;
            }

            public String getSongTitle() {
                return songTitle;
            }

            public void setSongTitle(String songTitle) {
                this.songTitle = songTitle;
            }

            public int getUnplayableCode() {
                return unplayableCode;
            }

            public void setUnplayableCode(int unplayableCode) {
                this.unplayableCode = unplayableCode;
            }

            public int getUserOwnRule() {
                return userOwnRule;
            }

            public void setUserOwnRule(int userOwnRule) {
                this.userOwnRule = userOwnRule;
            }

            public int getVip() {
                return vip;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }

        }
    }
}
