/*
 * Robolectric tests for the group interface, where a playing game sends a JSON request (groupId,
 * uri, seq, params) as a groupInterface call and gets its answer as an onGroupInterfaceCallback
 * reply. Channel notifications arrive as "hg.groupMsg.notify". Replies can arrive later from the
 * main looper or worker threads, so the static await polls the proxy's sent list. The public
 * static helpers startAndPlay, game and await are open to other tests.
 */
package com.yy.game.module.jscallappmodule.gamegroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.game.GameLauncherActivity;
import com.yy.game.GameLauncherActivityTest;
import com.yy.hiyo.channel.base.DefaultChannelCenterService;
import com.yy.hiyo.channel.base.IChannelCenterService;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.DefaultCocosProxyService;
import com.yy.hiyo.game.service.ICocosProxyService;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.bean.GamePlayContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameGroupTest {
    /**
     * Set in each test after startAndPlay.
     */
    private DefaultCocosProxyService game;

    /** Starts the launcher and plays game g1. */
    public static GameLauncherActivity startAndPlay() {
        GameLauncherActivity activity = GameLauncherActivityTest.start();
        GameInfo info = new GameInfo();
        info.gid = "g1";
        info.gname = "Game One";
        info.modulerVer = "1";
        ServiceManagerProxy.getService(IGameCenterService.class).joinGame(info, new GamePlayContext());
        return activity;
    }

    /** The game's end of the call bus. */
    public static DefaultCocosProxyService game() {
        return (DefaultCocosProxyService) ServiceManagerProxy.getService(ICocosProxyService.class);
    }

    /** Waits for the main thread and the workers until the game is sent the type after index from. */
    public static JSONObject await(DefaultCocosProxyService game, int from, String type) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (int j = from; j < game.sent.size(); j++) {
                if (type.equals(game.sent.get(j).type)) {
                    return new JSONObject((String) game.sent.get(j).res);
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("game not sent " + type);
    }

    private JSONObject request(String groupId, String uri, String params) throws Exception {
        // The size is taken before the call, so only replies to this request count.
        int from = game.sent.size();
        // seq is always "7". With org.json, put with a null params removes the key, so a null
        // params sends no params field.
        String req = new JSONObject().put("groupId", groupId).put("uri", uri).put("seq", "7").put("params", params).toString();
        // A non-empty request must be accepted. Compare this with the false result after leaving
        // the game in the last test.
        assertTrue(game.gameCallApp("ctx", 9, CocosProxyType.groupInterface.getEvent(), req));
        return await(game, from, CocosProxyType.onGroupInterfaceCallback.name());
    }

    @Test
    public void requestsForTheGameAndForAChannelAreAnswered() throws Exception {
        startAndPlay();
        game = game();
        // The answer echoes seq "7", has code 0 and an empty errorMsg, and has no callback key.
        // Its response is a JSON string whose gname comes from startAndPlay.
        JSONObject answer = request("g1", "game/info", null);
        assertEquals("7", answer.getString("seq"));
        assertEquals(0, answer.getInt("code"));
        assertEquals("", answer.getString("errorMsg"));
        assertFalse(answer.has("callback"));
        assertEquals("Game One", new JSONObject(answer.getString("response")).getString("gname"));

        // Joining c1 first is what makes info/get report memberCount 1.
        request("c1", "channel/join", null);
        answer = request("c1", "info/get", null);
        assertEquals("c1", answer.getString("groupId"));
        assertEquals(1, new JSONObject(answer.getString("response")).getInt("memberCount"));
    }

    @Test
    public void aChannelMessageIsNotifiedToTheGame() throws Exception {
        startAndPlay();
        game = game();
        // from is taken before the request, so the notify search also covers replies the request
        // caused.
        int from = game.sent.size();
        request("c1", "message/send", "hello");
        // The notify carries the groupId, and its notify field is a JSON string whose content is
        // the params "hello".
        JSONObject notify = await(game, from, "hg.groupMsg.notify");
        assertEquals("c1", notify.getString("groupId"));
        assertEquals("hello", new JSONObject(notify.getString("notify")).getString("content"));
    }

    @Test
    public void leavingTheGameReleasesTheGroups() throws Exception {
        startAndPlay();
        game = game();
        request("c1", "channel/join", null);
        DefaultChannelCenterService.Channel channel = (DefaultChannelCenterService.Channel)
                ServiceManagerProxy.getService(IChannelCenterService.class).getChannel("c1");
        // Joining adds one channel listener. Leaving the game clears it, and later groupInterface
        // calls return false.
        assertEquals(1, channel.listeners.size());

        ServiceManagerProxy.getService(IGameCenterService.class).leaveCurrentGame(null);
        assertTrue(channel.listeners.isEmpty());
        assertFalse(game.gameCallApp("ctx", 10, CocosProxyType.groupInterface.getEvent(), "{}"));
    }
}
