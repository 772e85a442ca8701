// Stand-in for the AppsFlyer SDK helper: keeps the events it is given.
package com.yy.appbase.appsflyer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppsFlyerHelper {
    public static final AppsFlyerHelper INSTANCE = new AppsFlyerHelper();
    public static final List<String> EVENTS = new CopyOnWriteArrayList<>();

    public void reportEvent(AppsFlyerEvent event) {
        EVENTS.add(event.name);
    }
}
