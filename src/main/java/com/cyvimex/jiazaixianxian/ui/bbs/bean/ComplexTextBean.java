package com.cyvimex.jiazaixianxian.ui.bbs.bean;

import android.text.Editable;

/**
 * One block of the post editor; isPic is its view type (0 picture, 2 type row, -2 subject row,
 * otherwise text).
 */
public class ComplexTextBean {
    /**
     * A view type code, not a flag: 0 picture, 2 type row, -2 subject row, anything else text.
     */
    private int isPic;
    private String text;
    /**
     * Kept beside text; setting one does not update the other.
     */
    private Editable mEditable;
    private String image;

    public ComplexTextBean(int isPic, String text, String image) {
        this.isPic = isPic;
        this.text = text;
        this.image = image;
    }

    public int getIsPic() {
        return isPic;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Editable getmEditable() {
        return mEditable;
    }

    public void setmEditable(Editable mEditable) {
        this.mEditable = mEditable;
    }

    public String getImage() {
        return image;
    }
}
