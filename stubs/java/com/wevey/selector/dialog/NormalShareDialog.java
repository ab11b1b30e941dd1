// Stand-in for the wevey selector dialog library: plain share dialog.
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;

public class NormalShareDialog extends Dialog {
    public NormalShareDialog(Context context) {
        super(context);
    }
}
