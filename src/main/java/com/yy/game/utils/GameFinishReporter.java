package com.yy.game.utils;

import com.yy.hiyo.game.base.GameModel;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

/**
 * Reports how a play finished: the game, its room, how long it ran, where it was joined from and why
 * it ended.
 */
public class GameFinishReporter {
    public static void reportGameFinish(GameModel model, int duration, String from, int reason, int result, String ext) {
        // gid is empty when the model has no game info; numbers are sent as strings, e.g. duration
        // 95 as "95".
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("game_finish")
                .put("gid", model.getGameInfo() == null ? "" : model.getGameInfo().gid)
                .put("room_id", model.getRoomId())
                .put("duration", String.valueOf(duration))
                .put("from", from)
                .put("reason", String.valueOf(reason))
                .put("result", String.valueOf(result))
                .put("ext", ext));
    }
}
