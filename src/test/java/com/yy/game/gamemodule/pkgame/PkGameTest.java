/*
 * Tests the PK game flows from matching to the result screen. A game is matched with
 * center.matchGame and the accept button, then started with matchSuccess: a 1v1 GameMatchContext
 * for most types, or a 2v2 Game2V2MatchContext for type 7. Tests then check the GameRoomWindow and
 * its PkGamePlayer callbacks, the result screen opened by "hg.pkResult", rematch invites, emojis
 * and barrage through the message service's sent list and receive methods, exit confirmation and
 * back handling. Helpers find views by their text and idle the main looper so posted UI work runs
 * before a check. start() must run first in each test; it also stores a user with uid 1, which
 * matches ME.
 */
package com.yy.game.gamemodule.pkgame;

import static com.yy.game.GameLauncherActivityTest.drain;
import static com.yy.game.GameLauncherActivityTest.reported;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.service.DefaultHonorService;
import com.yy.appbase.service.DefaultUserInfoService;
import com.yy.appbase.service.IHonorService;
import com.yy.appbase.service.IUserInfoService;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.framework.core.AbstractController;
import com.yy.framework.core.BaseMsgDef;
import com.yy.framework.core.MsgDispatcher;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.GameLauncherActivity;
import com.yy.game.GameLauncherActivityTest;
import com.yy.game.R;
import com.yy.game.cocos2d.GameJsModel;
import com.yy.game.gamemodule.webgame.WebGameFactory;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultWindow;
import com.yy.game.module.gameroom.ui.GameRoomWindow;
import com.yy.game.module.gameroom.ui.GameWindow;
import com.yy.game.module.match.invite.MatchGameWindow;
import com.yy.hiyo.game.base.BarrageInfo;
import com.yy.hiyo.game.base.IMGamePkNotifyBean;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.DefaultCocosProxyService;
import com.yy.hiyo.game.coins.DefaultCoinsController;
import com.yy.hiyo.game.service.DefaultGameCenterService;
import com.yy.hiyo.game.service.DefaultGameInfoService;
import com.yy.hiyo.game.service.DefaultGameMessageService;
import com.yy.hiyo.game.service.ICocosProxyService;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.game.service.IGameMessageService;
import com.yy.hiyo.game.service.bean.Game2V2MatchContext;
import com.yy.hiyo.game.service.bean.GameContextDef;
import com.yy.hiyo.game.service.bean.GameMatchContext;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.bean.pkgame.PkGamePlayContext;
import com.yy.hiyo.proto.ProtoManager;

import ikxd.appweb.AppWeb;
import ikxd.appweb.TransMsgToWebNotify;
import ikxd.appweb.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PkGameTest {
    /**
     * Four fixed users with uids 1 to 4. uid 1 is the local user. In 2v2 play, ME and MATE form
     * one team and OTHER and OTHER2 the other; 1v1 play uses ME against OTHER.
     */
    private static final UserInfoKS ME = new UserInfoKS(1, "me");
    private static final UserInfoKS OTHER = new UserInfoKS(2, "other");
    private static final UserInfoKS MATE = new UserInfoKS(3, "mate");
    private static final UserInfoKS OTHER2 = new UserInfoKS(4, "other2");

    private GameLauncherActivity activity;
    /**
     * The default service classes are cast so tests can reach their test-only members, such as
     * isPlaying(), matchSuccess() and the sent list.
     */
    private DefaultGameCenterService center;
    private DefaultGameMessageService messages;

    private void start() {
        activity = GameLauncherActivityTest.start();
        center = (DefaultGameCenterService) ServiceManagerProxy.getService(IGameCenterService.class);
        messages = (DefaultGameMessageService) ServiceManagerProxy.getService(IGameMessageService.class);
        UserInfoBean me = new UserInfoBean();
        me.uid = 1;
        ((DefaultUserInfoService) ServiceManagerProxy.getService(IUserInfoService.class)).putUserInfo(me);
    }

    /**
     * The type number fills the gid, the name, the type and the mode: game(1) gives gid "pk1",
     * name "Pk1", gameType 1 and gameMode 1.
     */
    private static GameInfo game(int type) {
        GameInfo info = new GameInfo();
        info.gid = "pk" + type;
        info.gname = "Pk" + type;
        info.modulerVer = "1";
        info.gameType = type;
        info.gameMode = type;
        return info;
    }

    private AbstractWindow current() {
        return activity.getEnvironment().getWindowManager().getCurrentWindow();
    }

    /**
     * The info is registered with the info service, matching is started, the looper is idled so
     * the match window is shown, and then the accept button is clicked by its text.
     */
    private void match(int type) {
        GameInfo info = game(type);
        ((DefaultGameInfoService) ServiceManagerProxy.getService(IGameInfoService.class)).addGameInfo(info);
        center.matchGame(info);
        idle();
        click(current(), activity.getString(R.string.match_accept));
    }

    /** Matches and plays a PK game of the type; 7 is 2v2. */
    private GameRoomWindow play(int type) {
        match(type);
        // Type 7 starts a 2v2 game in "room7". Any other type starts ME against OTHER in "room"
        // plus the type, for example "room1".
        if (type == 7) {
            center.matchSuccess(new Game2V2MatchContext(users(ME, MATE), users(OTHER, OTHER2), "url", "room7", null));
        } else {
            center.matchSuccess(new GameMatchContext(ME, OTHER, "url", "room" + type, new LinkedHashMap<>()));
        }
        // matchSuccess posts its UI work, so the room window is current only after the looper
        // runs.
        idle();
        return (GameRoomWindow) current();
    }

    /** The game sends its result through the engine's bus; the result screen follows. */
    private GameResultWindow result() {
        // The result names uid 1, the local user, as the only winner.
        Map<String, Object> result = new HashMap<>();
        result.put("winners", Collections.singletonList(1L));
        ((DefaultCocosProxyService) ServiceManagerProxy.getService(ICocosProxyService.class)).gameSendMessage("hg.pkResult", result, 0);
        idle();
        return (GameResultWindow) current();
    }

    private static Map<Long, UserInfoKS> users(UserInfoKS... users) {
        // A LinkedHashMap keeps users in the order given, so team order is stable; a repeated uid
        // would leave a single entry.
        Map<Long, UserInfoKS> map = new LinkedHashMap<>();
        for (UserInfoKS user : users) {
            map.put(user.uid, user);
        }
        return map;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search from root that clicks the first TextView whose text equals text exactly
     * and stops there. Buttons count because they are TextViews. It returns false when nothing
     * matches, which tests use to check that a text is absent.
     */
    private static boolean click(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fails the test if the latest dialog is not showing or has no view with that text.
     */
    private static void clickDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(click(dialog.getWindow().getDecorView(), text));
    }

    /**
     * In the room a seat shows only the emoji name; on the result screen it shows "name: emoji".
     */
    private static String seat(View room, int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }

    /**
     * The number of emoji tasks the default honor service has counted.
     */
    private int honorTasks() {
        return ((DefaultHonorService) ServiceManagerProxy.getService(IHonorService.class)).emojiTasks.get();
    }

    @Test
    public void matchedGamesOfEachTypeJoinThroughTheirCachedPlayer() {
        start();
        GameRoomWindow first = play(1);
        assertTrue(first.getUICallBacks() instanceof PkGamePlayer);
        assertFalse(first.getUICallBacks() instanceof Pk2v2GamePlayer);
        center.leaveCurrentGame(null);
        // A second type-1 game reuses the same callbacks object as the first, which shows the
        // player is cached.
        assertSame(first.getUICallBacks(), play(1).getUICallBacks());
        center.leaveCurrentGame(null);

        GameRoomWindow team = play(7);
        assertTrue(team.getUICallBacks() instanceof Pk2v2GamePlayer);
        // The result of the 2v2 game ends play.
        result();
        assertFalse(center.isPlaying());
    }

    @Test
    public void pkPushWhileAGamePlaysReachesTheListeners() {
        start();
        List<IMGamePkNotifyBean> heard = new ArrayList<>();
        // The listener is added before play. The push during play must reach it, and the same push
        // after leaving must not, so exactly one is heard.
        GameJsModel.instance.addPKGameListener(heard::add);
        play(1);
        AppWeb move = new AppWeb.Builder().uri(Uri.kUriTransMsgToWebNotify).trans_msg_to_web_notify(new TransMsgToWebNotify("move", "{}")).build();
        ProtoManager.getInstance().push("ikxd_appweb_d", move);
        GameJsModel.instance.transMsgToWebReq("move", "{}");
        List<Object> sent = ProtoManager.getInstance().sent;
        // A web message from a 1v1 game is addressed only to the opponent, uid 2.
        assertEquals(List.of(2L), ((AppWeb) sent.get(sent.size() - 1)).trans_msg_to_web_req.uids);
        center.leaveCurrentGame(null);
        ProtoManager.getInstance().push("ikxd_appweb_d", move);
        assertEquals(1, heard.size());
    }

    @Test
    public void rematchPlaysWithTheOpponentsInTheNewRoom() {
        start();
        // Both players get 500 coins before the rematch invites.
        DefaultCoinsController.COINS.put(1L, 500L);
        DefaultCoinsController.COINS.put(2L, 500L);
        // The rematch is checked for 1v1 and for 2v2 (type 7). In both, the new player keeps OTHER
        // as opponent and switches to the answered URL and room.
        for (int type : new int[]{1, 7}) {
            play(type);
            result().findViewById(R.id.inviteButton).performClick();
            idle();
            ProtoManager.getInstance().answerPkInvite(true, "url2", "room2");
            idle();
            PkGamePlayer player = (PkGamePlayer) ((GameRoomWindow) current()).getUICallBacks();
            assertSame(OTHER, player.playContext.getOtherUserInfo());
            assertTrue(player.roomUsers().contains(OTHER));
            assertEquals("url2", player.playContext.getGameUrl());
            assertEquals("room2", player.playContext.getRoomId());
            center.leaveCurrentGame(null);
        }
    }

    @Test
    public void twoResultsInARowWithAMatchBetweenEachTakeEmojis() throws Exception {
        start();
        // Two rounds, each with its own match. The second result screen must still send emojis and
        // show them in the local seat.
        for (int i = 0; i < 2; i++) {
            play(1);
            GameResultWindow window = result();
            window.findViewById(R.id.emojiButton).performClick();
            click(window, "Smile");
            drain();
            assertEquals("me: Smile", seat(window, R.id.emojiSeat0));
        }
    }

    @Test
    public void twoVersusTwoResultSeatsAllFourAndShowsTheirEmojis() throws Exception {
        start();
        play(7);
        GameResultWindow window = result();
        // On the 2v2 result screen seat 2 is the teammate and seat 3 the second opponent. A
        // broadcast from uid 4 in room7 updates seat 3.
        assertEquals("mate", seat(window, R.id.emojiSeat2));
        assertEquals("other2", seat(window, R.id.emojiSeat3));
        messages.receiveExpressBroadcast("room7", 4, "{\"id\":1,\"name\":\"Smile\"}");
        drain();
        assertEquals("other2: Smile", seat(window, R.id.emojiSeat3));
    }

    @Test
    public void oneVersusOneRoomSendsEmojiAndBarrageAndOpensPlayers() throws Exception {
        start();
        GameRoomWindow room = play(1);
        List<Object> opened = new ArrayList<>();
        MsgDispatcher.getInstance().registerMessage(BaseMsgDef.USER_PROFILE_SHOW, new AbstractController(activity.getEnvironment()) {
            @Override
            public void handleMessage(Message msg) {
                opened.add(msg.obj);
            }
        });

        // Smile and then Cry: the seat shows the last one. Only one emoji report and one honor
        // task are counted, yet two messages are sent, each addressed to uid 2 as "2:".
        click(room, "Smile");
        click(room, "Cry");
        drain();
        assertEquals("Cry", seat(room, R.id.seatSelf));
        assertTrue(reported("20023777", "function_id", "emoji"));
        assertEquals(1, honorTasks());
        assertTrue(messages.sent.get(0).startsWith("2:{"));
        assertEquals(2, messages.sent.size());

        ((EditText) room.findViewById(R.id.barrageInput)).setText("hi");
        room.findViewById(R.id.barrageSend).performClick();
        assertEquals("2:hi", messages.sent.get(2));

        // Clicking the opponent's name opens the profile with uid 2.
        click(room, "other");
        idle();
        assertEquals(Collections.singletonList(2L), opened);
        // Back asks for confirmation first, and cancelling keeps the same room.
        click(room, activity.getString(R.string.game_room_back));
        clickDialog(activity.getString(R.string.pk_exit_cancel));
        assertSame(room, current());
    }

    @Test
    public void emojiIsSentWhenTheOpponentIsUnknown() throws Exception {
        start();
        // Joining without a match context leaves the opponent unknown, so the emoji is addressed
        // to "0:", and it still counts one honor task.
        center.joinGame(game(1), new PkGamePlayContext(GameContextDef.JoinFrom.FROM_MATCH));
        idle();
        click(current(), "Smile");
        drain();
        assertTrue(messages.sent.get(0).startsWith("0:{"));
        assertEquals(1, honorTasks());
    }

    @Test
    public void twoVersusTwoRoomBroadcastsAndShowsWhatTheRoomSends() throws Exception {
        start();
        GameRoomWindow room = play(7);
        // In 2v2, emojis and barrage are addressed to the room id ("room7:") rather than to a uid.
        click(room, "Angry");
        ((EditText) room.findViewById(R.id.barrageInput)).setText("go");
        room.findViewById(R.id.barrageSend).performClick();
        drain();
        assertEquals("Angry", seat(room, R.id.seatSelf));
        assertTrue(messages.sent.contains("room7:go"));
        assertTrue(messages.sent.stream().anyMatch(sent -> sent.startsWith("room7:{")));

        // Broadcasts from uid 3 and uid 4 in room7 fill the teammate and second opponent seats.
        // The one from "elsewhere" is ignored, so the first opponent seat stays empty. Barrage
        // from room7 is shown and barrage from another room is not.
        String cry = "{\"id\":2,\"name\":\"Cry\"}";
        messages.receiveExpressBroadcast("room7", 3, cry);
        messages.receiveExpressBroadcast("room7", 4, "{\"id\":1,\"name\":\"Smile\"}");
        messages.receiveExpressBroadcast("elsewhere", 2, cry);
        BarrageInfo barrage = new BarrageInfo();
        barrage.mDanmu.txt = "nice";
        messages.receiveBarrage(barrage, "room7", 1);
        BarrageInfo stray = new BarrageInfo();
        stray.mDanmu.txt = "stray";
        messages.receiveBarrage(stray, "elsewhere", 1);
        drain();
        assertEquals("Cry", seat(room, R.id.seatTeammate));
        assertEquals("Smile", seat(room, R.id.seatSecondOpponent));
        assertEquals("", seat(room, R.id.seatOpponent));
        assertTrue(click(room, "nice"));
        assertFalse(click(room, "stray"));

        // After leaving, a broadcast for the old room no longer changes the seats.
        center.leaveCurrentGame(null);
        messages.receiveExpressBroadcast("room7", 2, cry);
        drain();
        assertEquals("", seat(room, R.id.seatOpponent));
    }

    @Test
    public void exitAsksThenTellsTheGameAndLeavesAfterTheDelay() {
        start();
        GameRoomWindow room = play(1);
        DefaultCocosProxyService game = (DefaultCocosProxyService) ServiceManagerProxy.getService(ICocosProxyService.class);
        // Cancelling the exit dialog keeps the game running.
        click(room, activity.getString(R.string.game_room_exit));
        clickDialog(activity.getString(R.string.pk_exit_cancel));
        assertTrue(center.isPlaying());

        click(room, activity.getString(R.string.game_room_exit));
        // Confirming reports exit_confirm and sends "appGameExit" to the game. Play still
        // continues until EXIT_DELAY has passed on the main looper.
        clickDialog(activity.getString(R.string.pk_exit_ok));
        assertTrue(reported("20023777", "function_id", "exit_confirm"));
        assertEquals("appGameExit", game.lastSent().type);
        assertTrue(center.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PkGamePlayer.EXIT_DELAY));
        assertFalse(center.isPlaying());
    }

    @Test
    public void matchInviteShowsTheIconAndARejectEndsTheMatch() {
        start();
        // The window before matching; a reject must return to it.
        AbstractWindow before = current();
        center.matchGame(game(1));
        assertTrue(current() instanceof MatchGameWindow);
        idle();
        View icon = current().findViewById(R.id.gameIconIv);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(View.VISIBLE, current().findViewById(R.id.acceptTv).getVisibility());

        // After a reject, a later matchSuccess must not start play.
        click(current(), activity.getString(R.string.match_reject));
        assertSame(before, current());
        center.matchSuccess(new GameMatchContext(ME, OTHER, "url", "room1", null));
        assertFalse(center.isPlaying());

        // A fresh match shows "Matching" while waiting, and its matchSuccess starts play.
        match(1);
        assertEquals("Matching", ((TextView) current().findViewById(R.id.matchState)).getText().toString());
        center.matchSuccess(new GameMatchContext(ME, OTHER, "url", "room1", null));
        assertTrue(center.isPlaying());
    }

    @Test
    public void backLeavesAWebGameWhileANativeGameAndAPkRoomKeepTheirWindow() {
        start();
        // Back leaves a web game without finishing the activity. A PK room and a native game (type
        // 0) keep their window and keep playing.
        GameInfo web = game(WebGameFactory.GAME_TYPE_WEB);
        web.setWebGame(true);
        web.modulerUrl = "https://games.example/web";
        center.joinGame(web, new GamePlayContext());
        activity.onBackPressed();
        idle();
        assertFalse(center.isPlaying());
        assertFalse(current() instanceof GameWindow);
        assertFalse(activity.isFinishing());

        GameRoomWindow room = play(1);
        activity.onBackPressed();
        assertSame(room, current());
        assertTrue(center.isPlaying());
        center.leaveCurrentGame(null);

        center.joinGame(game(0), new GamePlayContext());
        AbstractWindow window = current();
        activity.onBackPressed();
        assertSame(window, current());
        assertTrue(center.isPlaying());
    }
}
