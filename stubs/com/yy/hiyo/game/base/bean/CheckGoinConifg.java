// Stand-in for a coin check request: the users to check for a game, the answer status (1 enough, 2 not enough) and the callback.
package com.yy.hiyo.game.base.bean;

import com.yy.appbase.callback.ICommonCallback;

import java.util.List;

public class CheckGoinConifg {
    public final ICommonCallback<CheckGoinConifg> callback;
    public final GameInfo gameInfo;
    public final List<Long> uids;
    public int status;

    public CheckGoinConifg(ICommonCallback<CheckGoinConifg> callback, GameInfo gameInfo, List<Long> uids) {
        this.callback = callback;
        this.gameInfo = gameInfo;
        this.uids = uids;
    }
}
