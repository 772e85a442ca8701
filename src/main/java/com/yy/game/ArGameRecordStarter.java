package com.yy.game;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yy.base.logger.MLog;
import com.yy.framework.core.Environment;
import com.yy.framework.core.INotify;
import com.yy.framework.core.Notification;
import com.yy.framework.core.NotificationCenter;
import com.yy.framework.core.NotificationDef;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.game.module.videorecord.VideoRecorderLoader;
import com.yy.hiyo.game.service.ICocosProxyService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.protocol.GameLifeWrapper;

/**
 * The start's stand-in for the AR game's player until the players own it: when an AR game's view
 * comes up it opens the game's window and sets the camera recorder up in it, tells the recorder
 * when the app goes to the background and back, and releases it when the game's view goes.
 */
public class ArGameRecordStarter extends GameLifeWrapper implements VideoRecorderLoader.Callback, INotify {
    private final Environment environment;
    private final ICocosProxyService cocosProxyService;
    private GamePlayContext playing;
    private DefaultWindow gameWindow;
    private VideoRecorderLoader loader;

    public ArGameRecordStarter(Environment environment, ICocosProxyService cocosProxyService) {
        this.environment = environment;
        this.cocosProxyService = cocosProxyService;
        NotificationCenter.getGlobalInstance().register(NotificationDef.N_FOREGROUND_CHANGE, this);
    }

    @Override
    public void onGameViewInit(GamePlayContext context) {
        if (!context.getGameInfo().isARGame) {
            return;
        }
        playing = context;
        gameWindow = new DefaultWindow(environment.getContext(), null, "ArGame");
        environment.getWindowManager().pushWindow(gameWindow, false);
        FrameLayout container = new FrameLayout(environment.getContext());
        gameWindow.getBaseLayer().addView(container, new ViewGroup.LayoutParams(-1, -1));
        loader = new VideoRecorderLoader(environment, this);
        loader.initRecorder(container, cocosProxyService, context.getGameInfo());
    }

    @Override
    public void onGameViewDetach(GamePlayContext context) {
        if (loader == null) {
            return;
        }
        loader.release();
        loader = null;
        environment.getWindowManager().popWindow(false, gameWindow);
        gameWindow = null;
    }

    @Override
    public void notify(Notification notification) {
        if (loader != null) {
            if (Boolean.TRUE.equals(notification.extObj)) {
                loader.onHostResume();
            } else {
                loader.onHostPause();
            }
        }
    }

    @Override
    public DefaultWindow getGameWindow() {
        return gameWindow;
    }

    @Override
    public GamePlayContext getGameContext() {
        return playing;
    }

    /** The game screen's record bar belongs to the player; here the snapshot is only logged. */
    @Override
    public void setRecordBarVisible(String path, boolean isMask) {
        MLog.info("ArGameRecordStarter", "snapshot %s mask=%b", path, isMask);
    }
}
