package com.yy.game.gamemodule.pkgame.gameresult.ui;

/**
 * Main-thread fallback for a failed landscape tie animation: the tie fallback of the same pager,
 * which shows the static tie image and logs the error.
 */
class FallbackImageTask extends PortTieImageTask {
    /**
     * Builds the tie callback on the owner's pager, so the static tie image shows on that same
     * page.
     */
    FallbackImageTask(LandBgCallback owner, Exception error) {
        super(new PortTieCallback(owner.pager), error);
    }
}
