// Stand-in for the coins module: answers a coin check with status 1 when every user holds the game's cost, else 2.
package com.yy.hiyo.game.coins;

import android.os.Message;

import com.yy.appbase.core.DefaultController;
import com.yy.framework.core.Environment;
import com.yy.hiyo.game.base.bean.CheckGoinConifg;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DefaultCoinsController extends DefaultController {
    public static final Map<Long, Long> COINS = new ConcurrentHashMap<>();
    public long cost = 100;

    public DefaultCoinsController(Environment environment) {
        super(environment);
    }

    @Override
    public void handleMessage(Message msg) {
        if (!(msg.obj instanceof CheckGoinConifg)) {
            return;
        }
        CheckGoinConifg config = (CheckGoinConifg) msg.obj;
        config.status = 1;
        for (Long uid : config.uids) {
            Long held = COINS.get(uid);
            if (held == null || held < cost) {
                config.status = 2;
            }
        }
        config.callback.onSuccess(config);
    }

    /** The coins of this user, asked by its own message. */
    @Override
    public Object handleMessageSync(Message msg) {
        Long held = COINS.get(com.yy.appbase.account.AccountUtil.getUid());
        return held == null ? 0L : held;
    }
}
