/*
 * Draws a badge whose text is the user group name, in white on a rounded rectangle of the theme
 * end colour.
 */
package com.cyvimex.jiazaixianxian.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyvimex.jiazaixianxian.utils.BaseUtil;

/**
 * A small badge showing the user's level, the name of their user group.
 */
public class LevelView extends TextView {
    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        // The radius and padding are raw pixels, so the badge is physically smaller on denser
        // screens; the text size 10 is in sp.
        background.setCornerRadius(8);
        background.setColor(BaseUtil.getEndColor_int());
        setBackgroundDrawable(background);
        setTextColor(0xFFFFFFFF);
        setTextSize(10);
        setPadding(8, 0, 8, 0);
    }

    public void setData(String usergroup) {
        setText(usergroup);
    }
}
