// Stand-in for the app's button view.
package com.yy.base.memoryrecycle.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class YYButton extends Button {
    public YYButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
