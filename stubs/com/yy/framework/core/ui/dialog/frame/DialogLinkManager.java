// Stand-in for the framework's dialog manager: shows one dialog at a time.
package com.yy.framework.core.ui.dialog.frame;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.yy.framework.core.ui.dialog.popmenu.ButtonItem;

import java.util.List;

public class DialogLinkManager {
    private final Context context;
    private Dialog dialog;

    public DialogLinkManager(Context context) {
        this.context = context;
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

    /** A framework dialog fills an Android dialog that is then shown. */
    public void showDialog(BaseDialog baseDialog) {
        Dialog dialog = new Dialog(context);
        baseDialog.init(dialog);
        showDialog(dialog);
    }

    /** One button per item; a click closes the popup and runs the item. */
    public void showCommonPopupDialog(final List<ButtonItem> items, final boolean cancelable, boolean cancelOutside) {
        showDialog(dialog -> {
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            for (final ButtonItem item : items) {
                Button button = new Button(context);
                button.setText(item.text);
                button.setOnClickListener(v -> {
                    dismissDialog();
                    item.listener.onClick();
                });
                list.addView(button);
            }
            dialog.setContentView(list);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOutside);
        });
    }
}
