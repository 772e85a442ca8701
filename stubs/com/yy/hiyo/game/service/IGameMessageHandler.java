// Stand-in for the game platform's handler of a web game's typed messages.
package com.yy.hiyo.game.service;

import java.util.Map;

public interface IGameMessageHandler {
    String[] supportTypes();

    void onMessageHandler(String type, Map<String, Object> msgObj, int tag);
}
