/*
 * Starts the app's screen by putting a BiuMainFragment into the window's content view.
 */
package com.cyvimex.jiazaixianxian.ui.main.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.cyvimex.jiazaixianxian.ui.main.fragment.BiuMainFragment;

/**
 * The launcher screen: shows the main fragment.
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only on first creation; after recreation the fragment manager restores the
        // fragment, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new BiuMainFragment())
                    .commit();
        }
    }
}
