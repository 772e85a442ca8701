/*
 * Connects the game's network traffic to the app. Outgoing sends, notify registration and the
 * metrics monitor go straight to the GameProxyModel singleton. Incoming data and channel-state
 * changes are packed into key-value tables and pushed to the game through the caller inherited
 * from BaseGameProxy.
 */
package com.yy.game.gameproxy.cocos;

import com.yy.framework.core.Environment;
import com.yy.game.bridge.api.GameCocosCallback;
import com.yy.game.bridge.GameProxyContext;
import com.yy.game.cocos2d.GameProxyModel;
import com.yy.game.cocos2d.NetMetricsMonitor;
import com.yy.game.gameproxy.BaseGameProxy;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class CocosGameProxy extends BaseGameProxy implements GameCocosCallback {


    public CocosGameProxy(Environment env, GameProxyContext host) {
        super(env, host);
    }


    @Override
    public void proxySend(String context, byte[] header, byte[] body, String key) {
        GameProxyModel.instance.proxySend(context, header, body, key);
    }

    @Override
    public void receiveData(String context, byte[] header, byte[] body) {
        // The keys are the names the game side reads. The header and body go in as the raw byte
        // arrays.
        Map callTable = new HashMap();
        callTable.put("context", context);
        callTable.put("header", header);
        callTable.put("body", body);
        // The call type here is 0, while the util and lifecycle proxies pass
        // GameProxyDef.GAME_CALL_TYPE.
        getGameCaller().callGame("appReceiveData", callTable, 0);
    }

    @Override
    public void notifyChannelState(String context, long ts, int state) {
        Map callTable = new HashMap();
        callTable.put("context", context);
        // The timestamp argument goes to the game under the key seqId, not ts.
        callTable.put("seqId", ts);
        callTable.put("state", state);
        getGameCaller().callGame("appChannelStateChanged", callTable, 0);
    }

    @Override
    public void registerNotify() {
        GameProxyModel.instance.registerGameProxyNotify();
    }


    @Override
    public void setNetMetricsMonitor(NetMetricsMonitor monitor) {
        GameProxyModel.instance.setNetMetricsMonitor(monitor);
    }
}
