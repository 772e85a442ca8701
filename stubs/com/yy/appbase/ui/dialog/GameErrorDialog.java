// Stand-in for the app's game error dialog: a title, a message and a closing button.
package com.yy.appbase.ui.dialog;

import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.framework.core.ui.dialog.frame.BaseDialog;

public class GameErrorDialog implements BaseDialog {
    private final String title;
    private final String msg;
    private final String button;
    private final boolean cancelable;

    public GameErrorDialog(String title, String msg, String button, int type, boolean cancelable) {
        this.title = title;
        this.msg = msg;
        this.button = button;
        this.cancelable = cancelable;
    }

    @Override
    public void init(Dialog dialog) {
        dialog.setTitle(title);
        dialog.setCancelable(cancelable);
        LinearLayout layout = new LinearLayout(dialog.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(dialog.getContext());
        text.setText(msg);
        layout.addView(text);
        Button close = new Button(dialog.getContext());
        close.setText(button);
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(close);
        dialog.setContentView(layout);
    }
}
