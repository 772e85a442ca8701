package com.yy.game.gamemodule.teamgame.teammatch.manager;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.base.utils.SettingFlags;
import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.base.BaseGameModule;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamInviteServicesController;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamRoomController;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamRoomStateListener;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.teamgame.utils.GameModeSP;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.game.service.bean.GameTeamMatchContext;

/**
 * The team services of this process: the team room, the invites, and the game module that joins a
 * team's game once the server opens its room.
 */
public class TeamMatchManager implements TeamRoomStateListener {
    public static final int GAME_TYPE_TEAM = 4;
    public static final String RULE_PAGE_BASE = "team_rule_page_base";
    private static TeamMatchManager instance;
    private final BaseGameModule gameModule;
    private final TeamRoomController teamProvider;
    private final TeamInviteServicesController inviteService = new TeamInviteServicesController();

    /** A new manager replaces the one of an earlier start, whose team room it releases. */
    public TeamMatchManager(Environment environment, BaseGameModule gameModule) {
        // The earlier room is released before this one starts; from here on getInstance returns
        // the new manager.
        if (instance != null) {
            instance.teamProvider.release();
        }
        this.gameModule = gameModule;
        teamProvider = new TeamRoomController(environment);
        teamProvider.setRoomStateListener(this);
        instance = this;
    }

    public static TeamMatchManager getInstance() {
        return instance;
    }

    public TeamRoomController getTeamProvider() {
        return teamProvider;
    }

    public TeamInviteServicesController getInviteService() {
        return inviteService;
    }

    /**
     * Same object as getInviteService.
     */
    public TeamInviteServicesController getInviteDataProvider() {
        return inviteService;
    }

    /**
     * This manager builds the page URLs itself.
     */
    public TeamMatchManager getUrlService() {
        return this;
    }

    /** The team rules page of a game, under the rules base URL that the settings give; none without it. */
    public String getPageUrl(String gid) {
        // The gid is appended with no separator, so the base must end with whatever precedes it.
        // If the flag is unset, the result is empty, not a URL.
        String base = SettingFlags.getString(RULE_PAGE_BASE, "");
        return base.isEmpty() ? "" : base + gid;
    }

    /**
     * The room of a matched team is open: the game of the team joins it with the team's members, in the
     * mode picked for the game, else the team's template.
     */
    @Override
    public void onRoomStateChanged(String teamId, String roomId, int teamTemplate) {
        TeamInfo teamInfo = teamProvider.getTeamInfo(teamId);
        GameInfo gameInfo = teamInfo == null ? null
                : ServiceManagerProxy.getService(IGameInfoService.class).getGameInfoByGid(teamInfo.getGameId());
        // An unknown team, or a game id the game service does not know, drops the event and
        // nothing is joined.
        if (gameInfo == null) {
            return;
        }
        // -1 means no mode was picked for this game, so the team's template is used; for example,
        // template 2 with no pick joins in mode 2.
        int mode = GameModeSP.getGameSelectedMode(gameInfo.gid);
        gameModule.joinTeamMatchGame(new GameTeamMatchContext(gameInfo, roomId, gameInfo.getModulerUrl(),
                mode == -1 ? teamTemplate : mode, teamId, teamInfo.getTeamUserInfoList()));
    }
}
