// Stand-in for the framework's controller base: messages, notifications and window callbacks.
package com.yy.framework.core;

import android.content.Context;
import android.os.Message;

import com.yy.framework.core.ui.AbstractWindow;
import com.yy.framework.core.ui.UICallBacks;
import com.yy.framework.core.ui.WindowManager;

public abstract class AbstractController implements UICallBacks, INotify {
    private final Environment mEnvironment;
    protected final WindowManager mWindowMgr;
    protected final Context mContext;

    public AbstractController(Environment environment) {
        mEnvironment = environment;
        mWindowMgr = environment.getWindowManager();
        mContext = environment.getContext();
    }

    public Environment getEnvironment() {
        return mEnvironment;
    }

    protected void registerMessage(int what) {
        MsgDispatcher.getInstance().registerMessage(what, this);
    }

    public void handleMessage(Message msg) {
    }

    public Object handleMessageSync(Message msg) {
        return null;
    }

    @Override
    public void notify(Notification notification) {
    }

    @Override
    public void onWindowAttach(AbstractWindow window) {
    }

    @Override
    public void onWindowDetach(AbstractWindow window) {
    }

    @Override
    public void onWindowShown(AbstractWindow window) {
    }

    @Override
    public void onWindowHidden(AbstractWindow window) {
    }

    public void sendMessage(Message msg) {
        MsgDispatcher.getInstance().sendMessage(msg);
    }

    public Object sendMessageSync(Message msg) {
        return MsgDispatcher.getInstance().sendMessageSync(msg);
    }

    public android.app.Activity getActivity() {
        return (android.app.Activity) mContext;
    }

    /** The back key reaches the top window's controller here; true when it took the key. */
    @Override
    public boolean onWindowKeyEvent(AbstractWindow window, int keyCode) {
        return keyCode == android.view.KeyEvent.KEYCODE_BACK && onWindowBackKeyEvent();
    }

    protected boolean onWindowBackKeyEvent() {
        return false;
    }

    public AbstractWindow getCurrentWindow() {
        return mWindowMgr.getCurrentWindow();
    }

    public void sendMessage(int what, int arg1, int arg2, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        MsgDispatcher.getInstance().sendMessage(msg);
    }

    public Object sendMessageSync(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        return MsgDispatcher.getInstance().sendMessageSync(msg);
    }
}
