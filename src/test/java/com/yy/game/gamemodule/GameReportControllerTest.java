/*
 * Tests the statistics reports made around game play: the launcher start, joining and leaving a
 * game through IGameCenterService, and a second play of the same game with a new version. The
 * reports land in the shared static lists HiidoStatis.EVENTS and HiidoStatis.CONTENTS. Each test
 * reads those lists through two helpers, one that looks up an event by function_id and one that
 * counts contents by perftype, and asserts on their fields. setUp empties both lists first, so
 * each test sees only its own reports.
 */
package com.yy.game.gamemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.base.env.RuntimeContext;
import com.yy.game.GameLauncherActivityTest;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameReportControllerTest {

    /**
     * Both lists are static and outlive a single test, so without this clear event() could return
     * an event from an earlier test and contents() would count earlier reports too.
     */
    @Before
    public void setUp() {
        HiidoStatis.EVENTS.clear();
        HiidoStatis.CONTENTS.clear();
    }

    /**
     * Returns the first matching event, or null if none matches. Callers call get() on the result
     * directly, so a missing report fails the test with a NullPointerException rather than an
     * assertion message.
     */
    private static HiidoEvent event(String functionId) {
        for (HiidoEvent event : HiidoStatis.EVENTS) {
            if (functionId.equals(event.get("function_id"))) {
                return event;
            }
        }
        return null;
    }

    /**
     * Counts matches instead of finding one, so a report made twice shows up as 2.
     */
    private static int contents(String perfType) {
        int count = 0;
        for (StatisContent content : HiidoStatis.CONTENTS) {
            if (perfType.equals(content.get("perftype"))) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void engineSupportIsReportedOnlyOnce() {
        GameLauncherActivityTest.start();
        GameLauncherActivityTest.start();

        // The launcher is started twice above, yet engine support must be reported exactly once.
        assertEquals(1, contents("engine_support_ext"));
    }

    @Test
    public void playedGameReportsOpenLoadAndClose() {
        GameLauncherActivityTest.start();
        IGameCenterService center = ServiceManagerProxy.getService(IGameCenterService.class);
        GamePlayContext context = new GamePlayContext();
        context.setRoomId("room1");

        center.joinGame(GameControllerNewTest.game("g1", "7"), context);
        assertEquals("7", event("game_open").get("gid_ver"));
        assertEquals("room1", event("game_open_detail").get("room_id"));
        assertEquals("g1", RuntimeContext.sPlayingGameId);

        // The shadow clock moves 60 seconds between join and leave, so game_dr is expected as the
        // play time in milliseconds written as text: "60000".
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        center.leaveCurrentGame(null);
        assertEquals("60000", event("game_close").get("game_dr"));
        assertNull(RuntimeContext.sPlayingGameId);
    }

    @Test
    public void versionReportShowsTheVersionKeptBeforeThisPlay() {
        GameLauncherActivityTest.start();
        IGameCenterService center = ServiceManagerProxy.getService(IGameCenterService.class);
        center.joinGame(GameControllerNewTest.game("g1", "7"), new GamePlayContext());
        center.leaveCurrentGame(null);
        // Clearing here makes event("load_game_pack") below find the second play's report and not
        // the first one's.
        HiidoStatis.EVENTS.clear();

        // After version "7" was played and kept, playing "8" must report the kept version 7 as
        // gid_ver and the new one as gid_ver_new.
        center.joinGame(GameControllerNewTest.game("g1", "8"), new GamePlayContext());
        assertEquals("7", event("load_game_pack").get("gid_ver"));
        assertEquals("8", event("load_game_pack").get("gid_ver_new"));
    }
}
