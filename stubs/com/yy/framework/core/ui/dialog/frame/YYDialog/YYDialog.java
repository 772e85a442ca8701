// Stand-in for the framework's dialog: an Android dialog with a theme.
package com.yy.framework.core.ui.dialog.frame.YYDialog;

import android.app.Dialog;
import android.content.Context;

public class YYDialog extends Dialog {
    public YYDialog(Context context, int theme) {
        super(context, theme);
    }
}
