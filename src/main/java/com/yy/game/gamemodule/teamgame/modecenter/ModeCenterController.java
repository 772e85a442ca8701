/*
 * Drives the team game's mode selection window. show() checks the context and team match manager
 * and pushes a ModeCenterWindow. It then fills the window with the game's modes, invite data and
 * user info, and starts an asynchronous player count load. User actions that come back through
 * ModeCenterCallback become ModeCenterAction codes or mode selections for the ModeCenterListener,
 * and most of them then call release() on the view. modeCenterView is the shared state: it is
 * non-null while the window is showing, and dismiss() clears it so that show() can run again.
 */
package com.yy.game.gamemodule.teamgame.modecenter;

import android.text.TextUtils;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.core.DefaultWindowController;
import com.yy.appbase.kvo.FindFriend;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.kvomodule.KvoModuleManager;
import com.yy.appbase.kvomodule.module.UserInfoModule;
import com.yy.appbase.service.IWebService;
import com.yy.appbase.ui.toast.TopToastUtils;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.SettingFlags;
import com.yy.framework.core.Environment;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.modecenter.loader.ModeDataLoader;
import com.yy.game.gamemodule.teamgame.modecenter.ui.ModeCenterCallback;
import com.yy.game.gamemodule.teamgame.modecenter.ui.ModeCenterView;
import com.yy.game.gamemodule.teamgame.modecenter.ui.ModeCenterWindow;
import com.yy.game.gamemodule.teamgame.modecenter.report.ModeCenterReport;
import com.yy.game.gamemodule.teamgame.modecenter.model.ModeCenterAction;
import com.yy.game.gamemodule.teamgame.modecenter.model.ModeCenterData;
import com.yy.game.gamemodule.teamgame.modecenter.model.ModeItem;
import com.yy.game.gamemodule.teamgame.modecenter.model.ModeItemAction;
import com.yy.game.gamemodule.teamgame.modecenter.model.ModePlayerData;
import com.yy.game.gamemodule.teamgame.teammatch.manager.TeamMatchManager;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamInviteServicesController;
import com.yy.game.module.gameinvite.share.item.ChannelInviteItem;
import com.yy.game.module.gameinvite.share.item.FriendInviteItem;
import com.yy.game.module.gameinvite.share.GameInvitePanel;
import com.yy.game.module.gameinvite.share.listener.InviteClickListener;
import com.yy.hiyo.channel.base.bean.JoinedChannelInfo;
import com.yy.hiyo.game.base.config.GameShareConfig;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;
import com.yy.hiyo.game.base.gamemode.MultiModeInfo;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;
import com.yy.hiyo.game.base.teamgame.utils.GameModeSP;
import com.yy.hiyo.game.kvomodule.GameInfoModule;
import com.yy.webservice.WebEnvSettings;

import java.util.ArrayList;
import java.util.List;

    public class ModeCenterController extends DefaultWindowController implements ModeCenterCallback {
    /**
     * Most private helpers call context.getGameInfo() without checking it, so they rely on show()
     * having passed isContextAvailable first.
     */
    private ModeCenterContext context;
    private ModeCenterListener listener;
    /**
     * Non-null means the window is showing, and show() refuses to run again while it is set. Async
     * callbacks check it so they do nothing after dismiss().
     */
    private ModeCenterView modeCenterView;
    private TeamMatchManager teamMatchManager;
    private ModeDataLoader modeDataLoader;


    public ModeCenterController(Environment env, ModeCenterContext context, TeamMatchManager teamMatchManager, ModeCenterListener listener){
        super(env);
        this.context = context;
        this.listener = listener;
        this.teamMatchManager = teamMatchManager;
        modeDataLoader = new ModeDataLoader();
    }

    public void show(){
        if(modeCenterView != null){
            MLog.error("ModeCenterController", "mode center is showing");
            return;
        }
        if(!isContextAvailable()){
            MLog.error("ModeCenterController", "context is not available");
            return;
        }
        if(teamMatchManager == null){
            MLog.error("ModeCenterController", "team service manager is null");
            return;
        }
        // The view has to exist and be pushed before the binding and loading steps below, because
        // each of them writes straight into modeCenterView.
        modeCenterView = createModeCenterView();
        mWindowMgr.pushWindow(modeCenterView,true);
        // getMultiModeInfo may be null here; bindModeList then shows no modes.
        MultiModeInfo multiModeInfo = context.getGameInfo().getMultiModeInfo();
        if (multiModeInfo != null) {
            modeCenterView.setMatchBackground(multiModeInfo.getBgColor(), multiModeInfo.getMatchBgUrl());
        }

        // bindModeList and updateGuideState both use teamMatchManager, which is why show() returns
        // early when it is null.
        bindModeList();
        updateGuideState();

        loadUserInfo();
        loadModeData();
    }

    /**
     * The view is released before it is popped. Clearing the field afterwards makes repeated calls
     * harmless and lets a later show() build a new window.
     */
    public void dismiss(){
        if(modeCenterView != null) {
            modeCenterView.release();
            mWindowMgr.popWindow(false, modeCenterView);
        }
        modeCenterView = null;
    }

    /**
     * show() uses this to require both a context and its GameInfo, because nearly every later step
     * reads the game id from that GameInfo.
     */
    private boolean isContextAvailable(){
        if(context == null){
            return false;
        }
        if(context.getGameInfo() == null){
            return false;
        }
        return true;
    }

    private ModeCenterView createModeCenterView(){
        return new ModeCenterWindow(mContext,this,"ModeCenterWindow");
    }

    /**
     * This runs on every attach, but showTeamTipOnce uses a stored flag so the tip appears at most
     * once.
     */
    @Override
    public void onWindowAttach(AbstractWindow window) {
        super.onWindowAttach(window);
        showTeamTipOnce();
    }

    /**
     * Detaching the window, however it happens, is reported to the owner as onRelease.
     */
    @Override
    public void onWindowDetach(AbstractWindow window) {
        super.onWindowDetach(window);
        if(listener != null){
            listener.onRelease();
        }
    }

    /**
     * Always returns true, so the key is consumed here and the listener decides what back means.
     */
    protected boolean onWindowBackKeyEvent() {
        if(listener != null){
            listener.onBack();
        }
        return true;
    }

    /**
     * The close button goes through the same onBack path as the hardware back key.
     */
    @Override
    public void onClose() {
        if(listener != null){
            listener.onBack();
        }
    }

    /**
     * Does nothing unless the window is showing. The view is released before the page opens, and
     * the URL is resolved on the calling thread while only the web service call is posted to the
     * main thread.
     */
    @Override
    public void openWebPage() {
        if(modeCenterView == null){
            return;
        }
        modeCenterView.release();

        if(context == null)return;
        String gameId = context.getGameInfo().getGid();
        final String url = teamMatchManager.getUrlService().getPageUrl(gameId);
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                WebEnvSettings webEnvSettings = new WebEnvSettings();
                webEnvSettings.url = url;
                webEnvSettings.usePageTitle = true;
                webEnvSettings.isFullScreen = false;
                webEnvSettings.disablePullRefresh = true;
                webEnvSettings.backBtnResId = R.drawable.icon_nav_back;
                webEnvSettings.webviewFeature = 1;
                IWebService webService = getServiceManager().getService(IWebService.class);
                if(webService != null) {
                    webService.loadUrl(webEnvSettings);
                }
            }
        });
    }

    /**
     * Type 3 turns into action code 0 for the listener. Types 1 and 2 go by mode status: 2 shows
     * the full toast, 1 shows the maintenance toast, and any other status (for example 0 or 3)
     * calls onGameModeSelected. Any other type only reaches the release at the end.
     */
    @Override
    public void onModeItemClick(ModeItem modeItemContent) {
        int itemType = modeItemContent.getType();
        if (itemType == 3) {//invite item
            if(listener != null){
                ModeCenterAction mcAction = new ModeCenterAction(0);
                listener.onModeCenterAction(mcAction);
            }
            //邀请入口点击统计
            ModeCenterReport.reportInviteClick(context, getInviteFriends());
        } else if((itemType == 1
                || itemType == 2) && modeItemContent instanceof ModeItemAction){//mode sub item
            ModeItemAction actionContent = (ModeItemAction) modeItemContent;
            GameModeInfo modeInfo = actionContent.getModeInfo();
            if(modeInfo != null){
                if(modeInfo.getStatus() == 2){
                    TopToastUtils.showErrorToast(ResourceUtils.getString(R.string.tips_game_full), 0);
                }else if(modeInfo.getStatus() == 1){
                    TopToastUtils.showErrorToast(ResourceUtils.getString(R.string.game_maintening), 0);
                } else{
                    if(listener != null){
                        listener.onGameModeSelected(modeInfo);
                    }
                }
            }
            //点击模式统计
            ModeCenterReport.reportModeClick(context, modeInfo, getInviteFriends());
        }
        if(modeCenterView != null) {
            modeCenterView.release();
        }
    }

    /**
     * Sends action code 2 with the chosen friend's invite data. If there is no listener it returns
     * before release(), so the view is left as it is.
     */
    @Override
    public void onInviteFriend(InviteFriendData inviteFriendData) {
        if(listener == null)return;
        ModeCenterAction mcAction = new ModeCenterAction(2);
        mcAction.setInviteData(inviteFriendData);
        listener.onModeCenterAction(mcAction);
        if(modeCenterView != null) {
            modeCenterView.release();
        }
    }

    /**
     * Called from the invite panel rather than the view. It sends action code 4 with the chosen
     * channel.
     */
    public void onChannelJoin(JoinedChannelInfo joinedChannelInfo) {
        if(listener == null)return;
        ModeCenterAction mcAction = new ModeCenterAction(4);
        mcAction.setChannelInfo(joinedChannelInfo);
        listener.onModeCenterAction(mcAction);
        if(modeCenterView != null) {
            modeCenterView.release();
        }
    }

    /**
     * Sends action code 1 carrying the tapped mode's index.
     */
    @Override
    public void onModeClicked(int index) {
        if(listener == null)return;
        ModeCenterAction mcAction = new ModeCenterAction(1);
        mcAction.setModeIndex(index);
        listener.onModeCenterAction(mcAction);
        if(modeCenterView != null) {
            modeCenterView.release();
        }
    }

    /**
     * Unlike the other handlers this needs no listener, because it only opens the invite panel and
     * then releases the view.
     */
    @Override
    public void onInviteClick() {
        showInvitePanel();
        if(modeCenterView != null) {
            modeCenterView.release();
        }
    }

    /**
     * Statuses 1 and 2 pass through unchanged. Status 0 or 3 becomes 3 only when no mode is saved
     * (-1), the game has been played before and the guide type is 2; otherwise it becomes 0. The
     * guide is shown only when no mode is saved, this is the first play, the guide type is 1 and
     * the status is neither 1 nor 2. Because one case needs a first play and the other a repeat
     * play, status 3 and a visible guide never occur together. Example: first play, no saved mode,
     * guide type 1, status 3 gives status 0 with the guide visible.
     */
    @Override
    public void updateModeStatus(ModeItemAction modePlayAction) {
        if(modePlayAction == null)return;

        boolean isFirstPlay = isFirstTimePlay();
        boolean isNoneSelectedMode = GameModeSP.getGameSelectedMode(context.getGameInfo().getGid()) == -1;
        GameModeInfo modeInfo = modePlayAction.getModeInfo();
        int status = modeInfo.getStatus();
        if(status == 0 || status == 3){
            if(isNoneSelectedMode && !isFirstPlay && modeInfo.getGuideType() == 2) {
                status = 3;
            }else {
                status = 0;
            }
        }
        modePlayAction.setStatus(status);
        boolean isShow = false;
        if(isNoneSelectedMode && status != 2 && status != 1) {
            if (isFirstPlay && modeInfo.getGuideType() == 1) {
                isShow = true;
            }
        }
        modePlayAction.setGuideVisible(isShow);
    }

    /**
     * Counts as a first play whenever GameInfoModule is unavailable, which makes the first-play
     * guide more likely than the type-2 status.
     */
    private boolean isFirstTimePlay(){
        boolean isFirstGame = true;
        GameInfoModule gameInfoModule = KvoModuleManager.getModule(GameInfoModule.class);
        if(gameInfoModule != null) {
            isFirstGame = !gameInfoModule.hasGamePlayed(context.getGameInfo().getGid());
        }
        return isFirstGame;
    }

    /**
     * Reads the current account's info once and passes the result straight to the view; no
     * callback is registered for later updates.
     */
    private void loadUserInfo(){
        UserInfoKS userInfo = KvoModuleManager.getModule(UserInfoModule.class)
                .getUserInfo( AccountUtil.getUid(),null);
        modeCenterView.setUserInfo(userInfo);
    }

    /**
     * Both callbacks check modeCenterView because the window may be dismissed before the load
     * returns. A failure shows 0 of 0 players instead of leaving the earlier value.
     */
    private void loadModeData(){
        String gid = context.getGameInfo().getGid();
        modeDataLoader.loadModes(gid, new ModeDataLoader.LoadCallback() {
            @Override
            public void onLoaded(ModePlayerData playerData) {
                if(modeCenterView == null)return;
                modeCenterView.updateModePlayers(playerData.getPlayerCount(),
                        playerData.getMaxPlayers());
            }

            @Override
            public void onLoadFailed(String error) {
                if(modeCenterView == null)return;
                modeCenterView.updateModePlayers(0, 0);
            }
        });
    }

    /**
     * The panel goes on the current window's panel layer. Each choice is forwarded to the matching
     * handler and then hides the panel, even when that handler returned early because there was no
     * listener.
     */
    private void showInvitePanel(){
        GameInvitePanel panel = teamMatchManager.getInviteService().createInvitePanel(false, mContext, context.getGameInfo().getGid(), true);
        panel.setInviteClickListener(new InviteClickListener() {
            @Override
            public void onFriendInvite(FriendInviteItem friendInviteItem) {
                onInviteFriend(friendInviteItem.inviteData);
                ((DefaultWindow)getCurrentWindow()).getPanelLayer().hidePanel(panel,false);
            }

            @Override
            public void onChannelInvite(ChannelInviteItem channelInviteItem) {
                onChannelJoin(channelInviteItem.channelInfo);
                ((DefaultWindow)getCurrentWindow()).getPanelLayer().hidePanel(panel,false);
            }
        });
        ((DefaultWindow)getCurrentWindow()).getPanelLayer().showPanel(panel,true);
    }

    /**
     * A game without MultiModeInfo gets an empty mode list. The invite container and share config
     * travel to the view together in one ModeCenterData.
     */
    private void bindModeList() {
        MultiModeInfo multiModeInfo = context.getGameInfo().getMultiModeInfo();
        List<GameModeInfo> modeList = multiModeInfo != null ? multiModeInfo.getModeList() : new ArrayList<>();
        TeamInviteServicesController.InviteFriendContainer inviteFriendContainer
                = teamMatchManager.getInviteService().getInviteContainer();
        GameShareConfig shareConfig = teamMatchManager.getInviteService().getShareConfig();
        ModeCenterData modeCenterData = new ModeCenterData();
        modeCenterData.setInviteContainer(inviteFriendContainer);
        modeCenterData.setShareConfig(shareConfig);
        modeCenterView.setModeList(modeList, modeCenterData);
    }

    /**
     * The tip shows exactly when the game has a non-empty page URL, which is the same URL
     * openWebPage opens.
     */
    private void updateGuideState(){
        String gameId = context.getGameInfo().getGid();
        String url = teamMatchManager.getUrlService().getPageUrl(gameId);
        if(TextUtils.isEmpty(url)){
            modeCenterView.setTipVisible(false);
        }else{
            modeCenterView.setTipVisible(true);
        }
    }

    /**
     * Games without a page URL never use up the flag. The stored "team_tip_show" flag defaults to
     * true and is set to false after the first display, so later attaches skip the tip.
     */
    private void showTeamTipOnce(){
        String gameId = context.getGameInfo().getGid();
        String url = teamMatchManager.getUrlService().getPageUrl(gameId);
        if(TextUtils.isEmpty(url)){
           return;
        }
        if(SettingFlags.getBoolean("team_tip_show", true)){
            modeCenterView.showTeamTip();
            SettingFlags.setBoolean("team_tip_show", false);
        }
    }

    /**
     * Used only for reports. Returns null when the manager, invite service or friend list is
     * missing, and an empty list when there are no friends; otherwise each friend's mFriends entry
     * is listed in order.
     */
    private List<FindFriend> getInviteFriends(){
        if (teamMatchManager!= null && teamMatchManager.getInviteService() != null) {
            TeamInviteServicesController.InviteFriendContainer inviteFriendContainer
                    = teamMatchManager.getInviteService().getInviteContainer();
            if (inviteFriendContainer.friends == null) return null;
            List<InviteFriendData> list = new ArrayList<>();
            list.addAll(inviteFriendContainer.friends);
            List<FindFriend> findFriendList = new ArrayList<>();
            for (InviteFriendData data : list) {
                findFriendList.add(data.mFriends);
            }
            return findFriendList;
        }
        return null;
    }
}
