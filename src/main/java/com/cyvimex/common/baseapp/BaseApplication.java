package com.cyvimex.common.baseapp;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for helpers that have none of their own.
 */
public class BaseApplication extends Application {
    private static BaseApplication baseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set once here, so getAppContext returns null until the application object is created.
        baseApplication = this;
    }

    public static Context getAppContext() {
        return baseApplication;
    }
}
