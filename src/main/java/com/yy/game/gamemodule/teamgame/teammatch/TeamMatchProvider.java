package com.yy.game.gamemodule.teamgame.teammatch;

import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.base.TeamMatchLifecycleProvider;

/**
 * The matching step of a team game of one match type.
 */
public class TeamMatchProvider implements TeamMatchLifecycleProvider {
    private final Environment environment;
    private final int teamMatchType;

    public TeamMatchProvider(Environment environment, int teamMatchType) {
        this.environment = environment;
        this.teamMatchType = teamMatchType;
    }
}
