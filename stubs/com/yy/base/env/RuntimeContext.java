// Stand-in for the app's runtime context: the application context, the debug flag and the running game.
package com.yy.base.env;

import android.content.Context;

public class RuntimeContext {
    public static boolean sIsDebuggable;
    public static Context sApplicationContext;
    public static String sPlayingGameId;

    public static void onGameStarted(String gid) {
        sPlayingGameId = gid;
    }

    public static void onGameStoped() {
        sPlayingGameId = null;
    }

    public static boolean sIsLocalBuild;

    public static boolean isLocalBuild() {
        return sIsLocalBuild;
    }
}
