/*
 * Builds, for one game view, its lifecycle, util, Cocos and info proxies from one Environment and
 * one GameProxyContext, and serves them through GameProxyHost as their callback interfaces. Every
 * proxy is created once in the constructor and each getter returns that same instance. In this
 * document the context is a CocosGameView, so the proxies reach the running game through its
 * callGame.
 */
package com.yy.game.bridge;

import com.yy.framework.core.Environment;
import com.yy.game.bridge.api.GameCocosCallback;
import com.yy.game.bridge.api.GameInfoCallback;
import com.yy.game.bridge.api.GameLifeListener;
import com.yy.game.bridge.api.GameProxyHost;
import com.yy.game.bridge.api.GameUtilCallback;
import com.yy.game.gameproxy.cocos.CocosGameProxy;
import com.yy.game.gameproxy.gameutil.GameUtilProxy;
import com.yy.game.gameproxy.info.GameInfoProxy;
import com.yy.game.gameproxy.lifecycle.AppGameLifeProxy;

/**
 * Holds the four game proxies of one game view.
 */
public class GameProxyHostImpl implements GameProxyHost {
    private final AppGameLifeProxy lifeProxy;
    private final GameUtilProxy utilProxy;
    private final CocosGameProxy cocosProxy;
    private final GameInfoProxy infoProxy;

    /**
     * All four proxies share the same env and context.
     */
    public GameProxyHostImpl(Environment env, GameProxyContext context) {
        lifeProxy = new AppGameLifeProxy(env, context);
        utilProxy = new GameUtilProxy(env, context);
        cocosProxy = new CocosGameProxy(env, context);
        infoProxy = new GameInfoProxy(env, context);
    }

    @Override
    public GameLifeListener getLifeProxy() {
        return lifeProxy;
    }

    @Override
    public GameUtilCallback getUtilProxy() {
        return utilProxy;
    }

    @Override
    public GameCocosCallback getCocosProxy() {
        return cocosProxy;
    }

    @Override
    public GameInfoCallback getInfoProxy() {
        return infoProxy;
    }
}
