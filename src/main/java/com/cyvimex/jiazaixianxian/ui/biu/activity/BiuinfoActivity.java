package com.cyvimex.jiazaixianxian.ui.biu.activity;

import android.app.Activity;

/**
 * A short post's detail screen; opened with name and tid.
 */
public class BiuinfoActivity extends Activity {
}
