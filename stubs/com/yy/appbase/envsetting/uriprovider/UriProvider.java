// Stand-in for the app's server address table: the game list API base comes from a setting.
package com.yy.appbase.envsetting.uriprovider;

import com.yy.base.utils.SettingFlags;

public class UriProvider {
    public static final String GAME_LIST_API_BASE = "game_list_api_base";

    public static String generateGameListApiUrl(String path) {
        return SettingFlags.getString(GAME_LIST_API_BASE, "http://127.0.0.1:8080") + path;
    }

    public static String sWebGameHost = "";
    public static final java.util.Map<Long, String> SERVICE_COUNTRIES = new java.util.concurrent.ConcurrentHashMap<>();

    public static String getWebGameHost() {
        return sWebGameHost;
    }

    public static String getUidServiceCountryCode(long uid) {
        String country = SERVICE_COUNTRIES.get(uid);
        return country == null ? "" : country;
    }

    public static final String KEY_API_BASE = "env_api_base";

    public static String getCooperationRank() {
        return SettingFlags.getString(KEY_API_BASE, "http://127.0.0.1:8080") + "/game/cooperation_rank";
    }

    public static String getUserVitalityRupee() {
        return SettingFlags.getString(KEY_API_BASE, "http://127.0.0.1:8080") + "/mpl/user_vitality_rupee";
    }
}
