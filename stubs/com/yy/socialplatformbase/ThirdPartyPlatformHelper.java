// Stand-in for the share platforms' helper: asks the package manager whether an app is installed.
package com.yy.socialplatformbase;

import android.content.Context;
import android.content.pm.PackageManager;

public class ThirdPartyPlatformHelper {
    public static boolean appInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
