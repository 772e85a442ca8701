package com.yy.game.module.gameinvite.share.data;

/**
 * Invite state of one row: idle, loading while a channel's plugin is checked, or invited until
 * the invite expires.
 */
public class InviteState {
    public static final long EXPIRE_TIME = 10 * 1000;
    private static final int IDLE = 0;
    private static final int LOADING = 1;
    private static final int INVITED = 2;

    private int state = IDLE;
    private long startTime;

    public boolean isInvited() {
        // An expired invite reads as not invited, though state stays INVITED.
        return state == INVITED && !isExpired(System.currentTimeMillis());
    }

    public boolean isLoading() {
        return state == LOADING;
    }

    /**
     * The invite expires at exactly EXPIRE_TIME: started at 0, now 10000 is expired and 9999 is
     * not.
     */
    public boolean isExpired(long now) {
        return now - startTime >= EXPIRE_TIME;
    }

    public long getStartTime() {
        return startTime;
    }

    public void markInvited() {
        state = INVITED;
        startTime = System.currentTimeMillis();
    }

    public void markLoading() {
        state = LOADING;
    }

    public void markIdle() {
        state = IDLE;
    }
}
