// Stand-in for the framework's panel layer of a window: shows and hides panels over it.
package com.yy.framework.core.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class PanelLayer extends FrameLayout {
    public PanelLayer(Context context) {
        super(context);
    }

    public void showPanel(BasePanel panel, boolean animate) {
        if (panel.getParent() == null) {
            addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void hidePanel(BasePanel panel, boolean animate) {
        removeView(panel);
    }
}
