// Stand-in for the app's frame layout view.
package com.yy.base.memoryrecycle.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YYFrameLayout extends FrameLayout {
    public YYFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YYFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YYFrameLayout(Context context) {
        super(context);
    }
}
