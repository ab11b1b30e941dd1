package com.cyvimex.jiazaixianxian.ui.bbs.activity;

import android.app.Activity;

/**
 * A thread's detail screen; opened with its tid.
 */
public class ThreadInfoActivity extends Activity {
}
