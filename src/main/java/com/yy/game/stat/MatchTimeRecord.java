package com.yy.game.stat;

/**
 * When the current team match started (elapsed realtime), 0 when none is under way.
 */
public class MatchTimeRecord {
    /**
     * Static, so one value for the whole process; a second match overwrites it.
     */
    public static long startTime;
}
