package com.cyvimex.jiazaixianxian.ui.bbs.activity;

import android.app.Activity;

/**
 * The post editor screen.
 */
public class PostActivity extends Activity {
    /**
     * Picture height in px while the editor list is in compact drag mode.
     */
    public static final int SMALL_HEIGHT = 200;
}
