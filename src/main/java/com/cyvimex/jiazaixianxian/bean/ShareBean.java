package com.cyvimex.jiazaixianxian.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * One button of the share sheet: a platform to share to, or with none an action such as "copy".
 */
public class ShareBean {
    private int icon;
    private String name;
    /**
     * Null for action buttons such as "copy"; then action says what to do.
     */
    private SHARE_MEDIA share_media;
    private String action;

    /**
     * Pass either a platform or an action.
     */
    public ShareBean(int icon, String name, SHARE_MEDIA share_media, String action) {
        this.icon = icon;
        this.name = name;
        this.share_media = share_media;
        this.action = action;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public SHARE_MEDIA getShare_media() {
        return share_media;
    }

    public String getAction() {
        return action;
    }
}
