// Stand-in for the game platform's start report: keeps each report as "gid,cost,code,preloaded".
package com.yy.hiyo.game.base.helper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameReportV1 {
    public static final List<String> REPORTS = new CopyOnWriteArrayList<>();

    public static void reportGameStartPlayedTime(String gid, long cost, String code, String preloaded) {
        REPORTS.add(gid + "," + cost + "," + code + "," + preloaded);
    }
}
