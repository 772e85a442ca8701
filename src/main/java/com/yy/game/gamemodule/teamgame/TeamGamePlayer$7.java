package com.yy.game.gamemodule.teamgame;

import com.google.gson.Gson;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.GameErrorLogger;
import com.yy.game.gamemodule.teamgame.teammatch.model.JsTeamExitBean;

class TeamGamePlayer$7 extends YYTaskExecutor.RunnableEx {
    final String json;
    final TeamGamePlayer player;

    TeamGamePlayer$7(TeamGamePlayer player, String json) {
        this.player = player;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            final JsTeamExitBean exitBean = (JsTeamExitBean) new Gson().fromJson(this.json, JsTeamExitBean.class);
            YYTaskExecutor.postToMainThread(new Runnable() {

                @Override
                public void run() {
                    // Exit type 1 maps to state 9; any other type maps to state 5.
                    if (exitBean.getType() == 1) {
                        player.setState(9);
                    } else {
                        player.setState(5);
                    }
                }
            });
        } catch (Exception e) {
            // On a parse error only the log is written; the state is left unchanged.
            GameErrorLogger.logError("teamGame", e);
        }
    }
}
