/*
 * Sets up the game module inside this Activity. onCreate builds the framework Environment, binds
 * default implementations to service interfaces in the shared service manager, adds kvo modules,
 * starts the game core, registers one game module per game type with the game center and wires
 * controllers to messages. Its last step sends the message that opens the test game window. Order
 * matters: the game center is fetched from the manager only after it was bound, and each message
 * handler is registered before anything sends that message. Resume and pause broadcast foreground
 * changes, and the back key goes first to the environment's window manager.
 */
package com.yy.game;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.yy.appbase.AppbaseMsgDef;
import com.yy.appbase.kvomodule.KvoModuleManager;
import com.yy.appbase.kvomodule.module.UserInfoModule;
import com.yy.appbase.service.DefaultDBService;
import com.yy.appbase.service.DefaultHonorService;
import com.yy.appbase.service.DefaultWebService;
import com.yy.appbase.service.IDBService;
import com.yy.appbase.service.DefaultUserInfoService;
import com.yy.appbase.service.IHonorService;
import com.yy.appbase.service.IWebService;
import com.yy.appbase.service.IUserInfoService;
import com.yy.game.gamemodule.pkgame.PkGameController;
import com.yy.appbase.service.IServiceManager;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.base.env.RuntimeContext;
import com.yy.framework.core.Environment;
import com.yy.framework.core.MsgDispatcher;
import com.yy.game.cocos2d.CocosGameFactory;
import com.yy.game.def.GameMsgDef;
import com.yy.game.gamemodule.GameCoreStarter;
import com.yy.game.gamemodule.component.ComponentGameFactory;
import com.yy.game.gamemodule.opengame.OpenGameFactory;
import com.yy.game.gamemodule.pkgame.gameresult.GameResultWindowController;
import com.yy.game.gamemodule.simplegame.single.list.SingleGameListController;
import com.yy.game.gamemodule.teamgame.TeamGameProvider;
import com.yy.game.gamemodule.teamgame.teammatch.manager.TeamMatchManager;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamMatchWindowController;
import com.yy.game.msg.GameMessages;
import com.yy.game.gamemodule.webgame.WebGameFactory;
import com.yy.game.testgame.TestGameController;
import com.yy.hiyo.channel.base.DefaultChannelCenterService;
import com.yy.hiyo.channel.base.IChannelCenterService;
import com.yy.hiyo.game.coins.DefaultCoinsController;
import com.yy.hiyo.game.kvomodule.GameInfoModule;
import com.yy.hiyo.game.service.DefaultCocosProxyService;
import com.yy.hiyo.game.service.DefaultGameAudioService;
import com.yy.hiyo.game.service.DefaultGameCenterService;
import com.yy.hiyo.game.service.DefaultGameInfoService;
import com.yy.hiyo.game.service.DefaultGameInviteService;
import com.yy.hiyo.game.service.DefaultGameMessageService;
import com.yy.hiyo.game.service.DefaultGameOfficialMsgService;
import com.yy.hiyo.game.service.ICocosProxyService;
import com.yy.hiyo.game.service.IGameAudioService;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.game.service.IGameInviteService;
import com.yy.hiyo.game.service.IGameMessageService;
import com.yy.hiyo.game.service.IGameOfficialMsgService;
import com.yy.hiyo.im.DefaultImService;
import com.yy.hiyo.im.ImService;
import com.yy.hiyo.share.base.DefaultIntlShareService;
import com.yy.hiyo.share.base.IIntlShareService;
import com.yy.hiyo.videorecord.DefaultVideoRecordService;
import com.yy.hiyo.videorecord.IVideoRecordService;
import com.yy.hiyo.voice.base.roomvoice.DefaultRoomManagerService;
import com.yy.hiyo.voice.base.roomvoice.IRoomManagerService;
import com.yy.appbase.service.DefaultYYUriService;
import com.yy.appbase.service.IYYUriService;
import com.yy.appbase.service.upload.DefaultUploadService;
import com.yy.appbase.service.upload.IUploadService;
import com.yy.framework.core.Notification;
import com.yy.framework.core.NotificationCenter;
import com.yy.framework.core.NotificationDef;
import com.yy.game.gamemodule.argame.GameVideoShareController;
import com.yy.hiyo.sticker.DefaultStickerService;
import com.yy.hiyo.sticker.IStickerService;
import com.yy.hiyo.wallet.base.DefaultAdService;
import com.yy.hiyo.wallet.base.IAdService;

/**
 * The start: builds the framework environment on this Activity, registers the services and kvo
 * modules, creates the game controllers and opens the test game window.
 */
public class GameLauncherActivity extends FragmentActivity {
    /**
     * Created in onCreate; until then it is null, and so is getEnvironment's result.
     */
    private Environment environment;

    public Environment getEnvironment() {
        return environment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the Environment and every service or controller below is created.
        RuntimeContext.sApplicationContext = getApplicationContext();
        // This one Environment is handed to every factory and controller built below.
        environment = new Environment(this);

        // One shared manager for the whole app; each setService binds an interface to the
        // implementation that later getService calls return.
        IServiceManager services = ServiceManagerProxy.getInstance();
        services.setService(IGameCenterService.class, new DefaultGameCenterService());
        services.setService(IGameInfoService.class, new DefaultGameInfoService());
        services.setService(IGameInviteService.class, new DefaultGameInviteService());
        services.setService(IVideoRecordService.class, new DefaultVideoRecordService());
        // Kvo modules are kept in KvoModuleManager, keyed by class, apart from the service
        // manager.
        KvoModuleManager.putModule(GameInfoModule.class, new GameInfoModule());
        services.setService(IIntlShareService.class, new DefaultIntlShareService());
        services.setService(IChannelCenterService.class, new DefaultChannelCenterService());
        KvoModuleManager.putModule(UserInfoModule.class, new UserInfoModule());

        services.setService(IAdService.class, new DefaultAdService());

        // Runs after the game center, info, invite, video, share, channel, ad services and both
        // kvo modules are bound, and before the Cocos proxy and the rest.
        GameCoreStarter.start(environment);

        services.setService(ICocosProxyService.class, new DefaultCocosProxyService());

        // The DB stand-in keeps the games' saved data.
        services.setService(IDBService.class, new DefaultDBService());

        // the PK result screen and the services it uses
        services.setService(IGameMessageService.class, new DefaultGameMessageService());
        services.setService(IHonorService.class, new DefaultHonorService());
        services.setService(IGameAudioService.class, new DefaultGameAudioService());
        services.setService(ImService.class, new DefaultImService());
        // This DefaultCoinsController answers CHECK_USER_COINS; a second, separate instance
        // answers GET_SELF_COINS further down.
        MsgDispatcher.getInstance().registerMessage(GameMsgDef.CHECK_USER_COINS, new DefaultCoinsController(environment));
        // The instance is not stored; the activity keeps no reference to it.
        new GameResultWindowController(environment);

        services.setService(IGameOfficialMsgService.class, new DefaultGameOfficialMsgService());
        services.setService(IRoomManagerService.class, new DefaultRoomManagerService());
        // Returns the DefaultGameCenterService bound at the top of onCreate, so that binding must
        // stay above this line.
        IGameCenterService center = services.getService(IGameCenterService.class);
        // Each game type maps to the factory that builds its players; native games use type 0 from
        // CocosGameFactory.
        center.registerGameModule(WebGameFactory.GAME_TYPE_WEB, new WebGameFactory(environment));
        center.registerGameModule(CocosGameFactory.GAME_TYPE_NATIVE, new CocosGameFactory(environment));
        center.registerGameModule(DefaultGameCenterService.TYPE_OPEN_GAME,
                new OpenGameFactory(environment, DefaultGameCenterService.TYPE_OPEN_GAME));
        center.registerGameModule(DefaultGameCenterService.TYPE_COMPONENT_GAME,
                new ComponentGameFactory(environment, DefaultGameCenterService.TYPE_COMPONENT_GAME));

        // PK games (types 1, 5 and 7) and the services of their rooms.
        services.setService(IUserInfoService.class, new DefaultUserInfoService());
        // A separate controller per type, each constructed with its own type number.
        for (int pkType : new int[]{1, 5, 7}) {
            center.registerGameModule(pkType, new PkGameController(environment, pkType));
        }

        // Team games: the team module and the team room against the game server; the match page, whose
        // coin checks go to the coins stand-in above, and its web pages.
        TeamGameProvider teamGameProvider = new TeamGameProvider(environment, TeamMatchManager.GAME_TYPE_TEAM);
        // The same provider instance is registered as the team game module and handed to the
        // TeamMatchManager, so both work on one object.
        center.registerGameModule(TeamMatchManager.GAME_TYPE_TEAM, teamGameProvider);
        new TeamMatchManager(environment, teamGameProvider);
        MsgDispatcher.getInstance().registerMessage(GameMessages.GET_SELF_COINS, new DefaultCoinsController(environment));
        services.setService(IWebService.class, new DefaultWebService());
        new TeamMatchWindowController(environment);

        // Registered here so that the send at the end of onCreate has a handler.
        MsgDispatcher.getInstance().registerMessage(AppbaseMsgDef.ChannelMsgDef.OPEN_GAME_TEST_WINDOW,
                new TestGameController(environment));

        // Opens the single-game list when that message is sent; nothing in this method sends it.
        MsgDispatcher.getInstance().registerMessage(AppbaseMsgDef.ChannelMsgDef.OPEN_SINGLE_GAME_LIST_WINDOW,
                new SingleGameListController(environment));

        // The services of an AR game's camera recorder and the video share page.
        services.setService(IStickerService.class, new DefaultStickerService());
        services.setService(IUploadService.class, new DefaultUploadService());
        services.setService(IYYUriService.class, new DefaultYYUriService());
        // Registered with the GameMsgDef from the msgdef package, not the def package imported
        // above.
        MsgDispatcher.getInstance().registerMessage(com.yy.game.msgdef.GameMsgDef.OPEN_GAME_VIDEO_SHARE_WINDOW, new GameVideoShareController(environment));

        // Sent with no payload, after every service, module and handler above exists, so the test
        // window opens fully wired.
        MsgDispatcher.getInstance().sendMessage(AppbaseMsgDef.ChannelMsgDef.OPEN_GAME_TEST_WINDOW, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // true on resume; the matching false is sent in onPause.
        NotificationCenter.getGlobalInstance().notify(new Notification(NotificationDef.N_FOREGROUND_CHANGE, true));
    }

    @Override
    protected void onPause() {
        // Sent before super.onPause, mirroring onResume, which sends after super.
        NotificationCenter.getGlobalInstance().notify(new Notification(NotificationDef.N_FOREGROUND_CHANGE, false));
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Only when the window manager does not consume the back press does the Activity's default
        // handling run.
        if (!environment.getWindowManager().onBackPressed()) {
            super.onBackPressed();
        }
    }
}
