// Stand-in for the app's text view.
package com.yy.base.memoryrecycle.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YYTextView extends TextView {
    public YYTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackgroundToNull() {
        setBackground(null);
    }
}
