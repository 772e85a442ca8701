// Stand-in for the app's keep-screen-on helper.
package com.yy.appbase.util;

import android.app.Activity;
import android.view.WindowManager;

public class KeepScreenOnTask {
    public void keepScreenOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
