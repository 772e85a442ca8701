// Stand-in for the framework's dialog manager: shows one dialog at a time.
package com.yy.framework.core.ui.dialog.frame;

import android.app.Dialog;
import android.content.Context;

public class DialogLinkManager {
    private Dialog dialog;

    public DialogLinkManager(Context context) {
    }

    public void showDialog(Dialog dialog) {
        dismissDialog();
        this.dialog = dialog;
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
