package com.cyvimex.jiazaixianxian.utils;

/**
 * What the share sheet's collect and delete buttons ask of the screen that holds it.
 */
public interface ShareCallBack_Son {
    /**
     * Each method answers one button; the screen holding the sheet does the work.
     */
    void collect();

    void delete();
}
