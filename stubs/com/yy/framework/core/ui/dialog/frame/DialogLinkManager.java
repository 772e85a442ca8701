// Stand-in for the framework's dialog manager: shows one dialog at a time, an Android one or one it fills.
package com.yy.framework.core.ui.dialog.frame;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.yy.framework.core.ui.dialog.popmenu.ButtonItem;

import java.util.List;

public class DialogLinkManager {
    private Dialog dialog;
    private final Context context;

    public DialogLinkManager(Context context) {
        this.context = context;
    }

    public void showDialog(BaseDialog dialog) {
        Dialog shown = new Dialog(context);
        dialog.init(shown);
        showDialog(shown);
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

    /** One button per item; a click closes the popup and runs the item. */
    public void showCommonPopupDialog(List<ButtonItem> items, boolean cancelable, boolean cancelOutside) {
        showDialog((BaseDialog) popup -> {
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            for (ButtonItem item : items) {
                Button button = new Button(context);
                button.setText(item.text);
                button.setOnClickListener(v -> {
                    dismissDialog();
                    item.listener.onClick();
                });
                list.addView(button);
            }
            popup.setContentView(list);
            popup.setCancelable(cancelable);
            popup.setCanceledOnTouchOutside(cancelOutside);
        });
    }
}
