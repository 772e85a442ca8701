// Stand-in for the context of a 1v1 PK play: the match it came from and both players by uid.
package com.yy.hiyo.game.service.bean.pkgame;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.hiyo.game.service.bean.GameContextDef;
import com.yy.hiyo.game.service.bean.GameMatchContext;
import com.yy.hiyo.game.service.bean.GamePlayContext;

import java.util.LinkedHashMap;
import java.util.Map;

public class PkGamePlayContext extends GamePlayContext {
    private GameMatchContext pkMatchContext;
    public final Map<Long, UserInfoKS> users = new LinkedHashMap<>();

    public PkGamePlayContext(GameContextDef.JoinFrom from) {
        super(from);
    }

    public void setPkMatchContext(GameMatchContext pkMatchContext) {
        this.pkMatchContext = pkMatchContext;
    }

    public GameMatchContext getPkMatchContext() {
        return pkMatchContext;
    }

    /** The user who is not the signed-in one is the opponent. */
    public void updateUserInfo(long uid, UserInfoKS info) {
        users.put(uid, info);
        if (uid != AccountUtil.getUid()) {
            setOtherUserInfo(info);
        }
    }
}
