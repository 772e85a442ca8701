// Stand-in for the app's top toasts: shows an Android toast.
package com.yy.appbase.ui.toast;

import android.widget.Toast;

import com.yy.base.env.RuntimeContext;

public class TopToastUtils {
    public static void showErrorToast(String text, int duration) {
        Toast.makeText(RuntimeContext.sApplicationContext, text, duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    public static void showToast(String text, int duration) {
        showErrorToast(text, duration);
    }
}
