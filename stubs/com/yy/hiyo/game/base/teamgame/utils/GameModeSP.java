// Stand-in for the saved mode of each game, kept in the setting flags; -1 when none was chosen.
package com.yy.hiyo.game.base.teamgame.utils;

import android.content.Context;

import com.yy.base.env.RuntimeContext;

public class GameModeSP {
    private static android.content.SharedPreferences prefs() {
        return RuntimeContext.sApplicationContext.getSharedPreferences("game_mode", Context.MODE_PRIVATE);
    }

    public static int getGameSelectedMode(String gid) {
        return prefs().getInt(gid, -1);
    }

    public static void setGameSelectedMode(String gid, int modeId) {
        prefs().edit().putInt(gid, modeId).apply();
    }
}
