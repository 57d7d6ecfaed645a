/*
 * Holds the result of a keyword song search as a tree of plain mutable beans: a header with a
 * session id, code and message, and a payload with paging numbers, the keyword and a list of song
 * entries. Each song entry carries album, singer and song details, play URLs and file sizes for
 * several qualities, trial-play bounds, and an action object whose three access beans hold one int
 * per quality level. No method computes, checks or converts anything: each getter returns its
 * field as stored and each setter overwrites it. Every nested class is static, so each level can
 * be built on its own and then attached with its parent's setter.
 */
package com.jaldevex.phone.client.release.model.qq;

import java.util.List;

/**
 * 描述： 搜索关键词获取歌曲列表 返回数据
 */
public class SearchListModel {
    //返回头
    private HeaderBean header;
    //返回载荷
    private PayloadBean payload;

    /**
     * Returns whatever reference was last passed to setHeader, or null on a fresh instance,
     * because the field has no initializer. A call such as getHeader().getCode() therefore needs a
     * header to have been set first.
     */
    public HeaderBean getHeader() {
        return header;
    }

    /**
     * Stores the given object itself, not a copy, so later changes made through the caller's
     * reference show up here; passing null clears the header.
     */
    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    /**
     * Like the header, the payload starts as null and is returned as the same object that was
     * stored, so the song list is reachable only after a payload has been attached.
     */
    public PayloadBean getPayload() {
        return payload;
    }

    /**
     * Replaces the whole payload reference, so any previous payload, its list included, is no
     * longer reachable from this model.
     */
    public void setPayload(PayloadBean payload) {
        this.payload = payload;
    }

    /**
     * 描述 返回头
     */
    public static class HeaderBean {
        //Session ID
        private String sessionId;
        //返回Code
        private int code;
        //异常信息
        private String message;

        /**
         * The header and the payload each keep their own sessionId field. Nothing in these classes
         * copies one into the other or compares them, so the two values can differ, and setting
         * one leaves the other untouched.
         */
        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        /**
         * The code is a primitive int, so a header that was never given a code reports 0. A reader
         * cannot tell "never set" apart from "set to 0" through this getter alone.
         */
        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        /**
         * The message starts as null, not as an empty string, so callers that print or compare it
         * should allow for null.
         */
        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * 描述 载荷
     */
    public static class PayloadBean {
        //异常信息
        private String msg;
        //返回Code
        private int ret;
        //Session ID
        private String sessionId;
        //本页歌曲数
        private int curNum;
        //页码
        private int curPage;
        //搜索关键词
        private String keyword;
        //数组 歌曲列表
        private List<ListBean> list;

        /**
         * msg and ret sit beside the header's message and code but are separate storage; writing
         * one pair has no effect on the other, so a reader checking a result must decide which
         * pair to consult.
         */
        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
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

        /**
         * curNum is stored only as given and is never derived from the list. For example,
         * setCurNum(20) together with a three-element list is accepted as is, and getCurNum still
         * returns 20; getList().size() is the count that matches the actual entries.
         */
        public int getCurNum() {
            return curNum;
        }

        public void setCurNum(int curNum) {
            this.curNum = curNum;
        }

        /**
         * Any int is accepted for the page number, including 0 and negative values, since no range
         * check is made here.
         */
        public int getCurPage() {
            return curPage;
        }

        public void setCurPage(int curPage) {
            this.curPage = curPage;
        }

        /**
         * The keyword is kept only as a field; no search or matching against the song entries
         * happens in this class.
         */
        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        /**
         * Returns the very List object handed to setList, not a copy, so adding or removing
         * through the returned list changes this payload. It is null until setList is called, and
         * an empty list and null are two different states a caller has to handle.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Accepts null and any List implementation; the list is used exactly as given, so an
         * unmodifiable list stays unmodifiable when read back.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 描述 歌曲列表
         */
        public static class ListBean {
            //专辑ID
            private int albumId;
            //专辑MID
            private String albumMId;
            //专辑名称
            private String albumName;
            //专辑图片
            private String albumPic;
            //专辑图片（150*150）
            private String albumPic150x150;
            //专辑图片（300*300）
            private String albumPic300x300;
            //专辑图片（500*500）
            private String albumPic500x500;
            //专辑标题
            private String albumTitle;
            //作者
            private String author;
            //头像昵称
            private String avatarNickName;
            //版权
            private int copyright;
            //流派
            private String genre;
            //热门
            private int hot;
            //是否是数字专辑
            private int isDigitalAlbum;
            //是否是独有歌曲
            private int isOnly;
            //语言
            private String language;
            //long audio
            private int longAudioTag;
            //匹配歌词
            private String matchLyric;
            //Opi Play Flag
            private int opiPlayFlag;
            //资源来源
            private int origin;
            //QQ Music Flag
            private int qqMusicFlag;
            //歌手ID
            private int singerId;
            //歌手MID
            private String singerMId;
            //歌手名称
            private String singerName;
            //歌手图片
            private String singerPic;
            //歌手图片（150*150）
            private String singerPic150x150;
            //歌手图片（300*300）
            private String singerPic300x300;
            //歌手图片（500*500）
            private String singerPic500x500;
            //歌手标题
            private String singerTitle;
            //歌曲分享URL
            private String songH5Url;
            //歌曲ID
            private int songId;
            //歌单ID
            private int songListId;
            //歌单名字
            private String songListName;
            //歌单图片
            private String songListPic;
            //歌曲MID
            private String songMId;
            //歌名
            private String songName;
            //歌曲时长
            private int songPlayTime;
            //歌曲播放链接
            private String songPlayUrl;
            //歌曲播放链接HQ品质
            private String songPlayUrlHq;
            //歌曲播放链接SQ品质
            private String songPlayUrlSq;
            //歌曲播放链接标准品质
            private String songPlayUrlStandard;
            //歌曲文件大小
            private int songSize;
            //歌曲文件大小 HQ品质
            private int songSizeHq;
            //歌曲文件大小 SQ品质
            private int songSizeSq;
            //歌曲文件大小 标准品质
            private int songSizeStandard;
            //歌曲标题
            private String songTitle;
            //歌曲版本
            private int songVersion;
            //试听URL
            private String try30sUrl;
            //试听开始
            private int tryBegin;
            //试听结束
            private int tryEnd;
            //试听文件大小
            private int tryFileSize;
            //可试听
            private int tryPlayable;
            //Unplayable Code
            private int unplayableCode;
            //Unplayable Message
            private String unplayableMsg;
            //User Own Rule
            private int userOwnRule;
            //VIP
            private int vip;
            //可播放
            private int Playable;
            //行为能力参数
            private ActionBean action;

            /**
             * Under JavaBeans naming this accessor pair exposes a property called playable, with a
             * lower-case first letter, while the field it reads and writes is named Playable.
             */
            public int getPlayable() {
                return Playable;
            }

            public void setPlayable(int Playable) {
                this.Playable = Playable;
            }

            /**
             * The action object starts as null, so its three access beans can only be reached
             * after setAction has attached one.
             */
            public ActionBean getAction() {
                return action;
            }

            public void setAction(ActionBean action) {
                this.action = action;
            }

            /**
             * Numeric ids such as albumId are 32-bit ints, so they hold values from -2147483648 to
             * 2147483647, and an unset id reads as 0.
             */
            public int getAlbumId() {
                return albumId;
            }

            public void setAlbumId(int albumId) {
                this.albumId = albumId;
            }

            /**
             * albumMId is a separate string from albumId; no code here links or derives one from
             * the other, so both must be set on their own.
             */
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

            /**
             * The sized album picture fields are four independent strings: setting albumPic does
             * not fill the 150, 300 or 500 variants, and each of them stays null until it is set
             * directly.
             */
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

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getAvatarNickName() {
                return avatarNickName;
            }

            public void setAvatarNickName(String avatarNickName) {
                this.avatarNickName = avatarNickName;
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

            public int getIsDigitalAlbum() {
                return isDigitalAlbum;
            }

            public void setIsDigitalAlbum(int isDigitalAlbum) {
                this.isDigitalAlbum = isDigitalAlbum;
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

            public String getMatchLyric() {
                return matchLyric;
            }

            public void setMatchLyric(String matchLyric) {
                this.matchLyric = matchLyric;
            }

            public int getOpiPlayFlag() {
                return opiPlayFlag;
            }

            public void setOpiPlayFlag(int opiPlayFlag) {
                this.opiPlayFlag = opiPlayFlag;
            }

            public int getOrigin() {
                return origin;
            }

            public void setOrigin(int origin) {
                this.origin = origin;
            }

            public int getQqMusicFlag() {
                return qqMusicFlag;
            }

            public void setQqMusicFlag(int qqMusicFlag) {
                this.qqMusicFlag = qqMusicFlag;
            }

            /**
             * As with the album, the numeric singerId and the string singerMId are stored
             * independently and can disagree.
             */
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

            /**
             * The singer picture variants follow the same pattern as the album ones: four separate
             * strings, none of which is filled from another.
             */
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
             * songId and songListId are ints with the same 32-bit range as the other ids, and each
             * reads as 0 when unset.
             */
            public int getSongId() {
                return songId;
            }

            public void setSongId(int songId) {
                this.songId = songId;
            }

            public int getSongListId() {
                return songListId;
            }

            public void setSongListId(int songListId) {
                this.songListId = songListId;
            }

            public String getSongListName() {
                return songListName;
            }

            public void setSongListName(String songListName) {
                this.songListName = songListName;
            }

            public String getSongListPic() {
                return songListPic;
            }

            public void setSongListPic(String songListPic) {
                this.songListPic = songListPic;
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

            /**
             * The play time is a bare int; the class fixes no unit and applies no conversion, so
             * the value reads back exactly as it was set.
             */
            public int getSongPlayTime() {
                return songPlayTime;
            }

            public void setSongPlayTime(int songPlayTime) {
                this.songPlayTime = songPlayTime;
            }

            /**
             * There are four play URL fields, a general one plus one each for the HQ, SQ and
             * standard qualities, each independent of the others. Choosing a quality is left to
             * callers, which pair each URL with the size field of the same suffix, such as
             * getSongPlayUrlHq with getSongSizeHq.
             */
            public String getSongPlayUrl() {
                return songPlayUrl;
            }

            public void setSongPlayUrl(String songPlayUrl) {
                this.songPlayUrl = songPlayUrl;
            }

            public String getSongPlayUrlHq() {
                return songPlayUrlHq;
            }

            public void setSongPlayUrlHq(String songPlayUrlHq) {
                this.songPlayUrlHq = songPlayUrlHq;
            }

            public String getSongPlayUrlSq() {
                return songPlayUrlSq;
            }

            public void setSongPlayUrlSq(String songPlayUrlSq) {
                this.songPlayUrlSq = songPlayUrlSq;
            }

            public String getSongPlayUrlStandard() {
                return songPlayUrlStandard;
            }

            public void setSongPlayUrlStandard(String songPlayUrlStandard) {
                this.songPlayUrlStandard = songPlayUrlStandard;
            }

            /**
             * The file size fields are ints, so each one holds at most 2147483647 and reads as 0
             * when unset.
             */
            public int getSongSize() {
                return songSize;
            }

            public void setSongSize(int songSize) {
                this.songSize = songSize;
            }

            public int getSongSizeHq() {
                return songSizeHq;
            }

            public void setSongSizeHq(int songSizeHq) {
                this.songSizeHq = songSizeHq;
            }

            public int getSongSizeSq() {
                return songSizeSq;
            }

            public void setSongSizeSq(int songSizeSq) {
                this.songSizeSq = songSizeSq;
            }

            public int getSongSizeStandard() {
                return songSizeStandard;
            }

            public void setSongSizeStandard(int songSizeStandard) {
                this.songSizeStandard = songSizeStandard;
            }

            public String getSongTitle() {
                return songTitle;
            }

            public void setSongTitle(String songTitle) {
                this.songTitle = songTitle;
            }

            public int getSongVersion() {
                return songVersion;
            }

            public void setSongVersion(int songVersion) {
                this.songVersion = songVersion;
            }

            public String getTry30sUrl() {
                return try30sUrl;
            }

            public void setTry30sUrl(String try30sUrl) {
                this.try30sUrl = try30sUrl;
            }

            /**
             * tryBegin and tryEnd are stored with no ordering check. A begin of 60 with an end of
             * 30 is kept exactly as given, so a caller that computes a span as tryEnd - tryBegin
             * would get -30.
             */
            public int getTryBegin() {
                return tryBegin;
            }

            public void setTryBegin(int tryBegin) {
                this.tryBegin = tryBegin;
            }

            public int getTryEnd() {
                return tryEnd;
            }

            public void setTryEnd(int tryEnd) {
                this.tryEnd = tryEnd;
            }

            public int getTryFileSize() {
                return tryFileSize;
            }

            public void setTryFileSize(int tryFileSize) {
                this.tryFileSize = tryFileSize;
            }

            public int getTryPlayable() {
                return tryPlayable;
            }

            public void setTryPlayable(int tryPlayable) {
                this.tryPlayable = tryPlayable;
            }

            /**
             * unplayableCode and unplayableMsg are set separately, so a non-zero code may come
             * with a null message and the reverse.
             */
            public int getUnplayableCode() {
                return unplayableCode;
            }

            public void setUnplayableCode(int unplayableCode) {
                this.unplayableCode = unplayableCode;
            }

            public String getUnplayableMsg() {
                return unplayableMsg;
            }

            public void setUnplayableMsg(String unplayableMsg) {
                this.unplayableMsg = unplayableMsg;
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

            /**
             * 描述 行为能力参数
             */
            public static class ActionBean {
                /**
                 * The three access beans have the same eight quality fields but are separate
                 * classes with no shared supertype, so code that reads one cannot take another in
                 * its place without its own overload or conversion.
                 */
                private CacheAccessBean cacheAccess;
                private DownloadAccessBean downloadAccess;
                private PlayAccessBean playAccess;

                /**
                 * Returns null until setCacheAccess is called; each of the three access beans is
                 * attached independently, so any one of them may be absent while the others are
                 * present.
                 */
                public CacheAccessBean getCacheAccess() {
                    return cacheAccess;
                }

                public void setCacheAccess(CacheAccessBean cacheAccess) {
                    this.cacheAccess = cacheAccess;
                }

                public DownloadAccessBean getDownloadAccess() {
                    return downloadAccess;
                }

                public void setDownloadAccess(DownloadAccessBean downloadAccess) {
                    this.downloadAccess = downloadAccess;
                }

                public PlayAccessBean getPlayAccess() {
                    return playAccess;
                }

                public void setPlayAccess(PlayAccessBean playAccess) {
                    this.playAccess = playAccess;
                }

                /**
                 * 描述 数据缓存
                 */
                public static class CacheAccessBean {
                    //ATMOS
                    private int ATMOS;
                    //DOLBY
                    private int DOLBY;
                    //FLYRA
                    private int FLYRA;
                    //FQ
                    private int FQ;
                    //HQ品质
                    private int HQ;
                    //SQ品质
                    private int SQ;
                    //标准品质
                    private int STANDARD;
                    //XQ
                    private int XQ;

                    /**
                     * JavaBeans keeps a name unchanged when its first two letters are upper case,
                     * so getATMOS maps to a property named ATMOS, and getDOLBY, getFQ, getHQ,
                     * getSQ, getSTANDARD and getXQ keep their upper-case names in the same way,
                     * matching their fields.
                     */
                    public int getATMOS() {
                        return ATMOS;
                    }

                    public void setATMOS(int ATMOS) {
                        this.ATMOS = ATMOS;
                    }

                    public int getDOLBY() {
                        return DOLBY;
                    }

                    public void setDOLBY(int DOLBY) {
                        this.DOLBY = DOLBY;
                    }

                    public int getFLYRA() {
                        return FLYRA;
                    }

                    public void setFLYRA(int FLYRA) {
                        this.FLYRA = FLYRA;
                    }

                    public int getFQ() {
                        return FQ;
                    }

                    public void setFQ(int FQ) {
                        this.FQ = FQ;
                    }

                    public int getHQ() {
                        return HQ;
                    }

                    public void setHQ(int HQ) {
                        this.HQ = HQ;
                    }

                    public int getSQ() {
                        return SQ;
                    }

                    public void setSQ(int SQ) {
                        this.SQ = SQ;
                    }

                    public int getSTANDARD() {
                        return STANDARD;
                    }

                    public void setSTANDARD(int STANDARD) {
                        this.STANDARD = STANDARD;
                    }

                    public int getXQ() {
                        return XQ;
                    }

                    public void setXQ(int XQ) {
                        this.XQ = XQ;
                    }
                }

                /**
                 * 描述 数据下载
                 */
                public static class DownloadAccessBean {
                    //ATMOS
                    private int ATMOS;
                    //DOLBY
                    private int DOLBY;
                    //FLYRA
                    private int FLYRA;
                    //FQ
                    private int FQ;
                    //HQ品质
                    private int HQ;
                    //SQ品质
                    private int SQ;
                    //标准品质
                    private int STANDARD;
                    //XQ
                    private int XQ;

                    /**
                     * The download bean repeats the cache bean's eight int fields one for one. A
                     * quality level added to or renamed in one bean has to be changed in all three
                     * to keep the shapes aligned.
                     */
                    public int getATMOS() {
                        return ATMOS;
                    }

                    public void setATMOS(int ATMOS) {
                        this.ATMOS = ATMOS;
                    }

                    public int getDOLBY() {
                        return DOLBY;
                    }

                    public void setDOLBY(int DOLBY) {
                        this.DOLBY = DOLBY;
                    }

                    public int getFLYRA() {
                        return FLYRA;
                    }

                    public void setFLYRA(int FLYRA) {
                        this.FLYRA = FLYRA;
                    }

                    public int getFQ() {
                        return FQ;
                    }

                    public void setFQ(int FQ) {
                        this.FQ = FQ;
                    }

                    public int getHQ() {
                        return HQ;
                    }

                    public void setHQ(int HQ) {
                        this.HQ = HQ;
                    }

                    public int getSQ() {
                        return SQ;
                    }

                    public void setSQ(int SQ) {
                        this.SQ = SQ;
                    }

                    public int getSTANDARD() {
                        return STANDARD;
                    }

                    public void setSTANDARD(int STANDARD) {
                        this.STANDARD = STANDARD;
                    }

                    public int getXQ() {
                        return XQ;
                    }

                    public void setXQ(int XQ) {
                        this.XQ = XQ;
                    }
                }

                /**
                 * 描述 播放
                 */
                public static class PlayAccessBean {
                    //ATMOS
                    private int ATMOS;
                    //DOLBY
                    private int DOLBY;
                    //FLYRA
                    private int FLYRA;
                    //FQ
                    private int FQ;
                    //HQ品质
                    private int HQ;
                    //SQ品质
                    private int SQ;
                    //标准品质
                    private int STANDARD;
                    //XQ
                    private int XQ;

                    /**
                     * The play bean has the same eight fields, each reading as 0 until it is set,
                     * so an access bean that was created but never filled reports 0 for every
                     * quality.
                     */
                    public int getATMOS() {
                        return ATMOS;
                    }

                    public void setATMOS(int ATMOS) {
                        this.ATMOS = ATMOS;
                    }

                    public int getDOLBY() {
                        return DOLBY;
                    }

                    public void setDOLBY(int DOLBY) {
                        this.DOLBY = DOLBY;
                    }

                    public int getFLYRA() {
                        return FLYRA;
                    }

                    public void setFLYRA(int FLYRA) {
                        this.FLYRA = FLYRA;
                    }

                    public int getFQ() {
                        return FQ;
                    }

                    public void setFQ(int FQ) {
                        this.FQ = FQ;
                    }

                    public int getHQ() {
                        return HQ;
                    }

                    public void setHQ(int HQ) {
                        this.HQ = HQ;
                    }

                    public int getSQ() {
                        return SQ;
                    }

                    public void setSQ(int SQ) {
                        this.SQ = SQ;
                    }

                    public int getSTANDARD() {
                        return STANDARD;
                    }

                    public void setSTANDARD(int STANDARD) {
                        this.STANDARD = STANDARD;
                    }

                    public int getXQ() {
                        return XQ;
                    }

                    /**
                     * Like every setter in this tree, it overwrites the field with no check and
                     * returns nothing, so setters can be called in any order and repeated calls
                     * simply keep the last value.
                     */
                    public void setXQ(int XQ) {
                        this.XQ = XQ;
                    }
                }
            }
        }
    }
}
