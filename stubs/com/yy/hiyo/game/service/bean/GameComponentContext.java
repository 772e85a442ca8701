// Stand-in for the context of a game a room shows in its own container: the room's view callback and
// bridge, and where the game's functions are handed to the room.
package com.yy.hiyo.game.service.bean;

import com.yy.base.memoryrecycle.views.YYFrameLayout;
import com.yy.hiyo.game.service.callback.IComponentGameFunc;
import com.yy.hiyo.game.service.callback.IRoomGameBridge;

public class GameComponentContext extends GamePlayContext {
    public GameViewCallback gameViewCallback;
    public IRoomGameBridge roomGameBridge;
    public String windowTag;
    public IComponentGameFunc gameFunc;
    public FuncRegister gameFuncRegister = func -> gameFunc = func;

    public interface GameViewCallback {
        YYFrameLayout getGameViewContainer();
    }

    public interface FuncRegister {
        void registerGameFunc(IComponentGameFunc func);
    }
}
