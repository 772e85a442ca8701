package com.yy.game.gamemodule.usercard;

import com.yy.framework.core.BaseMsgDef;
import com.yy.framework.core.Environment;
import com.yy.framework.core.MsgDispatcher;
import com.yy.hiyo.game.base.bean.GameInfo;

/**
 * Opens a user's card from a game: by default the app's profile panel; a player whose host shows
 * its own cards overrides it.
 */
public class UserCardHandler {
    /**
     * Kept for subclasses, which reach it through getEnvironment.
     */
    private final Environment environment;

    public UserCardHandler(Environment environment) {
        this.environment = environment;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public void openUserCard(long uid, GameInfo info) {
        // The profile panel gets the uid as the message's object.
        MsgDispatcher.getInstance().sendMessage(BaseMsgDef.USER_PROFILE_SHOW, uid);
    }
}
