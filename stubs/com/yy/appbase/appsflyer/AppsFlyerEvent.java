// Stand-in for the AppsFlyer event.
package com.yy.appbase.appsflyer;

public class AppsFlyerEvent {
    public static final String INVITE_GAME_NUM = "invite_game_num";
    public static final String FINISH_SHOW_TOTAL = "finish_show_total";

    public final String name;

    public AppsFlyerEvent(String name) {
        this.name = name;
    }
}
