package com.cyvimex.jiazaixianxian.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.GridView;

import com.cyvimex.jiazaixianxian.utils.SimpleCommonUtils;
import com.sj.emoji.EmojiBean;

import sj.keyboard.interfaces.EmoticonClickListener;

/**
 * An emoji panel: a tap puts the emoji at the caret of the field named by setmContentEdt, the
 * delete key removes what stands before the caret; with no field named, taps do nothing.
 */
public class EmojiLayout extends GridView {
    private EditText mContentEdt;

    public EmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
        setAdapter(SimpleCommonUtils.getCommonAdapter(context, new EmoticonClickListener() {
            @Override
            public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
                // Taps before setmContentEdt are ignored.
                if (mContentEdt == null) {
                    return;
                }
                if (isDelBtn) {
                    SimpleCommonUtils.delClick(mContentEdt);
                } else if (o instanceof EmojiBean && !TextUtils.isEmpty(((EmojiBean) o).emoji)) {
                    // A caret of -1, meaning no selection yet, inserts at the start instead of
                    // throwing.
                    mContentEdt.getText().insert(Math.max(mContentEdt.getSelectionStart(), 0), ((EmojiBean) o).emoji);
                }
            }
        }));
    }

    public void setmContentEdt(EditText mContentEdt) {
        this.mContentEdt = mContentEdt;
    }
}
