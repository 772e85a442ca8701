/*
 * Hands out process-wide sequence numbers 1, 2, 3 and so on from one atomic counter, distinct
 * across threads.
 */
package com.yy.game.gameproxy.manager;

import java.util.concurrent.atomic.AtomicLong;

public class GameProxyManager {
    private static final GameProxyManager INSTANCE = new GameProxyManager();
    private final AtomicLong seq = new AtomicLong();

    public static GameProxyManager getInstance() {
        return INSTANCE;
    }

    public long uniqueSeq() {
        return seq.incrementAndGet();
    }
}
