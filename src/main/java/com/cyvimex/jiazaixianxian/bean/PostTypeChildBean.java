package com.cyvimex.jiazaixianxian.bean;

/**
 * One option of a parent post type: its title and the value the user fills in.
 */
public class PostTypeChildBean {
    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    /**
     * The only setter: the option adapter writes the user's typed text here as it changes.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
