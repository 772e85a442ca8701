/*
 * Answers a game's requests for app, user, game and device information, each tagged with context,
 * sequence id and the requested keys.
 */
package com.yy.game.bridge.api;

import java.util.Vector;

public interface GameInfoCallback {
    void getInfoFromApp(String context, long seqId, Vector<String> keys);

    void getUserInfoFromApp(String context, long seqId, Vector<String> keys);

    void getGameInfoFromApp(String context, long seqId, Vector<String> keys);

    void getDeviceInfoFromApp(String context, long seqId, Vector<String> keys);
}
