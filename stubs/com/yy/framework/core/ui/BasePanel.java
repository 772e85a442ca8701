// Stand-in for the framework's panel: a view shown over a window on its panel layer.
package com.yy.framework.core.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class BasePanel extends FrameLayout {
    public BasePanel(Context context) {
        super(context);
    }
}
