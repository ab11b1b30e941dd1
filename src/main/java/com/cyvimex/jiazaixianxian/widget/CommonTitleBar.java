/*
 * Builds a horizontal bar in code, with the avatar at the left, a weighted tab strip in the middle
 * and a blank spacer at the right. setUser fills the avatar from preferences. setBiuTabLayout
 * makes one TextView per ViewPager page, wires taps to setCurrentItem and page changes to markTab,
 * which colours the current tab. setBiuTabLayout needs a ViewPager that already has its adapter.
 */
package com.cyvimex.jiazaixianxian.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.jiazaixianxian.utils.BaseUtil;

/**
 * The title bar: the user's avatar, then one tab per page of a ViewPager, the current one marked.
 */
public class CommonTitleBar extends LinearLayout {
    private ImageView imgUser;
    private LinearLayout tabs;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // 36dp in pixels: at density 2.0 this is 72 px, with a 24 px left margin.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        imgUser = new ImageView(context);
        LayoutParams params = new LayoutParams(size, size);
        params.setMargins(size / 3, 0, 0, 0);
        addView(imgUser, params);
        tabs = new LinearLayout(context);
        tabs.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 gives the tab strip all the width that the avatar and spacer
        // leave.
        addView(tabs, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // The spacer is as wide as the avatar plus its margin, 96 px at density 2.0, so the tabs
        // sit centred on the bar.
        addView(new View(context), new LayoutParams(size + size / 3, 0));
    }

    /**
     * Shows the signed-in user's avatar (preferences "user", key "avatar"), else a plain circle.
     */
    public void setUser() {
        // The grey circle is set first, so it shows when no avatar is stored and until the loaded
        // image replaces it.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.LTGRAY);
        imgUser.setImageDrawable(circle);
        String avatar = getContext().getSharedPreferences(BaseUtil.USER_PREFS, Context.MODE_PRIVATE).getString("avatar", null);
        if (!BaseUtil.isEmpty(avatar)) {
            ImageLoaderUtils.displayCircle(getContext(), imgUser, avatar);
        }
    }

    public void setBiuTabLayout(final ViewPager viewPager) {
        // Old tabs are removed so a repeat call does not duplicate them; each call still adds
        // another page listener.
        tabs.removeAllViews();
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            // Copied into a final local so each click listener keeps its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setTextSize(17);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(size(16), 0, size(16), 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabs.addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTab(position);
            }
        });
        // Marks the page shown now, because the listener fires only on later changes.
        markTab(viewPager.getCurrentItem());
    }

    private void markTab(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setSelected(i == position);
            // The current tab takes the theme end colour and the rest are grey; setSelected lets
            // state-based styling follow the same tab.
            tab.setTextColor(i == position ? BaseUtil.getEndColor_int() : Color.GRAY);
        }
    }

    /**
     * Converts dp to pixels, dropping any fraction; 16dp at density 1.5 is 24 px.
     */
    private int size(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
