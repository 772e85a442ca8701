// Stand-in for the game center's base of a game context: where the user came from.
package com.yy.hiyo.game.service.bean;

public abstract class AbstractGameContext {
    private final GameContextDef.JoinFrom joinFrom;

    public AbstractGameContext(GameContextDef.JoinFrom joinFrom) {
        this.joinFrom = joinFrom;
    }

    public GameContextDef.JoinFrom getJoinFrom() {
        return joinFrom;
    }
}
