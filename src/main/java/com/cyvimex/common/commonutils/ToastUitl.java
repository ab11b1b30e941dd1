/*
 * Shows a short toast through the application context, so it needs no Activity but relies on
 * BaseApplication having been created.
 */
package com.cyvimex.common.commonutils;

import android.widget.Toast;

import com.cyvimex.common.baseapp.BaseApplication;

public class ToastUitl {
    public static void showShort(String message) {
        Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}
