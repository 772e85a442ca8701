// Stand-in for the short-URL service: keeps the links it shortens, or answers an error while a run sets one.
package com.yy.hiyo.game.base.helper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ShortUrlUtil {
    public static final Map<String, String> SHORTENED = new ConcurrentHashMap<>();
    public static volatile int sErrorCode;

    public static void getShortUrl(String longUrl, IGetShortUrl callback) {
        if (sErrorCode != 0) {
            callback.onError(longUrl, sErrorCode, "short url service error");
            return;
        }
        String shortUrl = SHORTENED.computeIfAbsent(longUrl, url -> "https://s.game.local/" + Integer.toString(SHORTENED.size() + 1, 36));
        callback.onSuccess(longUrl, shortUrl);
    }

    public interface IGetShortUrl {
        void onSuccess(String longUrl, String shortUrl);

        void onError(String longUrl, int errorCode, String errorMsg);
    }
}
