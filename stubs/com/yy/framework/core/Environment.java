// Stand-in for the host app's framework environment: the Activity and the window stack in its content view.
package com.yy.framework.core;

import android.app.Activity;
import android.content.Context;

import com.yy.framework.core.ui.WindowManager;

public class Environment {
    private final Activity activity;
    private final WindowManager windowManager;

    public Environment(Activity activity) {
        this.activity = activity;
        MsgDispatcher.reset();
        NotificationCenter.reset();
        this.windowManager = new WindowManager(activity);
    }

    public Context getContext() {
        return activity;
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }
}
