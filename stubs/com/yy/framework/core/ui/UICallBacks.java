// Stand-in for the framework's window callbacks.
package com.yy.framework.core.ui;

public interface UICallBacks {
    void onWindowAttach(AbstractWindow window);

    void onWindowDetach(AbstractWindow window);

    void onWindowShown(AbstractWindow window);

    void onWindowHidden(AbstractWindow window);

    default boolean onWindowKeyEvent(AbstractWindow window, int keyCode) {
        return false;
    }
}
