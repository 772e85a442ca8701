package com.yy.game.gamemodule.teamgame;

import com.google.gson.Gson;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.teamgame.teammatch.model.JsTeamPlayAgainBean;

// 再来一局
class TeamGamePlayer$12 implements Runnable {

    final String json;
    final TeamGamePlayer player;

    TeamGamePlayer$12(TeamGamePlayer player, String json) {
        this.player = player;
        this.json = json;
    }

    @Override
    public void run() {
        // Any parse failure, including a null bean, goes to TeamGameErrorTask instead of reaching
        // state 10.
        try {
            Gson gson = new Gson();
            JsTeamPlayAgainBean againBean = gson.fromJson(json, JsTeamPlayAgainBean.class);
            player.seatNumber = againBean.getSeatNumber();
            // The seat number is stored on the worker thread, but the state change is posted to
            // the main thread.
            YYTaskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    player.setState(10);
                }
            });

        } catch (Throwable throwable) {
            YYTaskExecutor.postToMainThread(new TeamGameErrorTask(TeamGamePlayer$12.this, throwable));
        }
    }
}
