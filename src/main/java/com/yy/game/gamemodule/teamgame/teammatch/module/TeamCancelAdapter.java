/*
 * Relays the result of a cancel-match request to a TeamCancelCallback. Success and error are both
 * posted to the main thread, with the team id and, on error, the numeric code unchanged. Unlike
 * the join and info adapters, it changes no controller or stored team state.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamCancelCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamCancelListener;

class TeamCancelAdapter implements TeamCancelListener {

    private final TeamRoomController controller;
    private final TeamCancelCallback callback;

    TeamCancelAdapter(TeamRoomController controller, TeamCancelCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final String teamId) {
        // A null callback makes both posted runnables do nothing.
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(teamId);
                }
            }
        });
    }

    @Override
    public void onError(final String teamId, final long code) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(teamId, code);
                }
            }
        });
    }

}
