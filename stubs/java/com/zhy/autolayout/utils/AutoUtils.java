// Stand-in for the AutoLayout screen adaptation library: scales px sizes to the screen width.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class AutoUtils {
    private static final Set<View> DONE = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    public static void autoSize(View view) {
        float r = 1;
        try {
            Context c = view.getContext();
            Bundle meta = c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Without a positive design_width the ratio stays 1 and sizes are left as they are;
            // AutoLayout instead throws when design_width or design_height is missing from the
            // manifest.
            int design = meta == null ? 0 : meta.getInt("design_width");
            if (design > 0) {
                r = view.getResources().getDisplayMetrics().widthPixels / (float) design;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        scale(view, r);
    }

    private static int s(int v, float r) {
        return Math.round(v * r);
    }

    private static void scale(View v, float r) {
        if (!DONE.add(v)) {
            return;
        }
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp != null) {
            lp.width = lp.width > 0 ? s(lp.width, r) : lp.width;
            lp.height = lp.height > 0 ? s(lp.height, r) : lp.height;
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
                m.setMargins(s(m.leftMargin, r), s(m.topMargin, r), s(m.rightMargin, r), s(m.bottomMargin, r));
            }
            v.setLayoutParams(lp);
        }
        v.setPadding(s(v.getPaddingLeft(), r), s(v.getPaddingTop(), r), s(v.getPaddingRight(), r), s(v.getPaddingBottom(), r));
        if (v instanceof TextView) {
            ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_PX, ((TextView) v).getTextSize() * r);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            scale(((ViewGroup) v).getChildAt(i), r);
        }
    }
}
