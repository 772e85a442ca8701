// Stand-in for the app's server address table: the game list API base comes from a setting.
package com.yy.appbase.envsetting.uriprovider;

import com.yy.base.utils.SettingFlags;

public class UriProvider {
    public static final String GAME_LIST_API_BASE = "game_list_api_base";

    public static String generateGameListApiUrl(String path) {
        return SettingFlags.getString(GAME_LIST_API_BASE, "http://127.0.0.1:8080") + path;
    }
}
