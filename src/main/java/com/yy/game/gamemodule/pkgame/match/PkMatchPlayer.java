package com.yy.game.gamemodule.pkgame.match;

import com.yy.framework.core.Environment;
import com.yy.hiyo.game.service.protocol.IMatchGameLifecycle;

/**
 * The match player of 1v1 PK games (type 1).
 */
public class PkMatchPlayer extends PkMatchPlayerBase {
    public PkMatchPlayer(Environment environment, IMatchGameLifecycle lifecycle) {
        // Keeps the base count of 2, so seats are labelled "1" and "2".
        super(environment, lifecycle);
    }
}
