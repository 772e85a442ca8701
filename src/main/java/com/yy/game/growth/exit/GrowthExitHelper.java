package com.yy.game.growth.exit;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Decides whether leaving a game first asks the user to stay: the first exit of each game asks,
 * later ones go at once.
 */
public class GrowthExitHelper {
    private static final Set<String> ASKED = ConcurrentHashMap.newKeySet();

    public static void checkExit(String gid, Function1<Boolean, Unit> callback) {
        // add is true only the first time a gid is seen. The set never shrinks, and a null gid
        // throws.
        callback.invoke(ASKED.add(gid));
    }
}
