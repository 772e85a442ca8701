/*
 * Handles the play-again tap. It reports a click event only when pager.playAgain is set, then asks
 * the pager to request a rematch. If requestMatchAgain returns true, the restart is left to the
 * Runnable passed in. Otherwise controller.restart() runs at once.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.view.View;

import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

class LandPlayAgainListener implements View.OnClickListener {
    final GameResultLandPager pager;

    LandPlayAgainListener(GameResultLandPager pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        if (pager.playAgain) {
            HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023779").put("function_id", "play_again_pop_click"));
        }
        if (pager.requestMatchAgain(new Runnable() {
            @Override
            public void run() {
                pager.controller.restart();
            }
        })) {
            // Returning here keeps restart from running both now and again from the Runnable.
            return;
        }
        pager.controller.restart();
    }
}
