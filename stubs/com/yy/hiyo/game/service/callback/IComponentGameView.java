// Stand-in for the game view calls a room makes on a component game.
package com.yy.hiyo.game.service.callback;

import com.yy.hiyo.game.service.bean.GamePlayContext;

public interface IComponentGameView {
    void onShow();

    void onHide();

    void onDetach(GamePlayContext context);
}
