package com.yy.game.utils;

/**
 * The id of a pair of users: the same whichever of the two builds it.
 */
public class UidPairUtils {
    public static String buildPairId(Long uid, Long otherUid) {
        // Unboxing makes a null uid throw; e.g. 5 and 3 give "3_5".
        return Math.min(uid, otherUid) + "_" + Math.max(uid, otherUid);
    }
}
