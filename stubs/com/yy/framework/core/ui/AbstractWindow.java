// Stand-in for the framework's window: a full-size view with a base layer, kept on the window stack.
package com.yy.framework.core.ui;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class AbstractWindow extends FrameLayout {
    private final UICallBacks callBacks;
    private final String name;
    private final RelativeLayout baseLayer;

    public AbstractWindow(Context context, UICallBacks callBacks, String name) {
        super(context);
        this.callBacks = callBacks;
        this.name = name;
        baseLayer = new RelativeLayout(context);
        addView(baseLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public UICallBacks getUICallBacks() {
        return callBacks;
    }

    public String getName() {
        return name;
    }

    public RelativeLayout getBaseLayer() {
        return baseLayer;
    }

    protected void onShown() {
    }

    protected void onHidden() {
    }

    public enum WindowLayerType {
        USE_ALL_LAYER, USE_BASE_AND_BAR_LAYER, ONLY_USE_BASE_LAYER
    }

    private int windowType;
    private boolean needFullScreen;

    public void setWindowType(int windowType) {
        this.windowType = windowType;
    }

    public void setPushAnimationType(int type) {
    }

    public void setNeedFullScreen(boolean needFullScreen) {
        this.needFullScreen = needFullScreen;
    }

    private RelativeLayout extLayer;

    public AbstractWindow(Context context, UICallBacks callBacks, WindowLayerType layerType, String name) {
        this(context, callBacks, name);
        if (layerType == WindowLayerType.USE_ALL_LAYER) {
            extLayer = new RelativeLayout(context);
            addView(extLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** The layer above the base layer; null for a window that uses only its base layer. */
    public RelativeLayout getExtLayer() {
        return extLayer;
    }

    public int getWindowType() {
        return windowType;
    }
}
