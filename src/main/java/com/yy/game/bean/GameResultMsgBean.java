package com.yy.game.bean;

/**
 * A message to the result screen; a gid is the other player's invite to that game.
 */
public class GameResultMsgBean {
    /**
     * Null when the message carries no invite.
     */
    public String gid;
}
