package com.yy.game.gameproxy;

import com.yy.appbase.core.DefaultController;
import com.yy.framework.core.Environment;
import com.yy.game.bridge.GameProxyContext;

/**
 * Base of the older name-based game proxies: they answer the game through the game caller.
 */
@Deprecated
public class BaseGameProxy extends DefaultController {
    private final GameProxyContext host;

    public BaseGameProxy(Environment env, GameProxyContext host) {
        super(env);
        this.host = host;
    }

    /**
     * Answers go through this caller. It is the host given at construction and is never replaced.
     */
    public GameProxyContext getGameCaller() {
        return host;
    }
}
