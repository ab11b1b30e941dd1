package com.cyvimex.jiazaixianxian.ui.main.activity;

import android.app.Activity;

/**
 * A video's detail screen; opened with aid and position.
 */
public class VideoInfoActivity extends Activity {
}
