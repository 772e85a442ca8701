package com.yy.game.module.jscallappmodule.model;

/**
 * A game's request about another user: that user's uid.
 */
public class GetRelationBean {
    /**
     * Stays 0 when the request carries no uid.
     */
    private long uid;

    public long getUid() {
        return uid;
    }
}
