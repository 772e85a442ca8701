/*
 * Game context for the mode center: the join source goes to the base class, and a settable
 * GameInfo starts out null and stays null until setGameInfo is called.
 */
package com.yy.game.gamemodule.teamgame.modecenter;

import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.AbstractGameContext;
import com.yy.hiyo.game.service.bean.GameContextDef;

public class ModeCenterContext extends AbstractGameContext {
    private GameInfo gameInfo;
    
    public ModeCenterContext(GameContextDef.JoinFrom joinFrom) {
        super(joinFrom);
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }
}
