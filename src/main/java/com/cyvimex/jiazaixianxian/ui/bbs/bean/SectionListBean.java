/*
 * Shapes a section listing: SectionBean is one thread row that may also carry advert data, SubBean
 * is a sub-section name, and SortBean.DataBean.ChoicesBean is one sort choice. The outer classes
 * only nest these types, and the getters return stored values without checks.
 */
package com.cyvimex.jiazaixianxian.ui.bbs.bean;

import com.cyvimex.jiazaixianxian.bean.AdvBean;
import java.util.List;

/**
 * A section's thread list, its sub-sections and its sort choices.
 */
public class SectionListBean {
    /**
     * All values are strings, counts included; fields never set stay null.
     */
    public static class SectionBean {
        private String adtype;
        private String tid;
        /**
         * Advert content for the row as an AdvBean, read through getAdvean.
         */
        private AdvBean advean;
        private String template;
        /**
         * pics may be null or empty; check its size before reading an index.
         */
        private List<String> pics;
        private String avatar;
        private String subject;
        private String views;
        private String time;
        private String author;
        private String default_avatar;
        private String usergroup;
        /**
         * field1 to field5 are generic text slots; nothing here names or interprets their content.
         */
        private String field1;
        private String field2;
        private String field3;
        private String field4;
        private String field5;

        public String getAdtype() {
            return adtype;
        }

        public String getTid() {
            return tid;
        }

        public AdvBean getAdvean() {
            return advean;
        }

        public String getTemplate() {
            return template;
        }

        public List<String> getPics() {
            return pics;
        }

        public String getAvatar() {
            return avatar;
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

        public String getAuthor() {
            return author;
        }

        public String getDefault_avatar() {
            return default_avatar;
        }

        public String getUsergroup() {
            return usergroup;
        }

        public String getField1() {
            return field1;
        }

        public String getField2() {
            return field2;
        }

        public String getField3() {
            return field3;
        }

        public String getField4() {
            return field4;
        }

        public String getField5() {
            return field5;
        }
    }

    /**
     * Only the name is kept for a sub-section.
     */
    public static class SubBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class SortBean {
        public static class DataBean {
            /**
             * SortBean and DataBean declare no fields and only nest ChoicesBean, so code refers to
             * it by the full path SectionListBean.SortBean.DataBean.ChoicesBean.
             */
            public static class ChoicesBean {
                private String fieldname;

                public String getFieldname() {
                    return fieldname;
                }
            }
        }
    }
}
