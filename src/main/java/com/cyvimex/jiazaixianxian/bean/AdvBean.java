package com.cyvimex.jiazaixianxian.bean;

/**
 * An advert: its picture, title and the link it opens.
 */
public class AdvBean {
    /**
     * Nothing in this class sets these fields.
     */
    private String image;
    private String title;
    private String link;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
