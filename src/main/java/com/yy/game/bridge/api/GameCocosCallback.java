/*
 * Net proxy callbacks of a Cocos game: send frames, receive server frames and channel state per
 * context, register for notifications, set a traffic monitor.
 */
package com.yy.game.bridge.api;

import com.yy.game.cocos2d.NetMetricsMonitor;

public interface GameCocosCallback {
    void proxySend(String context, byte[] header, byte[] body, String key);

    void receiveData(String context, byte[] header, byte[] body);

    void notifyChannelState(String context, long ts, int state);

    void registerNotify();

    void setNetMetricsMonitor(NetMetricsMonitor monitor);
}
