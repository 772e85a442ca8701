/*
 * Each request builds fresh maps from up to three sources (user id, running game id, device model,
 * OS release and language). It filters them by the asked keys and sends the result through the
 * game caller under a function name chosen per request. The request's context and seqId are copied
 * into the reply so the game can match it to its call.
 */
package com.yy.game.gameproxy.info;

import android.os.Build;

import com.yy.appbase.account.AccountUtil;
import com.yy.framework.core.Environment;
import com.yy.game.bridge.GameProxyContext;
import com.yy.game.bridge.api.GameInfoCallback;
import com.yy.game.gameproxy.BaseGameProxy;
import com.yy.game.gameproxy.GameProxyDef;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * Answers the game's info requests with the asked keys, or every key when none is asked.
 */
@Deprecated
public class GameInfoProxy extends BaseGameProxy implements GameInfoCallback {

    public GameInfoProxy(Environment env, GameProxyContext host) {
        super(env, host);
    }

    @Override
    public void getInfoFromApp(String context, long seqId, Vector<String> keys) {
        // The three maps have distinct keys (uid, gid, model, osVersion, language), so the putAll
        // calls overwrite nothing.
        Map<String, Object> info = userInfo();
        info.putAll(gameInfo());
        info.putAll(deviceInfo());
        answer("appGetInfoCallback", context, seqId, keys, info);
    }

    @Override
    public void getUserInfoFromApp(String context, long seqId, Vector<String> keys) {
        answer("appGetUserInfoCallback", context, seqId, keys, userInfo());
    }

    @Override
    public void getGameInfoFromApp(String context, long seqId, Vector<String> keys) {
        answer("appGetGameInfoCallback", context, seqId, keys, gameInfo());
    }

    @Override
    public void getDeviceInfoFromApp(String context, long seqId, Vector<String> keys) {
        answer("appGetDeviceInfoCallback", context, seqId, keys, deviceInfo());
    }

    private Map<String, Object> userInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("uid", AccountUtil.getUid());
        return info;
    }

    private Map<String, Object> gameInfo() {
        Map<String, Object> info = new HashMap<>();
        // gid holds whatever the view last set. It is null before any game starts, which HashMap
        // accepts as a value.
        info.put("gid", CurrentGameInfo.gid);
        return info;
    }

    private Map<String, Object> deviceInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("model", Build.MODEL);
        info.put("osVersion", Build.VERSION.RELEASE);
        // Only the language code is sent, for example "en" for an English locale, with no country
        // part.
        info.put("language", Locale.getDefault().getLanguage());
        return info;
    }

    private void answer(String function, String context, long seqId, Vector<String> keys, Map<String, Object> info) {
        Map<String, Object> callTable = new HashMap<>();
        callTable.put("context", context);
        callTable.put("seqId", seqId);
        // Worked example: keys ["uid", "foo"] applied to {uid} give {context, seqId, uid}. Asked
        // keys with no match are ignored. Null or empty keys let every entry through.
        for (Map.Entry<String, Object> entry : info.entrySet()) {
            if (keys == null || keys.isEmpty() || keys.contains(entry.getKey())) {
                callTable.put(entry.getKey(), entry.getValue());
            }
        }
        getGameCaller().callGame(function, callTable, GameProxyDef.GAME_CALL_TYPE);
    }
}
