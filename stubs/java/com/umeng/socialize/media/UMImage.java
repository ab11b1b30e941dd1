// Stand-in for the Umeng social share SDK: share image from a resource or a url.
package com.umeng.socialize.media;

import android.content.Context;
import android.net.Uri;

public class UMImage {
    private final Uri uri;

    public UMImage(Context context, int resId) {
        uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
    }

    public UMImage(Context context, String url) {
        uri = Uri.parse(url);
    }

    public Uri asUri() {
        return uri;
    }
}
