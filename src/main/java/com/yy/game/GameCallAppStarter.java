package com.yy.game;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.yy.base.logger.MLog;
import com.yy.framework.core.Environment;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.base.BaseGamePresenter;
import com.yy.game.base.GameMvpContext;
import com.yy.game.base.GameViewHolder;
import com.yy.game.gamemodule.GameModuleCallback;
import com.yy.game.gamemodule.base.gameview.GameView;
import com.yy.game.gamemodule.base.gameview.GameViewPresenter;
import com.yy.game.gameproxy.GameProxyCallback;
import com.yy.game.module.ads.BannerAdPresent;
import com.yy.game.module.ads.RewardAdPresent;
import com.yy.game.module.gameroom.ui.GameWindow;
import com.yy.game.module.jscallappmodule.ComGameCallAppRouter;
import com.yy.game.module.jscallappmodule.gamegroup.GameGroupModule;
import com.yy.game.module.router.AppNotifyGameRouter;
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack;
import com.yy.hiyo.game.service.ICocosProxyService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.protocol.GameLifeWrapper;
import com.yy.hiyo.mvp.base.SimpleLifeCycleOwner;

/**
 * The start's stand-in for the game screen until the players own it: when a game's view comes up it
 * builds the game's group module and, for a game without a game window, its presenters (the
 * call-app route, the ads) the way the screen does, and destroys them when the view goes.
 */
public class GameCallAppStarter extends GameLifeWrapper implements GameMvpContext.PresenterInitListener, GameModuleCallback, GameProxyCallback {
    private final Environment environment;
    private final ICocosProxyService cocosProxyService;
    private GamePlayContext playing;
    private GameMvpContext mvpContext;
    private GameViewHolder gameViewHolder;
    private GameGroupModule groupModule;

    public GameCallAppStarter(Environment environment, ICocosProxyService cocosProxyService) {
        this.environment = environment;
        this.cocosProxyService = cocosProxyService;
    }

    @Override
    public void onGameViewInit(GamePlayContext context) {
        playing = context;
        AbstractWindow window = environment.getWindowManager().getCurrentWindow();
        // A game window builds its game's presenters itself.
        if (!(window instanceof GameWindow)) {
            // No game window: the game's view is the current window, whose base layer takes the ads.
            GameView<GameViewPresenter> gameView = new GameView<GameViewPresenter>() {
            };
            gameView.setAdContainer(window == null ? null : window.getBaseLayer());
            gameViewHolder = new GameViewHolder();
            gameViewHolder.mBaseGameView = gameView;
            mvpContext = new GameMvpContext((FragmentActivity) environment.getContext(), this);
            mvpContext.lifecycleOwner = SimpleLifeCycleOwner.of(mvpContext);
            mvpContext.getPresenter(ComGameCallAppRouter.class).attachCallback(this);
            mvpContext.getPresenter(BannerAdPresent.class);
            mvpContext.getPresenter(RewardAdPresent.class);
            mvpContext.onEvent(Lifecycle.Event.ON_START);
        }
        groupModule = new GameGroupModule(environment, cocosProxyService, new AppNotifyGameRouter(cocosProxyService));
        groupModule.bindGame(context.getGameInfo());
    }

    @Override
    public void onGameViewDetach(GamePlayContext context) {
        groupModule.destroy();
        if (mvpContext != null) {
            mvpContext.onEvent(Lifecycle.Event.ON_DESTROY);
            mvpContext.onDestroy();
            mvpContext = null;
        }
    }

    @Override
    public void onPresenterInit(BaseGamePresenter gamePresenter) {
        gamePresenter.gameContext = playing;
        gamePresenter.env = environment;
        gamePresenter.msgService = cocosProxyService;
        gamePresenter.appNotifyGameRouter = new AppNotifyGameRouter(cocosProxyService);
        gamePresenter.gameRunningEnv = gameViewHolder;
    }

    @Override
    public String getShareData() {
        return null;
    }

    /** No game screen here to do the module's and the host's part: the game is told so. */
    @Override
    public void onModuleCall(String type, String reqJson, IComGameCallAppCallBack callback) {
        onProxyCall(type, reqJson, callback);
    }

    @Override
    public void onProxyCall(String type, String reqJson, IComGameCallAppCallBack callback) {
        MLog.info("GameCallAppStarter", "no game screen for %s", type);
        callback.callGame("{\"code\":-1}");
    }
}
