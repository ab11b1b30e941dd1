package com.cyvimex.jiazaixianxian.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.cyvimex.common.commonutils.ToastUitl;
import com.yuyh.library.imgsel.ImgSelActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * App-wide helpers: theme colours, design-px scaling, text checks, sign-in and permission checks,
 * and the camera and picture picker.
 */
public class BaseUtil {
    private static final String START_COLOR = "#FF8A65";
    private static final String END_COLOR = "#E8553A";
    /**
     * Where the signed-in user is stored: preferences "user", key "uid".
     */
    public static final String USER_PREFS = "user";

    /**
     * The manifest's "design_width", read once; 0 when absent.
     */
    private static Integer designWidth;

    /**
     * Design px to screen px, by the screen width over the manifest's "design_width" (1:1 when
     * absent).
     */
    public static float AutoPX(int px, Context context) {
        // null means not read yet. It is set to 0 first, so a failed lookup still counts as read
        // and is not retried.
        if (designWidth == null) {
            designWidth = 0;
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // getInt gives 0 for a missing key, which the return below treats as 1:1.
                designWidth = info.metaData == null ? 0 : info.metaData.getInt("design_width");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Example: with design_width 750 on a 1080 px wide screen, 100 design px become 144 screen
        // px. The float division keeps fractions.
        return designWidth <= 0 ? px : px * context.getResources().getDisplayMetrics().widthPixels / (float) designWidth;
    }

    public static String getEndColor() {
        return END_COLOR;
    }

    public static int getEndColor_int() {
        return Color.parseColor(END_COLOR);
    }

    public static int getStartColor_int() {
        return Color.parseColor(START_COLOR);
    }

    /**
     * Unix seconds as text to "yyyy-MM-dd HH:mm"; text that is no number comes back as it is.
     */
    public static String stampToDate(String stamp) {
        try {
            // Multiplying by 1000 turns seconds into milliseconds. The text uses the device's
            // default time zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(stamp.trim()) * 1000));
        } catch (RuntimeException e) {
            return stamp;
        }
    }

    /**
     * Text of only whitespace counts as empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * True when the list is null or has no items.
     */
    public static boolean isList(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * True when a user is signed in; else tells the user to sign in first.
     */
    public static boolean checkLogin(Activity activity) {
        // A missing uid and a blank one both count as signed out.
        if (isEmpty(activity.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE).getString("uid", null))) {
            ToastUitl.showShort("请先登录");
            return false;
        }
        return true;
    }

    /**
     * True when the permission is granted; else asks for it and returns false.
     */
    public static boolean checkSelfPermission(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Returns false even when the user grants the permission in the dialog; the answer arrives
        // later in the activity's result callback, under code 1.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
        return false;
    }

    public static void skipCamera(Activity activity) {
        try {
            // Asks for video capture, not a still photo, and no result comes back to the activity.
            activity.startActivity(new Intent(MediaStore.ACTION_VIDEO_CAPTURE));
        } catch (ActivityNotFoundException e) {
            ToastUitl.showShort("打开相机失败");
        }
    }

    public static void skipImageSelectorFragment(Fragment fragment, String title, int maxNum, int requestCode, boolean needCamera, boolean multiSelect) {
        ImgSelActivity.startActivity(fragment, title, maxNum, multiSelect, requestCode);
    }
}
