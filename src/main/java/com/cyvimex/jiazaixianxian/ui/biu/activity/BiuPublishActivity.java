package com.cyvimex.jiazaixianxian.ui.biu.activity;

import android.app.Activity;

/**
 * Publishes a short post; opened with CAMERA_DATA or showPhotos.
 */
public class BiuPublishActivity extends Activity {
}
