package com.yy.game.bean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The games' shared data: the forced exits posted for the game rooms, as "roomId,gid,type,from".
 */
public class GameDataModel {
    public static final GameDataModel instance = new GameDataModel();

    /**
     * Copy-on-write, so readers can iterate while posts add entries.
     */
    public final List<String> forceExits = new CopyOnWriteArrayList<>();

    public void postGameForceExit(String roomId, String gid, int type, String from) {
        // For example ("r1", "g2", 3, "back") gives "r1,g2,3,back". A null piece becomes "null",
        // and a comma inside a piece shifts the four fields.
        forceExits.add(roomId + "," + gid + "," + type + "," + from);
    }
}
