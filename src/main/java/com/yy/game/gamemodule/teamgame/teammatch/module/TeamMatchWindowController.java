/*
 * Runs one team match page at a time and ties it to a team held by the team room of
 * TeamMatchManager. Opening pushes the page, then binds the room's current team, or creates one
 * and binds its id when the answer arrives. Binding registers the match, cancel and team-change
 * listeners, and each team change reloads member profiles for the page. A null teamMatchWindow
 * means no page is open: async answers check it, and onWindowDetach unbinds, leaves the team and
 * sets it back to null.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import android.content.Context;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.core.DefaultWindowController;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.kvomodule.KvoModuleManager;
import com.yy.appbase.kvomodule.module.UserInfoModule;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.ResourceUtils;
import com.yy.framework.core.Environment;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.modecenter.ModeCenterContext;
import com.yy.game.gamemodule.teamgame.modecenter.ModeCenterController;
import com.yy.game.gamemodule.teamgame.modecenter.ModeCenterListener;
import com.yy.game.gamemodule.teamgame.modecenter.model.ModeCenterAction;
import com.yy.game.gamemodule.teamgame.teammatch.manager.TeamMatchManager;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamCancelCallback;
import com.yy.game.gamemodule.teamgame.teammatch.ui.TeamMatchPage;
import com.yy.game.module.gameinvite.share.item.ChannelInviteItem;
import com.yy.game.msg.GameMessages;
import com.yy.game.stat.MatchTimeRecord;
import com.yy.hiyo.game.base.TeamUserInfo;
import com.yy.hiyo.game.base.bean.CheckGoinConifg;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;
import com.yy.hiyo.game.base.teamgame.IInviteCallback;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;
import com.yy.hiyo.game.base.teamgame.utils.GameModeSP;
import com.yy.hiyo.game.service.IGameInviteService;
import com.yy.hiyo.game.service.bean.GameContextDef;
import com.yy.hiyo.share.base.IIntlShareService;
import com.yy.socialplatformbase.data.ShareData;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The team match page of a game (OPEN_TEAM_MATCH_WINDOW, obj the game, arg1 the members a match
 * needs): the team of this user, formed when there is none and left when the page closes, its
 * members, the coin checks before matching, the match result, invites, shares, the rules and the
 * mode center.
 */
public class TeamMatchWindowController extends DefaultWindowController implements TeamMatchPage.Callback, ModeCenterListener {
    /**
     * Window type set on each page this controller pushes, so the window manager can tell these
     * pages apart.
     */
    public static final int WINDOW_TYPE = 106;
    /**
     * Null whenever no page is open; handleMessage uses it to tell a first open from a rebind, and
     * async answers check it before touching the page.
     */
    TeamMatchPage teamMatchWindow;
    boolean coinTipsEnabled = true;
    /**
     * Replaced by every bindTeam; the team-changed listener compares pushes against it, so pushes
     * for a team that is no longer bound are dropped.
     */
    volatile String teamId;
    GameInfo gameInfo;
    /**
     * Number of profiles last shown, set by refreshMembers even when the page is already closed.
     */
    int memberCount;
    long matchStartTime;
    long teamCreateTime;
    /**
     * The arg1 of the opening message, passed both to createTeam and to startTeamMatch as the
     * player count.
     */
    int requiredMemberCount;
    TeamMatchManager teamGameService;
    final IInviteCallback inviteCallback = new TeamInviteCallback(this);
    int userInfoLoadRetries;
    final List<UserInfoKS> userInfoList = new ArrayList<>();
    /**
     * Kept as a field so that unbindTeam removes the very instance that bindTeam added.
     */
    private final MatchSuccessCallback matchSuccessCallback = new MatchSuccessCallback(this);
    private final CancelledMatchCallback cancelledMatchCallback = new CancelledMatchCallback(this);
    /**
     * Set when the modes entry is opened and cleared by onRelease, so onBack only dismisses a mode
     * center that is still live.
     */
    private ModeCenterController modeCenter;
    /** The controller's context, for the page's helpers in this package. */
    final Context mContext;

    public TeamMatchWindowController(Environment environment) {
        super(environment);
        mContext = environment.getContext();
        // Only this message is registered here; handleMessage branches on it.
        registerMessage(GameMessages.OPEN_TEAM_MATCH_WINDOW);
    }

    @Override
    public void handleMessage(Message msg) {
        // A first open needs a GameInfo and no page; a message that arrives with no page and no
        // GameInfo is ignored.
        if (msg.what == GameMessages.OPEN_TEAM_MATCH_WINDOW && msg.obj instanceof GameInfo && teamMatchWindow == null) {
            open((GameInfo) msg.obj, msg.arg1);
        } else if (msg.what == GameMessages.OPEN_TEAM_MATCH_WINDOW && teamMatchWindow != null) {
            // an open page takes the team the room now holds (play again answers a new one)
            unbindTeam(teamId);
            // Safe to reach teamGameService here: a non-null page means open already set it.
            bindTeam(teamGameService.getTeamProvider().getTeamId());
        }
    }

    private void open(GameInfo info, int required) {
        teamGameService = TeamMatchManager.getInstance();
        gameInfo = info;
        requiredMemberCount = required;
        teamMatchWindow = new TeamMatchPage(mContext, this);
        teamMatchWindow.setWindowType(WINDOW_TYPE);
        mWindowMgr.pushWindow(teamMatchWindow, true);
        TeamRoomController room = teamGameService.getTeamProvider();
        // A team the room already knows, for example one joined earlier, is bound directly and no
        // new team is created.
        if (room.getTeamInfo(room.getTeamId()) != null) {
            bindTeam(room.getTeamId());
            return;
        }
        // My cached profile goes into the new team as its first member.
        UserInfoKS me = KvoModuleManager.getModule(UserInfoModule.class).getCacheUserInfo(AccountUtil.getUid());
        // Binding is skipped if the page closed before the answer arrived, because onWindowDetach
        // has already unbound and nothing would unbind listeners added afterwards.
        room.createTeam(info, required, false, me, id -> {
            teamCreateTime = System.currentTimeMillis();
            if (teamMatchWindow != null) {
                bindTeam(id);
            }
        });
    }

    void bindTeam(String id) {
        // The id is set before the listeners are registered, so the first push is already compared
        // against the new team.
        teamId = id;
        TeamRoomController room = teamGameService.getTeamProvider();
        room.addTeamMatchListener(matchSuccessCallback);
        room.setCancelMatchListener(cancelledMatchCallback);
        room.setTeamChangedListener(team -> {
            if (team.getTeamId().equals(teamId)) {
                // The profile load and the page update run on the main thread, whatever thread the
                // push came on.
                YYTaskExecutor.postToMainThread(() -> loadUserInfo(team.getTeamUserInfoList()));
            }
        });
        TeamInfo teamInfo = room.getTeamInfo(id);
        if (teamInfo != null) {
            // Members show at once from the cached team; later changes arrive through the
            // listener.
            loadUserInfo(teamInfo.getTeamUserInfoList());
        }
    }

    void unbindTeam(String id) {
        // Undoes bindTeam's three registrations; teamId keeps its value until the next bind.
        TeamRoomController room = teamGameService.getTeamProvider();
        room.removeTeamMatchListener(matchSuccessCallback);
        room.setCancelMatchListener(null);
        room.setTeamChangedListener(null);
    }

    /** Profiles of the members, in their order; the answer refreshes the page. */
    void loadUserInfo(List members) {
        // Each element is cast to TeamUserInfo, so a list holding anything else throws; an empty
        // list asks for no uids.
        List<Long> uids = new ArrayList<>();
        for (Object member : members) {
            uids.add(((TeamUserInfo) member).getUid());
        }
        KvoModuleManager.getModule(UserInfoModule.class).getUserInfos(uids, new UserInfoLoadCallback(this, members));
    }

    void refreshMembers(List<UserInfoKS> users) {
        memberCount = users.size();
        if (teamMatchWindow != null) {
            teamMatchWindow.setMembers(users);
        }
    }

    /**
     * A member with an empty nick is named by uid instead; for example, uid 1234 with no nick puts
     * "1234" into the tip.
     */
    static String buildCancelMessage(TeamMatchWindowController controller, UserInfoKS user) {
        return ResourceUtils.getString(R.string.tips_member_cancel_match,
                TextUtils.isEmpty(user.nick) ? String.valueOf(user.uid) : user.nick);
    }

    HiidoEvent createHiidoEvent(String functionId) {
        // Every event carries the id "team_match", the function id, and the game's gid, or ""
        // before a game is set.
        return HiidoEvent.obtain().eventId("team_match").put("function_id", functionId)
                .put("gid", gameInfo == null ? "" : gameInfo.gid);
    }

    /** My coins first; CoinCheckCallback goes on with the other members'. */
    @Override
    public void onMatchClicked() {
        sendMessage(GameMessages.CHECK_USERS_COIN_ENOUGH, -1, -1, new CheckGoinConifg(new CoinCheckCallback(this),
                gameInfo, Collections.singletonList(AccountUtil.getUid())));
    }

    void startMatch() {
        // Both the wall-clock start and the shared elapsed-realtime start are recorded; a
        // successful cancel resets the shared one to 0.
        matchStartTime = System.currentTimeMillis();
        MatchTimeRecord.startTime = SystemClock.elapsedRealtime();
        teamGameService.getTeamProvider().startTeamMatch(teamId, gameInfo, requiredMemberCount, true, false);
        if (teamMatchWindow != null) {
            teamMatchWindow.setMatching(true);
        }
    }

    @Override
    public void onCancelMatchClicked() {
        // The page leaves the matching state only when the cancel succeeds; a failure is only
        // logged, so the page keeps showing "Matching".
        teamGameService.getTeamProvider().cancelTeamMatch(teamId, new TeamCancelCallback() {
            @Override
            public void onSuccess(String id) {
                MatchTimeRecord.startTime = 0;
                if (teamMatchWindow != null) {
                    teamMatchWindow.setMatching(false);
                }
            }

            @Override
            public void onError(String id, long code) {
                MLog.info("TeamMatchWindowController", "cancel match failed %d", code);
            }
        });
    }

    /** The friend is invited into this team's game and kept among the team's invited friends. */
    void handleInviteClick(InviteFriendData data) {
        // A click with no data or no friend does nothing: no invite, no record and no report.
        if (data == null || data.mFriends == null) {
            return;
        }
        TeamInfo teamInfo = teamGameService.getTeamProvider().getTeamInfo(teamId);
        // The gold flag comes from the cached team, and is false when the team is unknown.
        getServiceManager().getService(IGameInviteService.class).addGameInvite(gameInfo, AccountUtil.getUid(),
                data.mFriends.getUid(), teamId, 1, System.currentTimeMillis(), 0, teamInfo != null && teamInfo.isGoldGame());
        TeamInviteServicesController.InviteFriendContainer container = teamGameService.getInviteService().getInviteContainer();
        // The container is created on the first invite; the same friend invited twice is added
        // twice.
        if (container.friends == null) {
            container.friends = new ArrayList<>();
        }
        // This is the container that createInvitePanel hands to the panel on the match page, so
        // the friend shows there as invited.
        container.friends.add(data);
        HiidoStatis.reportEvent(createHiidoEvent("invite_click"));
    }

    void shareToPlatform(int platform) {
        // The text is the game name, a space and the team id; for example, "Snake" with team "t1"
        // gives "Snake t1". gameInfo must be set.
        getServiceManager().getService(IIntlShareService.class).share(platform, ShareData.builder()
                .type(ShareData.TYPE_TEXT).title(gameInfo.gname).text(gameInfo.gname + " " + teamId).build(), null);
        HiidoStatis.reportEvent(createHiidoEvent("share_click").put("platform", String.valueOf(platform)));
    }

    @Override
    public void onInviteClicked() {
        inviteCallback.onHagoClick();
    }

    @Override
    public void onShareClicked() {
        inviteCallback.onSharePlatformClick(1);
    }

    @Override
    public void onRuleClicked() {
        // Loads the rules page of this game's gid on the main thread.
        YYTaskExecutor.postToMainThread(new RuleWebLoader(this, teamGameService.getPageUrl(gameInfo.gid), 1));
    }

    @Override
    public void onModesClicked() {
        // Each click builds a new mode center and replaces the field.
        ModeCenterContext context = new ModeCenterContext(GameContextDef.JoinFrom.FROM_MATCH);
        context.setGameInfo(gameInfo);
        modeCenter = new ModeCenterController(getEnvironment(), context, teamGameService, this);
        modeCenter.show();
    }

    @Override
    public void onModeCenterAction(ModeCenterAction action) {
        // Code 0 invites like the page's Invite button, 1 selects a mode, 2 invites a listed
        // friend, 4 invites a channel; any other code, such as 3, does nothing.
        if (action.getAction() == 0) {
            inviteCallback.onHagoClick();
        } else if (action.getAction() == 1) {
            // The index is taken from the game's mode list; an index outside that list throws.
            onGameModeSelected(gameInfo.getMultiModeInfo().getModeList().get(action.getModeIndex()));
        } else if (action.getAction() == 2) {
            handleInviteClick(action.getInviteData());
        } else if (action.getAction() == 4) {
            handleInviteClick(ChannelInviteItem.inviteData(action.getChannelInfo()));
        }
    }

    @Override
    public void onBack() {
        if (modeCenter != null) {
            modeCenter.dismiss();
        }
    }

    @Override
    public void onGameModeSelected(GameModeInfo modeInfo) {
        // Saved per gid; TeamMatchProtocol.startTeamMatch reads this mode back when a match
        // starts.
        GameModeSP.setGameSelectedMode(gameInfo.gid, modeInfo.modeId);
        onBack();
    }

    @Override
    public void onRelease() {
        modeCenter = null;
    }

    @Override
    protected boolean onWindowBackKeyEvent() {
        // Back only pops the page and consumes the key; the team cleanup happens in
        // onWindowDetach.
        mWindowMgr.popWindow(true, teamMatchWindow);
        return true;
    }

    @Override
    public void onWindowDetach(AbstractWindow window) {
        super.onWindowDetach(window);
        // Only this controller's page triggers cleanup; setting it to null makes late answers skip
        // the page, and the next open message opens a fresh one.
        if (window == teamMatchWindow) {
            unbindTeam(teamId);
            teamGameService.getTeamProvider().leaveTeam(String.valueOf(AccountUtil.getUid()), null);
            teamMatchWindow = null;
        }
    }
}
