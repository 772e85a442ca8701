// Stand-in for the framework's popup menu item: a text and its action.
package com.yy.framework.core.ui.dialog.popmenu;

public class ButtonItem {
    public final String text;
    public final OnClickListener listener;

    public ButtonItem(String text, OnClickListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick();
    }

    public ButtonItem(String text, int style, OnClickListener listener) {
        this(text, listener);
    }
}
