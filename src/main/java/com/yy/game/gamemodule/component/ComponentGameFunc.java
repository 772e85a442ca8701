/*
 * Function object that a ComponentGame hands to the host. It forwards show, hide and detach events
 * to the game's view component, and passes app-to-game calls and notifications straight to the
 * game proxy.
 */
package com.yy.game.gamemodule.component;

import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.callback.IComponentGameFunc;
import com.yy.hiyo.game.service.callback.IComponentGameView;

class ComponentGameFunc implements IComponentGameFunc {
    final ComponentGame game;

    ComponentGameFunc(ComponentGame game) {
        this.game = game;
    }

    @Override
    public IComponentGameView gameUiCallback() {
        // A new view callback is built on each call. Each event reads the game's current view
        // component and is skipped when that is null.
        return new IComponentGameView() {
            @Override
            public void onShow() {
                if (game.getGameViewComponent() != null) {
                    game.getGameViewComponent().show();
                }
            }

            @Override
            public void onHide() {
                if (game.getGameViewComponent() != null) {
                    game.getGameViewComponent().hide();
                }
            }

            @Override
            public void onDetach(GamePlayContext context) {
                // Acts only when the given context is the one currently attached, compared by
                // reference. A stale context from an earlier session then neither detaches the
                // current view nor clears its room bridge.
                if (game.getAttachedContext() == context) {
                    if (game.getGameViewComponent() != null) {
                        game.getGameViewComponent().detach();
                    }

                    game.roomGameBridge = null;
                }
            }

        };
    }

    @Override
    public void appCallGame(String funcName, long timeout, CocosProxyType type, Object object) {
        // Passed straight to the proxy with no check on whether the game is running.
        game.getGameBridge().getGameProxy().callGameFunction(funcName, timeout, type, object);
    }

    @Override
    public void appNotityGame(String funcName, int code, Object object) {
        game.getGameBridge().getGameProxy().appNotifyGame(funcName, code, object);
    }
}
