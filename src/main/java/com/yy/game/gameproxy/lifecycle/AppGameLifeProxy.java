/*
 * Sends lifecycle events to the game and forwards return-code reports to HiidoStatis. The ready,
 * exit and generic callback events each build a table with the context and a fresh sequence number
 * from GameProxyManager's uniqueSeq. Each then calls the game with GameProxyDef.GAME_CALL_TYPE,
 * and the method name the game receives identifies the event.
 */
package com.yy.game.gameproxy.lifecycle;

import com.yy.appbase.service.cocosproxy.IGameCallAppFunction;
import com.yy.base.utils.StringUtils;
import com.yy.framework.core.Environment;
import com.yy.game.bridge.GameProxyContext;
import com.yy.game.gameproxy.BaseGameProxy;
import com.yy.game.gameproxy.manager.GameProxyManager;
import com.yy.game.gameproxy.GameProxyDef;
import com.yy.game.bridge.api.GameLifeListener;
import com.yy.hiyo.game.base.protocol.IGameLifeCallBack;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@Deprecated
public class AppGameLifeProxy extends BaseGameProxy implements GameLifeListener {
    /**
     * Maps Integer keys to IGameCallAppFunction instances; it is a ConcurrentHashMap, so it can be
     * read and written from several threads.
     */
    private final ConcurrentHashMap<Integer, IGameCallAppFunction> callbacks = new ConcurrentHashMap<>();
    private Set<IGameLifeCallBack> lifeCallBacks = new HashSet<>();

    public AppGameLifeProxy(Environment env, GameProxyContext host) {
        super(env, host);
    }

    @Override
    public void notifyGameReady(String context) {
        Map callTable = new HashMap();
        callTable.put("context", context);
        // Each event draws a new seqId from uniqueSeq, so ready and exit notices carry distinct
        // numbers.
        callTable.put("seqId", GameProxyManager.getInstance().uniqueSeq());
        getGameCaller().callGame("appGameReady", callTable, GameProxyDef.GAME_CALL_TYPE);
    }

    @Override
    public void notifyGameExit(String context) {
        Map callTable = new HashMap();
        callTable.put("context", context);
        callTable.put("seqId", GameProxyManager.getInstance().uniqueSeq());
        getGameCaller().callGame("appGameExit", callTable, GameProxyDef.GAME_CALL_TYPE);
    }

    @Override
    public void notifyCallback(String context, String function) {
        Map callTable = new HashMap();
        // For hg.pkExit.notify the table is sent empty, with no context or seqId; every other
        // function name gets both.
        if (!StringUtils.equal(function, "hg.pkExit.notify")) {
            callTable.put("context", context);
            callTable.put("seqId", GameProxyManager.getInstance().uniqueSeq());
        }
        getGameCaller().callGame(function, callTable, GameProxyDef.GAME_CALL_TYPE);
    }

    @Override
    public void reportReturnCode(String uri, int status, int code) {
        // The numeric code is passed as its decimal string, so 404 becomes "404".
        HiidoStatis.reportReturnCode(uri, status, String.valueOf(code));
    }

}
