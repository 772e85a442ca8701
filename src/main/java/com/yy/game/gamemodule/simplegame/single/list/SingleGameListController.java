package com.yy.game.gamemodule.simplegame.single.list;

import android.os.Message;

import com.yy.appbase.AppbaseMsgDef;
import com.yy.appbase.core.DefaultWindowController;
import com.yy.framework.core.Environment;

/**
 * Opens a new single-game list window on top on each OPEN_SINGLE_GAME_LIST_WINDOW, in place of any
 * earlier one, and loads it.
 */
public class SingleGameListController extends DefaultWindowController {
    private SingleGameListWindow window;

    public SingleGameListController(Environment environment) {
        super(environment);
    }

    @Override
    public void handleMessage(Message msg) {
        // The base class sees every message first.
        super.handleMessage(msg);
        if (msg != null && msg.what == AppbaseMsgDef.ChannelMsgDef.OPEN_SINGLE_GAME_LIST_WINDOW) {
            // The earlier window is popped first, so at most one list window from this controller
            // stays on the stack; each message builds and loads a fresh one.
            if (window != null) {
                mWindowMgr.popWindow(false, window);
            }
            window = new SingleGameListWindow(mContext, this);
            mWindowMgr.pushWindow(window, false);
            window.load();
        }
    }
}
