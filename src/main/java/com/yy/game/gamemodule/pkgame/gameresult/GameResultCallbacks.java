package com.yy.game.gamemodule.pkgame.gameresult;

import com.yy.appbase.callback.ICommonCallback;
import com.yy.game.module.gameroom.emotion.EmotionPanel;
import com.yy.hiyo.game.base.GameModel;
import com.yy.hiyo.game.service.bean.GamePlayContext;

import net.ihago.money.api.mpl.GetUserVitalityRupeeRes;

/**
 * What a result window and its page ask of their controller.
 */
public interface GameResultCallbacks {
    /**
     * The controller returns null until a result has been shown.
     */
    GameModel getGameData();

    GamePlayContext getPlayContext();

    /**
     * onSuccess only with data; otherwise onFail with the server's code and message, or -1 and the
     * exception text on a network error.
     */
    void fetchVitality(ICommonCallback<GetUserVitalityRupeeRes> callback);

    /** Play again: checks the coins and invites the opponent again. */
    void restart();

    /** Closes the result screen. */
    void closeResult();

    EmotionPanel getEmotionPanel();
}
