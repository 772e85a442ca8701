/*
 * Team game module that keeps one shared TeamGamePlayer, makes team match providers, and starts a
 * game once team matching has produced a room. joinTeamMatchGame copies the game info, room id,
 * url and mode code from the match context into a new TeamGamePlayContext marked as joined from a
 * match. It adds the team's gold flag when the team is known and maps each member uid to cached
 * user info. Finally it hands the game and context to the game center service.
 */
package com.yy.game.gamemodule.teamgame;

import com.yy.appbase.kvomodule.KvoModuleManager;
import com.yy.appbase.kvomodule.module.UserInfoModule;
import com.yy.base.utils.FP;
import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.base.BaseGameModule;
import com.yy.game.gamemodule.base.GameSelectProvider;
import com.yy.game.gamemodule.base.GamePlayer;
import com.yy.game.gamemodule.base.MatchGamePlayer;
import com.yy.game.gamemodule.base.TeamMatchLifecycleProvider;
import com.yy.game.gamemodule.teamgame.teammatch.TeamMatchProvider;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.provider.TeamRoomDataModel;
import com.yy.hiyo.game.base.TeamUserInfo;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.bean.GameContextDef;
import com.yy.hiyo.game.service.bean.GameTeamMatchContext;
import com.yy.hiyo.game.service.bean.teamgame.TeamGamePlayContext;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;
import com.yy.hiyo.game.service.protocol.IMatchGameLifecycle;
import com.yy.hiyo.game.service.protocol.ISelectCallBack;
import com.yy.hiyo.game.service.protocol.ITeamMatchLifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * 双人或多人游戏模块
 */
public class TeamGameProvider extends BaseGameModule {
    public TeamGameProvider(Environment environment, int matchType) {
        super(environment, matchType);
    }

    @Override
    public GamePlayer createGamePlayer(IGameLifecycle gameLifecycle) {
        // The player is created once and returned on later calls; the lifecycle argument is not
        // used.
        if (gamePlayer != null)
            return gamePlayer;

        gamePlayer = new TeamGamePlayer(getEnvironment(), matchType);
        return gamePlayer;
    }

    @Override
    public MatchGamePlayer createMatchLifecycle(IMatchGameLifecycle matchGameLifecycle) {
        // Returns null, so this module supplies no match-game player.
        return null;
    }

    @Override
    public TeamMatchLifecycleProvider createTeamMatchLifecycle(ITeamMatchLifecycle teamMatchLifecycle) {
        // A new provider is made on every call, using teamMatchType from the base module.
        return new TeamMatchProvider(getEnvironment(), teamMatchType);
    }

    @Override
    public GameSelectProvider createSelectProvider(ISelectCallBack selectCallBack) {
        // Returns null, so this module supplies no select provider.
        return null;
    }

    @Override
    public void joinTeamMatchGame(GameTeamMatchContext gameTeamMatchContext) {
        // Joining needs game info, a non-empty room id and a non-empty url; if any is missing, the
        // call does nothing.
        if (gameTeamMatchContext == null || gameTeamMatchContext.getGameInfo() == null
                || FP.empty(gameTeamMatchContext.getRoomId()) || FP.empty(gameTeamMatchContext.getUrl())) {
            return;
        }
        TeamGamePlayContext context = new TeamGamePlayContext(GameContextDef.JoinFrom.FROM_MATCH);
        context.setGameInfo(gameTeamMatchContext.getGameInfo());
        context.setRoomId(gameTeamMatchContext.getRoomId());
        context.setGameUrl(gameTeamMatchContext.getUrl());
        context.setModeId(gameTeamMatchContext.getMultiModeCode());

        //保存相关匹配信息
        String teamId = gameTeamMatchContext.getTeamId();
        TeamInfo teamInfo = TeamRoomDataModel.instance.getTeamInfo(teamId);
        // An unknown team id skips the gold flag, but the team id is still stored on the context.
        if (teamInfo != null) {
            context.addExtendValue("isGoldGame", teamInfo.isGoldGame());
        }
        context.setTeamId(teamId);

        // Raw list of cached user info objects, one per team member in the order received.
        List teamUserInfoList = new ArrayList<>();
        List<TeamUserInfo> userInfoList = gameTeamMatchContext.getTeamUserInfoList();
        UserInfoModule userInfoModule = KvoModuleManager.getModule(UserInfoModule.class);
        // With no member list in the match context, the play context's user list stays unset.
        if (userInfoList != null) {
            for (TeamUserInfo bean : userInfoList) {
                teamUserInfoList.add(userInfoModule.getCacheUserInfo(bean.getUid()));
            }
            context.setTeamUserInfoList(teamUserInfoList);
        }

        IGameCenterService gameCenterService = getServiceManager().getService(IGameCenterService.class);
        gameCenterService.joinGame(gameTeamMatchContext.getGameInfo(), context);
    }
}
