// Stand-in for the framework's default window.
package com.yy.framework.core.ui;

import android.content.Context;

public class DefaultWindow extends AbstractWindow {
    public DefaultWindow(Context context, UICallBacks callBacks, String name) {
        super(context, callBacks, name);
    }

    private PanelLayer panelLayer;

    public PanelLayer getPanelLayer() {
        if (panelLayer == null) {
            panelLayer = new PanelLayer(getContext());
            addView(panelLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return panelLayer;
    }

    private android.widget.RelativeLayout barLayer;

    /** The layer above the window's content, for bars and floating views. */
    public android.view.ViewGroup getBarLayer() {
        if (barLayer == null) {
            barLayer = new android.widget.RelativeLayout(getContext());
            addView(barLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return barLayer;
    }

    public DefaultWindow(Context context, UICallBacks callBacks, WindowLayerType layerType, String name) {
        super(context, callBacks, name);
    }
}
