/*
 * Chooses one result page class from the game's info, testing in a fixed order so that the first
 * match wins.
 */
package com.yy.game.gamemodule.pkgame.gameresult;

import android.content.Context;

import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultLandPager;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultPager;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultPagerNew;
import com.yy.game.gamemodule.pkgame.gameresult.ui.ResultPage2V2;
import com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery.GameResultPagerWithGallery;
import com.yy.hiyo.game.base.bean.GameInfo;

/**
 * Picks the result page for a game: 2v2 (mode 7), landscape, gold (coin pool), the gallery page
 * for mode 5, else the portrait page.
 */
public class GameResultPageFactory {
    /**
     * One shared factory with no state, created with the class.
     */
    private static final GameResultPageFactory INSTANCE = new GameResultPageFactory();

    public static GameResultPageFactory getInstance() {
        return INSTANCE;
    }

    public GameResultUi createResultView(Context context, GameInfo gameInfo, GameResultCallbacks callbacks) {
        // gameInfo must be non-null. Order matters: a mode-7 game gets the 2v2 page even when it
        // is landscape or gold. For example, a gold portrait game with mode 5 stops at the gold
        // branch and never reaches the gallery page.
        if (gameInfo.getGameMode() == 7) {
            return new ResultPage2V2(context, callbacks);
        } else if (gameInfo.getScreenDire() == 2) {
            return new GameResultLandPager(context, callbacks);
        } else if (gameInfo.isGoldGame()) {
            return new GameResultPagerNew(context, callbacks);
        } else if (gameInfo.getGameMode() == 5) {
            return new GameResultPagerWithGallery(context, callbacks);
        }
        return new GameResultPager(context, callbacks);
    }
}
