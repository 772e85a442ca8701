// Stand-in for the framework's window manager: windows stack full-size in the Activity's content view.
package com.yy.framework.core.ui;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class WindowManager {
    private final FrameLayout container;
    private final List<AbstractWindow> stack = new ArrayList<>();

    public WindowManager(Activity activity) {
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    public AbstractWindow getCurrentWindow() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public void pushWindow(AbstractWindow window, boolean animated) {
        AbstractWindow previous = getCurrentWindow();
        container.addView(window, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        stack.add(window);
        if (window.getUICallBacks() != null) {
            window.getUICallBacks().onWindowAttach(window);
        }
        if (previous != null) {
            hide(previous);
        }
        show(window);
    }

    private static void show(AbstractWindow window) {
        window.onShown();
        if (window.getUICallBacks() != null) {
            window.getUICallBacks().onWindowShown(window);
        }
    }

    private static void hide(AbstractWindow window) {
        window.onHidden();
        if (window.getUICallBacks() != null) {
            window.getUICallBacks().onWindowHidden(window);
        }
    }

    /** Removes the window; the window below it, if it was on top, is shown again. */
    public void popWindow(boolean animated, AbstractWindow window) {
        boolean wasTop = getCurrentWindow() == window;
        if (!stack.remove(window)) {
            return;
        }
        container.removeView(window);
        hide(window);
        if (window.getUICallBacks() != null) {
            window.getUICallBacks().onWindowDetach(window);
        }
        if (wasTop && getCurrentWindow() != null) {
            show(getCurrentWindow());
        }
    }

    /** Back goes to the top window's callbacks; if none takes it, the window below shows (false on the last). */
    public boolean onBackPressed() {
        AbstractWindow top = getCurrentWindow();
        boolean taken = top != null && top.getUICallBacks() != null
                && top.getUICallBacks().onWindowKeyEvent(top, android.view.KeyEvent.KEYCODE_BACK);
        if (!taken && stack.size() > 1) {
            popWindow(true);
            return true;
        }
        return taken;
    }

    public void popWindow(boolean animated) {
        AbstractWindow top = getCurrentWindow();
        if (top == null) {
            return;
        }
        stack.remove(top);
        hide(top);
        container.removeView(top);
        if (top.getUICallBacks() != null) {
            top.getUICallBacks().onWindowDetach(top);
        }
        if (getCurrentWindow() != null) {
            show(getCurrentWindow());
        }
    }
}
