// Stand-in for the game platform's game message interface.
package com.yy.hiyo.game.base.gamemode;

import java.util.Map;

public interface IGameMessageInterface {
    interface IGameMessageNotify {
        void onReceiveMessage(String type, Map<String, Object> msg, int tag);

        Object onReceiveMessageSync(String type, Map<String, Object> msg, int tag);
    }
}
