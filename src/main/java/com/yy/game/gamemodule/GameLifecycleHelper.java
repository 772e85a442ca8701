/*
 * Enum singleton that fires the SDK's game_state event when a game starts, tagged with the game's
 * gid when the play context has one. init must run before onGameStart, since sdk stays null until
 * then.
 */
package com.yy.game.gamemodule;

import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.tjgsdk.TjgSDK;
import com.yy.tjgsdk.event.Event;
import com.yy.tjgsdk.event.EventStage;

/**
 * Fires the game_state event of a game that starts playing.
 */
enum GameLifecycleHelper {
    instance;

    private TjgSDK sdk;

    void init() {
        sdk = TjgSDK.Companion.getInstance();
    }

    void onGameStart(GamePlayContext context) {
        Event event = sdk.obtianEvent("game_state", "GamePlayGame", 4);
        event.withRefState(1, "app_state");
        if (context != null && context.getGameInfo() != null) {
            event.withTag("gid", context.getGameInfo().getGid());
        }
        sdk.fireEvent(event, EventStage.End, "");
    }
}
