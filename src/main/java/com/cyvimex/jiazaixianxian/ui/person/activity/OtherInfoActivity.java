package com.cyvimex.jiazaixianxian.ui.person.activity;

import android.app.Activity;

/**
 * Another user's profile; opened with their uid.
 */
public class OtherInfoActivity extends Activity {
}
