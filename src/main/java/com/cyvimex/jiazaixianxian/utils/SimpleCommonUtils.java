/*
 * Builds the emoji list once from the emoji library's mipmap resource fields and serves it to the
 * emoticon panel and the text fields. emojis() fills sEmojis, the panel's items, and sCodePoints,
 * the set the edit filter checks, so it must run before the filter does. The filter enlarges emoji
 * as the text changes. delClick removes whole code points, so an emoji's surrogate pair is never
 * split.
 */
package com.cyvimex.jiazaixianxian.utils;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.RelativeSizeSpan;
import android.widget.EditText;

import com.sj.emoji.EmojiBean;
import com.sj.emoji.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import sj.keyboard.adpater.EmoticonsAdapter;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.interfaces.EmoticonFilter;
import sj.keyboard.widget.EmoticonsEditText;

/**
 * The emoji set and its helpers for the emoticon fields: the emoji are the code points named by
 * com.sj.emoji.R's mipmap entries (emoji_0x1f319 is U+1F319), in the order of their ids.
 */
public class SimpleCommonUtils {
    /**
     * Both statics are written only inside the synchronized emojis(), in the same pass.
     */
    private static List<EmojiBean> sEmojis;
    private static Set<Integer> sCodePoints;

    private static synchronized List<EmojiBean> emojis() {
        if (sEmojis == null) {
            List<Field> fields = new ArrayList<>();
            Collections.addAll(fields, R.mipmap.class.getFields());
            // Sorting by each field's int value puts the panel in resource-id order, since
            // getFields() gives no fixed order.
            Collections.sort(fields, new Comparator<Field>() {
                @Override
                public int compare(Field a, Field b) {
                    try {
                        return Integer.compare(a.getInt(null), b.getInt(null));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
            sEmojis = new ArrayList<>();
            sCodePoints = new HashSet<>();
            for (Field field : fields) {
                // Every field name must be emoji_0x followed by hex digits; emoji_0x1f319 gives
                // 0x1F319, which is 127769.
                int codePoint = Integer.parseInt(field.getName().substring("emoji_0x".length()), 16);
                sCodePoints.add(codePoint);
                // Code points above 0xFFFF, such as 0x1F319, become a two-char surrogate pair.
                sEmojis.add(new EmojiBean(new String(Character.toChars(codePoint))));
            }
        }
        return sEmojis;
    }

    /**
     * Installs the emoji filter: emoji typed or inserted into the field are drawn a little larger
     * than the text around them.
     */
    public static void initEmoticonsEditText(EmoticonsEditText etContent) {
        // Called first so that sCodePoints is filled before the filter reads it.
        emojis();
        etContent.addEmoticonFilter(new EmoticonFilter() {
            @Override
            public void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {
                Editable editable = editText.getText();
                // Clamped so that a change report reaching past the current text cannot index
                // beyond it.
                int end = Math.min(start + lengthAfter, editable.length());
                // Steps by code point: for U+1F319 at index 3 the next index is 5, so each pair is
                // checked once.
                for (int i = start; i < end; i += Character.charCount(editable.toString().codePointAt(i))) {
                    int codePoint = editable.toString().codePointAt(i);
                    if (sCodePoints.contains(codePoint)) {
                        // The span covers the whole pair, and 1.2f draws the emoji at 120% of the
                        // surrounding text size.
                        editable.setSpan(new RelativeSizeSpan(1.2f), i, i + Character.charCount(codePoint), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        });
    }

    public static EmoticonsAdapter getCommonAdapter(Context context, EmoticonClickListener emoticonClickListener) {
        return new EmoticonsAdapter(context, emojis(), emoticonClickListener);
    }

    /**
     * Deletes the selection, or else the character or emoji before the caret.
     */
    public static void delClick(EditText editText) {
        Editable editable = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start != end) {
            // Taking the min and max covers a selection made backwards, where start is greater
            // than end.
            editable.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            // Moves back one code point, not one char: after "abc" plus U+1F319 with the caret at
            // 5, chars 3 to 5 are deleted. With the caret at 0 nothing happens.
            editable.delete(Character.offsetByCodePoints(editable, start, -1), start);
        }
    }
}
