// Stand-in for the app's environment URIs: the configured web-game host and each uid's service country.
package com.yy.appbase.envsetting.uriprovider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UriProvider {
    public static String sWebGameHost = "";
    public static final Map<Long, String> SERVICE_COUNTRIES = new ConcurrentHashMap<>();

    public static String getWebGameHost() {
        return sWebGameHost;
    }

    public static String getUidServiceCountryCode(long uid) {
        String country = SERVICE_COUNTRIES.get(uid);
        return country == null ? "" : country;
    }
}
