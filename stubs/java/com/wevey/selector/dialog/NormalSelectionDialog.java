// Stand-in for the wevey selector dialog library: bottom dialog of item buttons.
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class NormalSelectionDialog {
    private final Builder b;
    private final Dialog dialog;
    private final LinearLayout items;

    private NormalSelectionDialog(Builder b) {
        this.b = b;
        dialog = new Dialog(b.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        if (b.titleVisible) {
            TextView title = style(new TextView(b.context), b.titleText, b.titleTextSize, b.titleTextColor);
            title.setGravity(Gravity.CENTER);
            root.addView(title, -1, dp(b.titleHeight));
        }
        items = new LinearLayout(b.context);
        items.setOrientation(LinearLayout.VERTICAL);
        root.addView(items);
        Button cancel = style(new Button(b.context), b.cancelText, b.itemTextSize, b.itemTextColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel, -1, dp(b.itemHeight));
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(b.cancelOutside);
        Window w = dialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setLayout((int) (b.context.getResources().getDisplayMetrics().widthPixels * b.itemWidth), -2);
    }

    private int dp(int v) {
        return Math.round(v * b.context.getResources().getDisplayMetrics().density);
    }

    private static <V extends TextView> V style(V v, String text, int sp, int color) {
        v.setText(text);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        v.setTextColor(color);
        return v;
    }

    public void setDataList(List<String> data) {
        items.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final Button btn = style(new Button(b.context), data.get(i), b.itemTextSize, b.itemTextColor);
            final int position = i;
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (b.listener != null) {
                        b.listener.onItemClick(btn, position);
                    }
                }
            });
            items.addView(btn, -1, dp(b.itemHeight));
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public static class Builder {
        final Context context;
        boolean titleVisible;
        int titleHeight = 50;
        String titleText;
        int titleTextSize = 14;
        int titleTextColor = 0xFF888888;
        int itemHeight = 50;
        float itemWidth = 1f;
        int itemTextColor = 0xFF000000;
        int itemTextSize = 16;
        String cancelText = "取消";
        DialogOnItemClickListener listener;
        boolean cancelOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setlTitleVisible(boolean visible) {
            titleVisible = visible;
            return this;
        }

        public Builder setTitleHeight(int dp) {
            titleHeight = dp;
            return this;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        public Builder setTitleTextSize(int sp) {
            titleTextSize = sp;
            return this;
        }

        public Builder setTitleTextColor(int colorResId) {
            titleTextColor = context.getResources().getColor(colorResId);
            return this;
        }

        public Builder setItemHeight(int dp) {
            itemHeight = dp;
            return this;
        }

        public Builder setItemWidth(float fraction) {
            itemWidth = fraction;
            return this;
        }

        public Builder setItemTextColor(int colorResId) {
            itemTextColor = context.getResources().getColor(colorResId);
            return this;
        }

        public Builder setItemTextSize(int sp) {
            itemTextSize = sp;
            return this;
        }

        public Builder setCancleButtonText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setOnItemListener(DialogOnItemClickListener l) {
            listener = l;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            cancelOutside = cancel;
            return this;
        }

        public NormalSelectionDialog build() {
            return new NormalSelectionDialog(this);
        }
    }
}
