// Stand-in for the XhsEmoticonsKeyboard emoji library: one text emoji.
package com.sj.emoji;

public class EmojiBean {
    public String emoji;

    public EmojiBean(String emoji) {
        this.emoji = emoji;
    }
}
