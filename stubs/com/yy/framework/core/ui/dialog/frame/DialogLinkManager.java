// Stand-in for the framework's dialog chain: shows one dialog at a time in an Android dialog.
package com.yy.framework.core.ui.dialog.frame;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.yy.framework.core.ui.dialog.popmenu.ButtonItem;

import java.util.List;

public class DialogLinkManager {
    private final Context context;
    private Dialog shown;

    public DialogLinkManager(Context context) {
        this.context = context;
    }

    public void showDialog(BaseDialog dialog) {
        dismissDialog();
        shown = new Dialog(context);
        dialog.init(shown);
        shown.show();
    }

    public void dismissDialog() {
        if (shown != null) {
            shown.dismiss();
            shown = null;
        }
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
