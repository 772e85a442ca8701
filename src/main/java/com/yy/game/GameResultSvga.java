/*
 * Gives the six win and lose backgrounds a second set of names; each field holds the same object
 * as its GameResultResources counterpart, so either name refers to one resource.
 */
package com.yy.game;

import com.yy.hiyo.dyres.inner.DResource;

/**
 * The 2v2 result backgrounds: the same set as {@link GameResultResources}.
 */
public class GameResultSvga {
    public static final DResource winFirstBg = GameResultResources.WIN_BG_FIRST;
    public static final DResource winSecondBg = GameResultResources.WIN_BG_SECOND;
    public static final DResource winDefaultBg = GameResultResources.WIN_BG_OTHER;
    public static final DResource loseFirstBg = GameResultResources.LOST_BG_FIRST;
    public static final DResource loseSecondBg = GameResultResources.LOST_BG_SECOND;
    public static final DResource loseDefaultBg = GameResultResources.LOST_BG_OTHER;
}
