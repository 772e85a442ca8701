package com.yy.game.gamemodule.teamgame.teammatch;

import com.yy.framework.core.Environment;
import com.yy.framework.core.MsgDispatcher;
import com.yy.game.gamemodule.base.TeamMatchLifecycleProvider;
import com.yy.game.msg.GameMessages;
import com.yy.hiyo.game.base.bean.GameInfo;

/**
 * The matching step of a team game of one match type: the game's team match page.
 */
public class TeamMatchProvider implements TeamMatchLifecycleProvider {
    private final Environment environment;
    private final int teamMatchType;

    public TeamMatchProvider(Environment environment, int teamMatchType) {
        this.environment = environment;
        this.teamMatchType = teamMatchType;
    }

    /**
     * Opens the team match window through the message dispatcher, with the game info as the
     * message object.
     */
    @Override
    public void startMatch(GameInfo gameInfo) {
        MsgDispatcher.getInstance().sendMessage(GameMessages.OPEN_TEAM_MATCH_WINDOW, gameInfo);
    }
}
