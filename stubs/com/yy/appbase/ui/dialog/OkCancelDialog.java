// Stand-in for the app's OK/Cancel dialog: a text and two buttons.
package com.yy.appbase.ui.dialog;

import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.framework.core.ui.dialog.frame.BaseDialog;

public class OkCancelDialog implements BaseDialog {
    private final String content;
    private final String ok;
    private final String cancel;
    private final OkCancelDialogListener listener;

    public OkCancelDialog(String content, String ok, String cancel, OkCancelDialogListener listener) {
        this.content = content;
        this.ok = ok;
        this.cancel = cancel;
        this.listener = listener;
    }

    @Override
    public void init(Dialog dialog) {
        LinearLayout layout = new LinearLayout(dialog.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(dialog.getContext());
        text.setText(content);
        layout.addView(text);
        Button okButton = new Button(dialog.getContext());
        okButton.setText(ok);
        okButton.setOnClickListener(v -> listener.onOk());
        layout.addView(okButton);
        Button cancelButton = new Button(dialog.getContext());
        cancelButton.setText(cancel);
        cancelButton.setOnClickListener(v -> listener.onCancel());
        layout.addView(cancelButton);
        dialog.setContentView(layout);
    }
}
