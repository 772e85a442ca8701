// Stand-in for the context of a game the host embeds in its own view: the host's callback, and where
// the game's functions are handed to the host.
package com.yy.hiyo.game.service.bean;

import com.yy.hiyo.game.service.callback.IOpenGameFunc;
import com.yy.hiyo.game.service.callback.IOpenPlayerCallback;

public class OpenGameContext extends GamePlayContext {
    public IOpenPlayerCallback iOpenPlayerCallback;
    public boolean showLoadingPage;
    public IOpenGameFunc gameFunc;
    public FuncRegister gameFuncRegister = func -> gameFunc = func;

    public interface FuncRegister {
        void registerGameFunc(IOpenGameFunc func);
    }
}
