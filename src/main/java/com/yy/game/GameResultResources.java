/*
 * Lists the result screen's and AR screen's dynamic resources as static DResource constants, each
 * built from a file name and a number. The six win and lose backgrounds take 60, the win, lose,
 * tie and AR loading animations 40, the two coin animations 80 and the AR background 0.
 * GameResultSvga exposes the six backgrounds under other names by pointing at these same objects.
 */
package com.yy.game;

import com.yy.hiyo.dyres.inner.DResource;

/**
 * The result animations, as dynamic resources. The portrait, landscape and 2v2 results share one
 * set of win/lose backgrounds.
 */
public class GameResultResources {
    public static final DResource WIN_BG_FIRST = new DResource("game_result_win_bg_first.svga", 60);
    public static final DResource WIN_BG_SECOND = new DResource("game_result_win_bg_second.svga", 60);
    public static final DResource WIN_BG_OTHER = new DResource("game_result_win_bg.svga", 60);
    public static final DResource LOST_BG_FIRST = new DResource("game_result_lose_bg_first.svga", 60);
    public static final DResource LOST_BG_SECOND = new DResource("game_result_lose_bg_second.svga", 60);
    public static final DResource LOST_BG_OTHER = new DResource("game_result_lose_bg.svga", 60);
    public static final DResource gameWin = new DResource("game_result_win.svga", 40);
    public static final DResource gameLose = new DResource("game_result_lose.svga", 40);
    public static final DResource gameTie = new DResource("game_result_tie.svga", 40);
    public static final DResource coinResult = new DResource("game_result_coin.svga", 80);
    public static final DResource coinPool = new DResource("game_result_coin_pool.svga", 80);
    /**
     * The only constant here that names a png rather than an svga file.
     */
    public static final DResource ar_bg = new DResource("ar_bg.png", 0);
    public static final DResource arLoadingRes = new DResource("ar_loading.svga", 40);
}
