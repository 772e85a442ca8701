package com.yy.game.gamemodule.teamgame.modecenter.loader;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.teamgame.modecenter.model.ModePlayerData;
import com.yy.hiyo.proto.TeamServer;

/**
 * Loads from the game server how many play a game's modes; the answer comes on the main thread.
 */
public class ModeDataLoader {
    public interface LoadCallback {
        void onLoaded(ModePlayerData playerData);

        void onLoadFailed(String error);
    }

    /**
     * The server call runs on a background thread; the player counts and a ServerError both reach
     * the callback on the main thread.
     */
    public void loadModes(String gid, LoadCallback callback) {
        YYTaskExecutor.execute(() -> {
            try {
                int[] players = TeamServer.getInstance().modePlayers(gid);
                // The first number is the player count, the second the maximum.
                YYTaskExecutor.postToMainThread(() -> callback.onLoaded(new ModePlayerData(players[0], players[1])));
            } catch (TeamServer.ServerError e) {
                YYTaskExecutor.postToMainThread(() -> callback.onLoadFailed(e.getMessage()));
            }
        });
    }
}
