/*
 * Function object that an OpenGameComponent registers with the host. It lets the host call and
 * notify the game, exit it, and send view show, hide and detach events to the component's view
 * component. Calls go through the component's game bridge or proxy. Only appCallGameWithType can
 * hold a call back, depending on whether the game controller is running.
 */
package com.yy.game.gamemodule.opengame;

import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.hiyo.game.base.module.appcallgamemodle.AppNotifyGameDefine;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.callback.IComponentGameView;
import com.yy.hiyo.game.service.callback.IOpenGameFunc;

import java.util.Map;

class OpenGameFunc implements IOpenGameFunc {
    final OpenGameComponent component;

    OpenGameFunc(OpenGameComponent component) {
        this.component = component;
    }

    @Override
    public void appCallGameWithType(String funcName, Map<String, Object> args, int timeout, int type) {
        // Type -1 sends the call only while the controller is running and drops it otherwise; any
        // other type is always sent. For example, a type -1 call made while onPauseChanged has
        // paused the game is dropped.
        if (type == -1) {
            if (component.getGameViewComponent().getGameController().isRunning()) {
                component.getGameBridge().callGame(funcName, args, timeout);
            }
        } else {
            component.getGameBridge().callGame(funcName, args, timeout);
        }
    }

    @Override
    public void notifyGameWithOutRegister(String gameId, AppNotifyGameDefine define) {
        // Skipped when the component has no notify handler. The game id is passed on as given.
        if (component.getNotifyHandler() != null) {
            component.getNotifyHandler().notifyGame(gameId, define);
        }
    }

    @Override
    public void exitGame() {
        // The same exit call the component makes on a force exit.
        component.exitWithCode(1004, 2);
    }

    @Override
    public IComponentGameView gameUiCallback() {
        return new IComponentGameView() {
            @Override
            public void onShow() {
                if (component.getGameViewComponent() != null) {
                    component.getGameViewComponent().show();
                }
            }

            @Override
            public void onHide() {
                if (component.getGameViewComponent() != null) {
                    component.getGameViewComponent().hide();
                }
            }

            @Override
            public void onDetach(GamePlayContext context) {
                // Unlike ComponentGameFunc, the context is not compared, so any detach call
                // detaches the current view.
                if (component.getGameViewComponent() != null) {
                    component.getGameViewComponent().detach();
                }
            }

        };
    }

    @Override
    public void appCallGame(String funcName, long timeout, CocosProxyType type, Object object) {
        // Passed straight to the proxy with no check on whether the game is running.
        component.getGameBridge().getGameProxy().callGameFunction(funcName, timeout, type, object);
    }

    @Override
    public void appNotityGame(String funcName, int code, Object object) {
        component.getGameBridge().getGameProxy().appNotifyGame(funcName, code, object);
    }


}
