/*
 * Builds the common fixture of the team tests: a launched activity after the fake team server is
 * cleared, a team-type game registered with the game info service, the match manager's team
 * provider and a depth-first lookup of buttons by their text. The tests call start before the
 * other helpers, so the clear happens before a game is registered or a room is used.
 */
package com.yy.game.gamemodule.teamgame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.game.GameLauncherActivity;
import com.yy.game.GameLauncherActivityTest;
import com.yy.game.gamemodule.teamgame.teammatch.manager.TeamMatchManager;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamRoomController;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.DefaultGameInfoService;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.proto.TeamServer;

/** Shared steps of the team tests: a start with a new team server and a team game. */
public class TeamTests {
    public static GameLauncherActivity start() {
        // The shared team server singleton is cleared before the activity starts, so the state it
        // kept from an earlier test does not reach this one.
        TeamServer.getInstance().clear();
        return GameLauncherActivityTest.start();
    }

    public static GameInfo teamGame() {
        GameInfo game = new GameInfo();
        game.gid = "teamgame";
        game.gameType = TeamMatchManager.GAME_TYPE_TEAM;
        game.modulerVer = "1";
        game.modulerUrl = "http://127.0.0.1/teamgame";
        ((DefaultGameInfoService) ServiceManagerProxy.getService(IGameInfoService.class)).addGameInfo(game);
        return game;
    }

    public static TeamRoomController room() {
        return TeamMatchManager.getInstance().getTeamProvider();
    }

    public static UserInfoKS me() {
        return new UserInfoKS(1, "Me");
    }

    /** The first button of the view tree whose text is the given one. */
    public static Button button(View view, String text) {
        // Pre-order search: the view itself is tested before any child, and the text must match
        // exactly.
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        // The instanceof test sits in the loop condition, so for a view that is not a group the
        // loop never runs and the method returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
