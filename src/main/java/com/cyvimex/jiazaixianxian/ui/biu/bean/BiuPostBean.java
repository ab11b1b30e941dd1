/*
 * Holds one post's ids, author and text, plus the replies shown under it.
 */
package com.cyvimex.jiazaixianxian.ui.biu.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A short post on the newest page with the replies stored for it.
 */
public class BiuPostBean {
    private String tid;
    private String pid;
    private String cid;
    private String username;
    private String message;
    private List<ReplyBean> replies;

    public String getTid() {
        return tid;
    }

    public String getPid() {
        return pid;
    }

    public String getCid() {
        return cid;
    }

    public String getUsername() {
        return username;
    }

    public String getMessage() {
        return message;
    }

    /**
     * A null list is replaced by an empty one kept in the field, so callers can add replies and
     * the next call returns that same list.
     */
    public List<ReplyBean> getReplies() {
        if (replies == null) {
            replies = new ArrayList<>();
        }
        return replies;
    }

    public static class ReplyBean {
        private String comment;

        public ReplyBean(String comment) {
            this.comment = comment;
        }

        public String getComment() {
            return comment;
        }
    }
}
