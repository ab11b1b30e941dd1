/*
 * Holds home-page data as plain shapes: ContentBean is one flat row type whose getters cover post,
 * video and advert fields, and Newslist_Bean is a news row that exposes its row kind to a
 * multi-type list. Nothing here checks or converts values; every getter returns the stored field,
 * or null when it was never set.
 */
package com.cyvimex.jiazaixianxian.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * Home page data: content rows and news list rows.
 */
public class BootBean {
    /**
     * One content row. All values, counts such as views and popularity included, are kept as
     * strings, so callers parse them before any arithmetic.
     */
    public static class ContentBean {
        private String adtype;
        private String type;
        private String cid;
        private String tid;
        /**
         * Advert details for the row as an AdvBean, read through getAdvean; null when never set.
         */
        private AdvBean advean;
        /**
         * pics and img are separate lists; either may be null, so check it before indexing.
         */
        private List<String> pics;
        private String author;
        private String default_avatar;
        private String avatar;
        private String usergroup;
        private String subject;
        private String views;
        private String time;
        private String title;
        private String popularity;
        private String showtime;
        private String lengthtime;
        private String extra;
        private List<String> img;
        private String total;

        public String getAdtype() {
            return adtype;
        }

        public String getType() {
            return type;
        }

        public String getCid() {
            return cid;
        }

        public String getTid() {
            return tid;
        }

        public AdvBean getAdvean() {
            return advean;
        }

        public List<String> getPics() {
            return pics;
        }

        public String getAuthor() {
            return author;
        }

        public String getDefault_avatar() {
            return default_avatar;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUsergroup() {
            return usergroup;
        }

        public String getSubject() {
            return subject;
        }

        public String getViews() {
            return views;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getPopularity() {
            return popularity;
        }

        public String getShowtime() {
            return showtime;
        }

        public String getLengthtime() {
            return lengthtime;
        }

        public String getExtra() {
            return extra;
        }

        public List<String> getImg() {
            return img;
        }

        public String getTotal() {
            return total;
        }
    }

    /**
     * getItemType is what a BaseMultiItemQuickAdapter reads to choose a row layout; nothing in
     * this class sets itemType, so it is 0 unless filled in when the object is built from data.
     */
    public static class Newslist_Bean implements MultiItemEntity {
        private int itemType;

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
