/*
 * Builds one analytics event per mode center click, tagged with the game id and the number of
 * invited friends, and sends it through the statistics reporter.
 */
package com.yy.game.gamemodule.teamgame.modecenter.report;

import com.yy.appbase.kvo.FindFriend;
import com.yy.game.gamemodule.teamgame.modecenter.ModeCenterContext;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import java.util.List;

/**
 * The mode center's clicks, with the game and how many friends are invited.
 */
public class ModeCenterReport {
    /**
     * A null friend list counts as 0 invited, and the count is sent as text, so three friends give
     * "3".
     */
    private static HiidoEvent event(ModeCenterContext context, String functionId, List<FindFriend> friends) {
        return HiidoEvent.obtain().eventId("mode_center").put("function_id", functionId)
                .put("gid", context.getGameInfo().getGid())
                .put("invited", String.valueOf(friends == null ? 0 : friends.size()));
    }

    public static void reportInviteClick(ModeCenterContext context, List<FindFriend> friends) {
        HiidoStatis.reportEvent(event(context, "invite_click", friends));
    }

    public static void reportModeClick(ModeCenterContext context, GameModeInfo modeInfo, List<FindFriend> friends) {
        // A null mode sends an empty mode id instead of failing.
        HiidoStatis.reportEvent(event(context, "mode_click", friends)
                .put("mode", modeInfo == null ? "" : String.valueOf(modeInfo.modeId)));
    }
}
