// Stand-in for the XhsEmoticonsKeyboard library: emoticon/delete key tap callback.
package sj.keyboard.interfaces;

public interface EmoticonClickListener {
    void onEmoticonClick(Object o, int actionType, boolean isDelBtn);
}
