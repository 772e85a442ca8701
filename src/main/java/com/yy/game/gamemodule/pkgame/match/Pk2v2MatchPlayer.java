package com.yy.game.gamemodule.pkgame.match;

import com.yy.framework.core.Environment;
import com.yy.hiyo.game.service.protocol.IMatchGameLifecycle;

/**
 * The match player of 2v2 PK games (type 7): four seats.
 */
public class Pk2v2MatchPlayer extends PkMatchPlayerBase {
    public Pk2v2MatchPlayer(Environment environment, IMatchGameLifecycle lifecycle) {
        super(environment, lifecycle);
        // Four seats, so getLabel gives "1" to "4"; the base default is 2.
        setCount(4);
    }
}
