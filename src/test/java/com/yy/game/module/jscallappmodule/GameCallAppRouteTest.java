/*
 * Robolectric tests that check how game calls reach the app and how the app answers them through
 * DefaultCocosProxyService. Native games call through gameCallApp with a context, a sequence id
 * and a JSON string, and web games call through gameSendMessage with an "hg." type, a map and a
 * tag. Each reply is recorded in the proxy's sent list, and these tests read the newest one
 * through lastSent. startAndJoin fills the fields and joins g1, so it has to run before join or
 * any field is used. A test that plays a second gid leaves the current game first, except where
 * the game itself asks to switch.
 */
package com.yy.game.module.jscallappmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.lifecycle.Lifecycle;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.game.GameLauncherActivity;
import com.yy.game.GameLauncherActivityTest;
import com.yy.game.base.BaseGamePresenter;
import com.yy.game.base.GameMvpContext;
import com.yy.game.gamemodule.webgame.WebGameFactory;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.DefaultCocosProxyService;
import com.yy.hiyo.game.service.DefaultGameInfoService;
import com.yy.hiyo.game.service.ICocosProxyService;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.mvp.base.SimpleLifeCycleOwner;
import com.yy.hiyo.voice.base.roomvoice.DefaultRoomManagerService;
import com.yy.hiyo.voice.base.roomvoice.IRoomManagerService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameCallAppRouteTest {
    /**
     * Set by startAndJoin. The presenter test starts its own local activity instead.
     */
    private GameLauncherActivity activity;
    private DefaultCocosProxyService game;
    private IGameCenterService center;
    private GameInfo info;

    /**
     * Starts the launcher and then looks up the proxy and game center from ServiceManagerProxy. It
     * must run before join, which calls center.
     */
    private void startAndJoin(boolean webGame) {
        activity = GameLauncherActivityTest.start();
        game = (DefaultCocosProxyService) ServiceManagerProxy.getService(ICocosProxyService.class);
        center = ServiceManagerProxy.getService(IGameCenterService.class);
        join("g1", webGame);
    }

    /**
     * Replaces the info field. A web game gets WebGameFactory.GAME_TYPE_WEB as its gameType and a
     * native game gets 0, and both get modulerVer "1".
     */
    private void join(String gid, boolean webGame) {
        info = new GameInfo();
        info.gid = gid;
        info.modulerVer = "1";
        info.setWebGame(webGame);
        info.gameType = webGame ? WebGameFactory.GAME_TYPE_WEB : 0;
        center.joinGame(info, new GamePlayContext());
    }

    /**
     * res is cast to String, so this only works for replies whose payload is a JSON string. Any
     * other res throws ClassCastException.
     */
    private static JSONObject answer(DefaultCocosProxyService.Sent sent) throws Exception {
        return new JSONObject((String) sent.res);
    }

    @Test
    public void mvpContextCreatesPresentersOnceAndDestroysThem() {
        GameLauncherActivity activity = GameLauncherActivityTest.start();
        List<BaseGamePresenter> initialised = new ArrayList<>();
        // initialised::add records every presenter the context creates. Two getPresenter calls
        // leave exactly one entry, which shows that the second call reuses the first instance.
        GameMvpContext mvpContext = new GameMvpContext(activity, initialised::add);
        // The lifecycle owner is assigned before any presenter is requested.
        mvpContext.lifecycleOwner = SimpleLifeCycleOwner.of(mvpContext);

        BaseGamePresenter presenter = mvpContext.getPresenter(BaseGamePresenter.class);
        assertSame(presenter, mvpContext.getPresenter(BaseGamePresenter.class));
        assertEquals(Collections.singletonList(presenter), initialised);
        // Sending ON_CREATE moves the context's lifecycle to CREATED.
        mvpContext.onEvent(Lifecycle.Event.ON_CREATE);
        assertEquals(Lifecycle.State.CREATED, mvpContext.getLifecycle().getCurrentState());

        // After onDestroy, both destroy flags read true and the presenter has been dropped.
        mvpContext.onDestroy();
        assertTrue(mvpContext.isDestroy());
        assertTrue(mvpContext.isDestroyData().getValue());
        assertFalse(mvpContext.hasPresenter(BaseGamePresenter.class));
    }

    @Test
    public void nativeGameCallIsAnsweredByItsHandlerUntilTheGameIsLeft() throws Exception {
        startAndJoin(false);

        // true means the call was handled. The reply type is gameInfoCallback, and it echoes "ctx"
        // and the sequence id 7.
        assertTrue(game.gameCallApp("ctx", 7, CocosProxyType.gameInfo.getEvent(), "{}"));
        DefaultCocosProxyService.Sent sent = game.lastSent();
        assertEquals("gameInfoCallback", sent.type);
        assertEquals("ctx", sent.context);
        assertEquals(7, sent.seqId);
        assertEquals("g1", answer(sent).getString("gid"));

        // After leaving the game, the same gameInfo call returns false.
        center.leaveCurrentGame(null);
        assertFalse(game.gameCallApp("ctx", 8, CocosProxyType.gameInfo.getEvent(), "{}"));
    }

    @Test
    public void webGameMessageIsAnsweredByItsHandlerType() throws Exception {
        startAndJoin(true);

        // A web message is answered under its type plus ".callback", and tag 5 is copied to
        // sent.tag.
        game.gameSendMessage("hg.gameViewInit", Collections.emptyMap(), 5);
        DefaultCocosProxyService.Sent sent = game.lastSent();
        assertEquals("hg.gameViewInit.callback", sent.type);
        assertEquals(5, sent.tag);
        assertEquals("g1", answer(sent).getString("gid"));
    }

    @Test
    public void commonHandlersShowVideoHandModuleCallsOnAndCloseTheGame() throws Exception {
        startAndJoin(true);

        // videoCreate answers id 1 and adds a VideoView as the last child of the current window's
        // base layer.
        game.gameSendMessage("hg.videoCreate", Collections.singletonMap("url", "/sdcard/a.mp4"), 1);
        assertEquals(1, answer(game.lastSent()).getInt("id"));
        ViewGroup layer = activity.getEnvironment().getWindowManager().getCurrentWindow().getBaseLayer();
        assertTrue(layer.getChildAt(layer.getChildCount() - 1) instanceof VideoView);

        // callAppWithEvent without an event is still answered under its callback type. With the
        // unhandled event "callAppWithEvent", the answer is code -1.
        game.gameSendMessage("hg.callAppWithEvent", Collections.emptyMap(), 2);
        assertEquals("hg.callAppWithEvent.callback", game.lastSent().type);
        game.gameSendMessage("hg.callAppWithEvent", Collections.singletonMap("event", "callAppWithEvent"), 2);
        assertEquals(-1, answer(game.lastSent()).getInt("code"));

        // gameClose stops the game. Comparing sizes then shows that a later gameInfo message adds
        // no reply at all.
        game.gameSendMessage("hg.gameClose", Collections.emptyMap(), 3);
        assertFalse(center.isPlaying());
        int sentCount = game.sent.size();
        game.gameSendMessage("hg.gameInfo", Collections.emptyMap(), 4);
        assertEquals(sentCount, game.sent.size());
    }

    @Test
    public void handlersKeepValuesRefuseUnknownVideosAndTakeCallsWithoutArgs() throws Exception {
        startAndJoin(false);

        // The first gameSetting call stores sound=off. The second call, which has only the key,
        // reads back "off".
        game.gameCallApp("ctx", 1, CocosProxyType.gameSetting.getEvent(), "{\"key\":\"sound\",\"value\":\"off\"}");
        game.gameCallApp("ctx", 2, CocosProxyType.gameSetting.getEvent(), "{\"key\":\"sound\"}");
        assertEquals("off", answer(game.lastSent()).getString("value"));

        // videoPlay for id 9, which was never created, is answered with code -1.
        game.gameCallApp("ctx", 3, CocosProxyType.videoPlay.getEvent(), "{\"id\":9}");
        assertEquals(-1, answer(game.lastSent()).getInt("code"));

        // The overload without an argument string is still answered, and it reports playing true.
        game.gameCallApp("ctx", 4, CocosProxyType.gameStatus.getEvent());
        assertTrue(answer(game.lastSent()).getBoolean("playing"));
    }

    @Test
    public void roomCallsAnswerFromTheGamesRoomsAndAGameWithoutRoomGetsTheError() throws Exception {
        // Native g1 has no room, so roomState answers code -1.
        startAndJoin(false);
        game.gameCallApp("ctx", 1, CocosProxyType.roomState.getEvent(), "{}");
        assertEquals(-1, answer(game.lastSent()).getInt("code"));
        center.leaveCurrentGame(null);

        // Web game g2 gets code 0 for roomState. Joining channel c1 makes the sessionId "g2_c1",
        // which is the gid, an underscore and the channel id.
        join("g2", true);
        game.gameSendMessage("hg.roomState", Collections.emptyMap(), 2);
        assertEquals(0, answer(game.lastSent()).getInt("code"));
        game.gameSendMessage("hg.channel.join", Collections.singletonMap("channelId", "c1"), 3);
        game.gameSendMessage("hg.callAppWithEvent", Collections.singletonMap("event", "voiceRoomInfo"), 4);
        assertEquals("g2_c1", answer(game.lastSent()).getString("sessionId"));
        game.gameSendMessage("hg.voiceMicWindowShow", Collections.emptyMap(), 5);
        // The mic window is found by its tag "micWindow" in the ext layer. Clicking it opens the
        // user's mic in room g2_c1.
        View micWindow = activity.getEnvironment().getWindowManager().getCurrentWindow().getExtLayer().findViewWithTag("micWindow");
        micWindow.performClick();
        DefaultRoomManagerService voice = (DefaultRoomManagerService) ServiceManagerProxy.getService(IRoomManagerService.class);
        assertTrue(voice.getRoom("g2_c1").room.getMyStatus().isMicOpen());

        // Exiting c1 sets the window to GONE, and voiceMicWindowHide is still answered with code 0
        // afterwards.
        game.gameSendMessage("hg.channel.exit", Collections.singletonMap("channelId", "c1"), 6);
        assertEquals(View.GONE, micWindow.getVisibility());
        game.gameSendMessage("hg.voiceMicWindowHide", Collections.emptyMap(), 7);
        assertEquals(0, answer(game.lastSent()).getInt("code"));
    }

    @Test
    public void gameAskingForAnotherGameLeavesItAndPlaysTheOther() throws Exception {
        startAndJoin(false);
        GameInfo next = new GameInfo();
        next.gid = "g2";
        next.modulerVer = "1";
        ((DefaultGameInfoService) ServiceManagerProxy.getService(IGameInfoService.class)).addGameInfo(next);

        // A joinGame action from the playing game switches to g2. The gameInfo call that follows
        // reports g2.
        game.gameCallApp("ctx", 1, CocosProxyType.gameModuleAction.getEvent(), "{\"action\":\"joinGame\",\"gid\":\"g2\"}");
        game.gameCallApp("ctx", 2, CocosProxyType.gameInfo.getEvent(), "{}");
        assertEquals("g2", answer(game.lastSent()).getString("gid"));
    }

    @Test
    public void twoGamesKeepTheirOwnValueUnderOneKey() throws Exception {
        startAndJoin(false);
        // g1 stores k=a. After leaving and joining g2, reading k gives JSON null, which shows that
        // values are kept per game.
        game.gameCallApp("ctx", 1, CocosProxyType.gameData.getEvent(), "{\"key\":\"k\",\"value\":\"a\"}");
        center.leaveCurrentGame(null);

        join("g2", false);
        game.gameCallApp("ctx", 2, CocosProxyType.gameData.getEvent(), "{\"key\":\"k\"}");
        assertTrue(answer(game.lastSent()).isNull("value"));
    }
}
