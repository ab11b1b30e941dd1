// Stand-in for the XhsEmoticonsKeyboard library: an emoticon given by its text content.
package sj.keyboard.data;

public class EmoticonEntity {
    private final String content;

    public EmoticonEntity(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
