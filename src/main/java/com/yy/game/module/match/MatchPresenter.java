/*
 * Supplies match views and match state; MatchGameWindow adopts its UI callback as this presenter
 * when the type matches, and builds its match view through createMatchView.
 */
package com.yy.game.module.match;

import com.yy.hiyo.game.base.bean.GameInfo;

public interface MatchPresenter {
    MatchCallbacks createMatchView(GameInfo gameInfo);

    String getLabel(int position);

    boolean isFinished();

    boolean isMatching();

    boolean isReady();

    void refresh();

    void setCount(int count);

    void setRunning(boolean running);

    void show();
}
