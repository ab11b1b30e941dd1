/*
 * Nests one video row type, Data.videoList, inside two holder classes that declare no fields; each
 * row's values are strings plus an image list, returned as stored.
 */
package com.cyvimex.jiazaixianxian.ui.bbs.bean;

import java.util.List;

/**
 * A video list.
 */
public class VideoListBean {
    public static class Data {
        /**
         * The lowercase name is part of the type path, so code refers to
         * VideoListBean.Data.videoList.
         */
        public static class videoList {
            private String extra;
            /**
             * May be null; check it before reading the first image.
             */
            private List<String> img;
            private String title;
            private String popularity;
            private String showtime;
            private String play_time;
            private String cid;

            public String getExtra() {
                return extra;
            }

            public List<String> getImg() {
                return img;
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

            public String getPlay_time() {
                return play_time;
            }

            public String getCid() {
                return cid;
            }
        }
    }
}
