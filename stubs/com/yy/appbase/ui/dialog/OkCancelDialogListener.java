// Stand-in for the app's OK/Cancel dialog listener.
package com.yy.appbase.ui.dialog;

public interface OkCancelDialogListener {
    void onOk();

    void onCancel();
}
