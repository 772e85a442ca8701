// Stand-in for the framework's dialog: fills the Android dialog it is shown in.
package com.yy.framework.core.ui.dialog.frame;

import android.app.Dialog;

public interface BaseDialog {
    void init(Dialog dialog);
}
