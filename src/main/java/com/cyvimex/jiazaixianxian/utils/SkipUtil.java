package com.cyvimex.jiazaixianxian.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cyvimex.jiazaixianxian.bean.AdvBean;

/**
 * Opens the targets of taps that leave the list, such as an advert's link.
 */
public class SkipUtil {
    /**
     * Opens the ad's link in a browser; an ad without a link does nothing.
     */
    public static void adsJump(AdvBean advBean, Context context, boolean isFinish) {
        if (advBean == null || BaseUtil.isEmpty(advBean.getLink())) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(advBean.getLink()));
        // NEW_TASK lets a context that is not an Activity start the browser.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
