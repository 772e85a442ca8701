/*
 * Builds the two invite tabs of a game share panel, one for friends and one for joined channels,
 * and keeps their data current. Friend rows come from an API gateway proto request, and channel
 * rows come from the channel center service. Owner profiles and plugin lookups then write into the
 * shared channelItems list. Clicks from both tabs go through itemClickListener, which updates the
 * item's InviteState, asks the InviteCallback to drop its row (tab 0 for friends, tab 1 for
 * channels), and forwards the click to inviteListener. Without a bound data adapter, clicked
 * friends are kept in pendingInvites, and a main-thread task rechecks them until each one expires.
 */
package com.yy.game.module.gameinvite.share;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import biz.PluginInfo;

import com.squareup.wire.AndroidMessage;
import com.yy.appbase.kvo.FindFriend;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.kvomodule.KvoModuleManager;
import com.yy.appbase.kvomodule.module.UserInfoModule;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.appbase.service.callback.OnProfileCallback;
import com.yy.base.env.RuntimeContext;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.FP;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.ToastUtils;
import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamInviteServicesController;
import com.yy.game.module.gameinvite.share.data.ChannelInfo;
import com.yy.game.module.gameinvite.share.data.InviteItem;
import com.yy.game.module.gameinvite.share.data.InviteState;
import com.yy.game.module.gameinvite.share.item.ChannelInviteItem;
import com.yy.game.module.gameinvite.share.item.FriendInviteItem;
import com.yy.game.module.gameinvite.share.data.InviteTab;
import com.yy.game.module.gameinvite.share.ui.ChannelInviteTab;
import com.yy.game.module.gameinvite.share.ui.InviteClickListener;
import com.yy.game.module.gameinvite.share.ui.InviteCallback;
import com.yy.game.module.gameinvite.share.ui.FriendInviteTab;
import com.yy.hiyo.channel.base.IChannelCenterService;
import com.yy.hiyo.channel.base.bean.MyJoinChannelItem;
import com.yy.hiyo.channel.base.callback.IPluginInfoCallBack;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.proto.ProtoManager;
import com.yy.hiyo.proto.callback.IProtoCallback;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import common.Header;

import ikxd.apigateway.ApiGateway;
import ikxd.apigateway.GetHFAFriendsReq;
import ikxd.apigateway.Uri;
import ikxd.apigateway.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.ihago.channel.srv.mgr.ChannelPlugin;

/**
 * team match 的分享 view, 做view的显示以及逻辑处理（控制View 显示，刷新，动作等）
 */
public class GameSharePresenter {
    /**
     * Used only to build the two tab views in createFriendTab and createChannelTab.
     */
    private Context context;
    /**
     * Set by bindInviteContainer. While it is non-null, clicked friends are not put on the local
     * expiry list, and every successful friend response restarts it.
     */
    private GameShareDataAdapter dataAdapter;
    /**
     * Latest seat set from onSeatChanged. Friends whose uid is in it are left out of the published
     * friend list.
     */
    private Set<Long> seatUids;
    /**
     * Receiver for list and row changes. Every use in this class checks it for null first.
     */
    InviteCallback callback;

    /**
     * Passed into the click statistics event through getGameId.
     */
    private String gameId;

    /**
     * Replaced on each non-empty channel query. Avatar and plugin lookups mutate its ChannelInfo
     * objects in place, and plugin results sort it in place.
     */
    List<ChannelInviteItem> channelItems;
    /**
     * Replaced by a friend response, by onSeatChanged, by setFriendItems, or by an empty list when
     * the friend request fails.
     */
    private List<FriendInviteItem> friendItems;
    /**
     * Created on first use in addPendingInvite. Holds clicked friends whose invite has not yet
     * expired.
     */
    private List<InviteItem> pendingInvites;


    /**
     * Kept as one instance so that removeRunnableFromMainThread cancels exactly the run that
     * postToMainThread queued.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refreshExpiredInvites();
        }
    };

    /**
     * External receiver for clicks that passed the local checks. May stay null, and every call
     * site checks it.
     */
    public void setInviteListener(InviteClickListener inviteListener) {
        this.inviteListener = inviteListener;
    }

    InviteClickListener inviteListener;
    /**
     * Shared by both tabs. It applies the local invite rules before anything reaches
     * inviteListener.
     */
    private InviteClickListener itemClickListener = new InviteClickListener() {
        @Override
        public void onFriendInviteClick(final FriendInviteItem entity) {
            MLog.info("GameSharePresenter",
                "onFriendInviteClick uid: %s  name: %s  invited: %s", entity.friend.getUid(),
                entity.friend.getNick(), entity.inviteState.isInvited());
            // A friend already marked invited is ignored, so it is forwarded at most once until
            // onSeatChanged or updateFriendInvited marks it idle again.
            if (entity.inviteState.isInvited())
                return;
            // The state changes before the row update and before forwarding, so a second click
            // during this invite hits the early return above.
            entity.inviteState.markInvited();
            notifyInviteRemoved(entity);

            // Only without a bound adapter does this presenter track the invite's expiry itself.
            if (!hasDataAdapter()) {
                addPendingInvite(entity);
            }

            if (inviteListener != null) {
                inviteListener.onFriendInviteClick(entity);
            }
        }

        @Override
        public void onChannelInviteClick(final ChannelInviteItem channelItem) {
            ChannelInfo info = channelItem.channel;
            MLog.info("GameSharePresenter", "onChannelItemInviteClick channelId: %s, channelName: %s  plugin: %s",
                info.cid, info.name, info.pluginInfo == null ? "null" : info.pluginInfo.type);

            // A channel whose plugin is not ready is never invited. A toast names the plugin's
            // game when plugin info is known; otherwise the click does nothing.
            if (!channelItem.isPluginReady()) {
                if (channelItem.channel !=  null && channelItem.channel.pluginInfo != null) {
                    showPluginError(channelItem.channel.pluginInfo);
                }
                return;
            }

            // The loading guard stops a second plugin query for the same channel while one is in
            // flight. Both callback branches below reset the state to idle.
            if (!channelItem.inviteState.isInvited() &&
                !channelItem.inviteState.isLoading()) {
                channelItem.inviteState.markLoading();
                // A single cid is queried so the channel's current plugin is checked right before
                // inviting, not from the earlier bulk lookup.
                HashSet<String> cids = new HashSet<>(1);
                cids.add(channelItem.channel.cid);
                queryPluginInfo(cids, new IPluginInfoCallBack() {
                    @Override
                    public void onGetPluginInfoList(List<ChannelPlugin> list) {
                        // Resetting to idle first means every outcome, including the early returns
                        // below, lets the user click again.
                        channelItem.inviteState.markIdle();
                        // channelItems can be empty if the list was never filled. The invite then
                        // fails with a toast.
                        if (FP.empty(channelItems)) {
                            MLog.info("GameSharePresenter", "onChannelItemInviteClick onGetPluginInfoList but is empty");
                            ToastUtils.showToast(RuntimeContext.sApplicationContext, R.string.tips_channel_invite_member_failed);
                            return;
                        }

                        // Stays false unless a row with this cid and known plugin info is still in
                        // channelItems.
                        boolean found = false;
                        for (int i = 0; i < channelItems.size(); i++) {
                            ChannelInviteItem item = channelItems.get(i);
                            // Rows without plugin info are skipped, so they count as not found.
                            if (item == null || item.channel == null || item.channel.pluginInfo == null) {
                                continue;
                            }

                            if (!StringUtils.equal(item.channel.cid, channelItem.channel.cid)) {
                                continue;
                            }

                            found = true;
                            // Any plugin type other than 1 shows the plugin error and ends the
                            // callback. The list is then not re-sorted or republished.
                            if (item.channel.pluginInfo.type != 1) {
                                showPluginError(channelItem.channel.pluginInfo);
                                return;
                            }

                            // Marks the channel invited, removes its row from tab 1, and then
                            // forwards the click.
                            channelItem.inviteState.markInvited();
                            notifyInviteRemoved(channelItem);

                            if (inviteListener != null) {
                                inviteListener.onChannelInviteClick(channelItem);
                            }

                            // Reports the click with the channel id and the game id passed to the
                            // constructor.
                            HiidoStatis.reportEvent(
                                HiidoEvent.obtain().eventId("20028823").put("function_id", "game_share_invite_click")
                                    .put("room_id", channelItem.channel.cid)
                                    .put("game_id", getGameId()));
                        }

                        // queryPluginInfo may have just changed this channel's pluginInfo, so the
                        // list is re-sorted and republished.
                        if (callback != null) {
                            Collections.sort(channelItems);
                            callback.onChannelItemsChanged(channelItems);
                        }

                        // Shown when no matching row with plugin info was found.
                        if (!found) {
                            ToastUtils.showToast(RuntimeContext.sApplicationContext, R.string.tips_channel_invite_member_failed);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        // A failed lookup returns the item to idle so the user can retry.
                        ToastUtils.showToast(RuntimeContext.sApplicationContext, R.string.tips_channel_invite_member_failed);
                        channelItem.inviteState.markIdle();
                    }
                });
            }
        }
    };

    /**
     * The callback may be null. No query runs until the caller starts one.
     */
    public GameSharePresenter(InviteCallback callback, Context context,String gameId) {
        this.callback = callback;
        this.context = context;
        this.gameId = gameId;
    }

    /**
     * Each non-null container replaces any earlier adapter with a new started one. A null
     * container keeps the current adapter.
     */
    public void bindInviteContainer(TeamInviteServicesController.InviteFriendContainer container) {
        if (container != null) {
            MLog.info("GameSharePresenter", "need new GameShareDataAdapter");
            dataAdapter = new GameShareDataAdapter(container);
            dataAdapter.setPresenter(this);
            dataAdapter.start();
        }
    }

    /**
     * Tells the presenter whether invites are tracked locally or left to the adapter.
     */
    final boolean hasDataAdapter() {
        return dataAdapter != null;
    }

    /**
     * 刷新超时的玩家
     */
    private void refreshExpiredInvites() {
        // Clears any queued run first, so at most one refreshTask is ever pending.
        YYTaskExecutor.removeRunnableFromMainThread(refreshTask);
        long curTime = System.currentTimeMillis();
        long minWaitTime = Long.MAX_VALUE;
        // Callers reach here only after pendingInvites exists: addPendingInvite creates it, and
        // resumePendingRefresh checks its size.
        Iterator<InviteItem> iter = pendingInvites.iterator();
        while (iter.hasNext()) {
            InviteItem entity = iter.next();
            // An expired invite leaves the list, and its row removal is sent again.
            if (entity.inviteState.isExpired(curTime)) {
                iter.remove();
                notifyInviteRemoved(entity);
            } else {
                // Remaining time equals the expiry length minus the time since the invite started.
                // The smallest remaining time becomes the delay of the next run.
                long leftTime = InviteState.EXPIRE_TIME - (curTime - entity.inviteState.getStartTime());       // 当前item剩余等待时间
                if (leftTime < minWaitTime) {
                    minWaitTime = leftTime;
                }
            }
        }

        // Reschedules for the first live invite to expire. Example: with a 10000 ms expiry,
        // invites started 3000 ms and 8000 ms ago give a delay of 2000 ms. With no pending invites
        // left, no further run is posted.
        if (pendingInvites.size() > 0) {
            YYTaskExecutor.postToMainThread(refreshTask, minWaitTime);
        }
    }

    private void addPendingInvite(InviteItem entity) {
        if (pendingInvites == null) {
            pendingInvites = new ArrayList<>();
        }

        // Each add runs a check right away, which also reposts the task for the earliest expiry,
        // now possibly this invite.
        pendingInvites.add(entity);
        refreshExpiredInvites();
    }

    private void notifyInviteRemoved(InviteItem entity) {
        // Looks the item up by identity in friendItems. Its position is reported as a row of tab
        // 0. No call is made if it is not found.
        if (entity instanceof FriendInviteItem) {
            int index = -1;
            for (int i = 0; i < friendItems.size(); i++) {
                FriendInviteItem item = friendItems.get(i);
                if (item == entity) {
                    index = i;
                    break;
                }
            }
            if (callback != null && index >= 0) {
                callback.onItemRemoved(0, index);
            }
        } else {
            // Any other item is looked up by identity in channelItems and reported as a row of tab
            // 1.
            int index = -1;
            for (int i = 0; i < channelItems.size(); i++) {
                ChannelInviteItem item = channelItems.get(i);
                if (item == entity) {
                    index = i;
                    break;
                }
            }
            if (callback != null && index >= 0) {
                callback.onItemRemoved(1, index);
            }
        }
    }

    /**
     * Looks up the game by the plugin's pid. If the game is unknown, no toast is shown.
     */
    private void showPluginError(@NonNull PluginInfo pluginInfo) {
        IGameInfoService infoService = ServiceManagerProxy.getServiceManager()
                .getService(IGameInfoService.class);
        GameInfo myGame = infoService.getGameInfoByGid(pluginInfo.pid);
        if (myGame != null) {
            ToastUtils.showToast(RuntimeContext.sApplicationContext,
                StringUtils.formatWitUSLocal(ResourceUtils.getString(R.string.tips_invite_channel_failed_by_plugin), myGame.getGname()),
                Toast.LENGTH_SHORT);
        }
    }

    /**
     * 获取正在邀请的Tabs
     */
    public List<InviteTab> getTabs() {
        // Friend tab first, then channel tab, the same order as tab indices 0 and 1 in
        // onItemRemoved.
        List<InviteTab> result = new ArrayList<>(2);
        result.add(createFriendTab());
        result.add(createChannelTab());
        return result;
    }

    private InviteTab createFriendTab() {
        InviteTab tab = new InviteTab();
        // Each call creates a new view. Both tabs share itemClickListener, so their clicks pass
        // the same checks.
        FriendInviteTab friendTab = new FriendInviteTab(context);
        friendTab.setClickListener(itemClickListener);
        tab.content = friendTab;
        tab.title = ResourceUtils.getString(R.string.title_game_share_friend_tab);
        return tab;
    }

    private InviteTab createChannelTab() {
        InviteTab tab = new InviteTab();
        ChannelInviteTab channelTab = new ChannelInviteTab(context);
        channelTab.setClickListener(itemClickListener);
        tab.content = channelTab;
        tab.title = ResourceUtils.getString(R.string.title_game_share_channel_tab);
        return tab;
    }

    /**
     * Fetches the server's friends; a bound data adapter then marks those its container invited.
     */
    public void queryInviteFriends() {
        // Asks the gateway for at most 40 friends.
        GetHFAFriendsReq req = new GetHFAFriendsReq.Builder()
                .limit(40L)
                .build();
        // The header comes from ProtoManager for the given gateway name and is attached to the
        // request envelope.
        Header header = ProtoManager.getInstance().getHeader("ikxd_apigateway_d");
        ApiGateway res = new ApiGateway.Builder()
                .header(header)
                .get_hfa_friends_req(req)
                .uri(Uri.kUriGetHFAFriendsReq)
                .build();
        // The response is cast to ApiGateway. A null message is only logged and changes nothing.
        ProtoManager.getInstance().send(res, new IProtoCallback() {
            @Override
            public void onResponse(@Nullable AndroidMessage t) {
                handleFriendsResponse((ApiGateway) t);
            }

            void handleFriendsResponse(@Nullable ApiGateway res) {
                if (res == null) {
                    MLog.info("GameSharePresenter", "queryInviteFriendList error, proto is null");
                    return;
                }
                // A response without get_hfa_friends_res or its users list gives no friends.
                List<UserInfo> userInfos = res.get_hfa_friends_res == null || res.get_hfa_friends_res.users == null
                        ? Collections.<UserInfo>emptyList() : res.get_hfa_friends_res.users;
                StringBuilder sb = new StringBuilder();
                sb.append("[");
                // A new list replaces friendItems. Null users are skipped, so it can be shorter
                // than the server's list.
                friendItems = new ArrayList<>(FP.size(userInfos));
                for(UserInfo userInfo : userInfos) {
                    if (userInfo == null) {
                        continue;
                    }
                    FindFriend findFriend = FindFriend.transform(userInfo);
                    friendItems.add(new FriendInviteItem(findFriend));
                    sb.append(userInfo.uid + ", ");
                }
                sb.append("]");
                MLog.info("GameSharePresenter", "queryInviteFriendList success,size:%d, uids = %s", friendItems.size(), sb.toString());
                // The list is published to the callback before the bound adapter is restarted.
                setFriendItems(friendItems);
                if (hasDataAdapter()) {
                    dataAdapter.start();
                }
            }

            @Override
            public boolean retryWhenError(boolean isTimeout, String reason, int code) {
                MLog.info("GameSharePresenter", "queryInviteFriendList retryWhenError");
                // Both error paths publish an empty list on the main thread, so the friend tab
                // shows no friends.
                YYTaskExecutor.postToMainThread(() -> {
                    setFriendItems(Collections.<FriendInviteItem>emptyList());
                });
                return false;
            }

            @Override
            public boolean retryWhenTimeout(boolean reLogin) {
                MLog.info("GameSharePresenter", "queryInviteFriendList retryWhenTimeout");
                YYTaskExecutor.postToMainThread(() -> {
                    setFriendItems(Collections.<FriendInviteItem>emptyList());
                });
                return false;
            }
        });
    }

    /**
     * 查询用户的频道列表
     */
    public void queryMyChannels() {
        IChannelCenterService channelCenterService = ServiceManagerProxy.getServiceManager()
                .getService(IChannelCenterService.class);
        // The false flag is passed through to getMyJoinedChannels unchanged.
        channelCenterService.getMyJoinedChannels(new IChannelCenterService.IGetMyJoinedChannelsCallBack() {
            @Override
            public void onSuccess(ArrayList<MyJoinChannelItem> arrayList) {
                MLog.info("GameSharePresenter", "queryMyChannelList size: %s", FP.size(arrayList));
                // Work moves to the main thread. An empty or null result keeps the previous
                // channelItems.
                YYTaskExecutor.postToMainThread(() -> {
                    if (FP.empty(arrayList)) {
                        return;
                    }
                    buildChannelItems(arrayList);
                });
            }

            @Override
            public void onError(int errorCode, Exception e) {
                MLog.info("GameSharePresenter", "queryMyChannelList errorCode: %s , ex: %s", errorCode, e);
            }
        }, false);
    }

    /**
     * 构建用户的频道
     *
     * @param channelList 接口返回的频道数据
     */
    private void buildChannelItems(List<MyJoinChannelItem> channelList) {
        // Null entries are skipped, and each channel gets a new ChannelInviteItem with idle invite
        // state.
        channelItems = new ArrayList<>(channelList.size());
        for (int i = 0; i < channelList.size(); i++) {
            MyJoinChannelItem item = channelList.get(i);
            if (item == null) continue;
            ChannelInfo channelInfo = new ChannelInfo(item);
            ChannelInviteItem channelItem = new ChannelInviteItem(channelInfo);
            channelItems.add(channelItem);
        }
        // The bare list is published first. The avatar and plugin lookups below fill in details
        // and publish again.
        if (callback != null) {
            callback.onChannelItemsChanged(channelItems);
        }
        // 查询频道主人头像和性别
        queryChannelAvatars();

        // 查询频道玩法
        queryChannelPlugins();
    }

    /**
     * 查询频道主人的头像和性别
     */
    private void queryChannelAvatars() {
        if (FP.empty(channelItems)) {
            return;
        }
        // One owner uid is collected per channel, so an owner of several channels appears more
        // than once.
        List<Long> uids = new ArrayList<>(channelItems.size());
        for (int i = 0; i < channelItems.size(); i++) {
            uids.add(channelItems.get(i).channel.ownerUid);
        }
        UserInfoModule kvoModule =
                KvoModuleManager.getModule(UserInfoModule.class);
        kvoModule.getUserInfos(uids, new OnProfileCallback() {
            @Override
            public void onSuccess(int code, List<UserInfoKS> infoKSList) {
                MLog.info("GameSharePresenter", "queryChannelAvatar onSuccess size: %s", FP.size(infoKSList));
                if (FP.empty(infoKSList)) {
                    return;
                }
                // Each channel takes the first profile whose uid equals its owner. Channels with
                // no match keep their avatar and gender.
                for (int i = 0; i < channelItems.size(); i++) {
                    ChannelInviteItem entity = channelItems.get(i);
                    ChannelInfo info = entity.channel;
                    for (int k = 0; k < infoKSList.size(); k++) {
                        UserInfoKS userInfoKS = infoKSList.get(k);
                        if (userInfoKS != null && userInfoKS.uid == info.ownerUid) {
                            info.avatar = userInfoKS.avatar;
                            info.gender = userInfoKS.getSex();
                            break;
                        }
                    }
                }

                // Only the changed fields are signaled, with no new list, because the ChannelInfo
                // objects were updated in place.
                YYTaskExecutor.postToMainThread(() -> {
                    if (callback != null) {
                        callback.onDataChanged();
                    }
                });
            }

            @Override
            public void onFail(int code, String tip, String url) {
                MLog.info("GameSharePresenter", "queryChannelAvatar onFail");
            }
        });
    }

    /**
     * 查询频道的内容
     */
    private void queryChannelPlugins() {
        if (FP.empty(channelItems)) {
            return;
        }
        // A set is used, so duplicate cids are queried once. Rows without channel data are left
        // out.
        HashSet<String> cids = new HashSet<>(channelItems.size());
        for (int i = 0; i < channelItems.size(); i++) {
            ChannelInviteItem entity = channelItems.get(i);
            if (entity == null || entity.channel == null) {
                continue;
            }
            cids.add(entity.channel.cid);
        }
        queryPluginInfo(cids, new IPluginInfoCallBack() {
            @Override
            public void onGetPluginInfoList(List<ChannelPlugin> channelPlugins) {
                // Re-sorts and republishes only when the service returned plugins. Failures are
                // ignored here.
                if (callback != null && !FP.empty(channelPlugins)) {
                    Collections.sort(channelItems);
                    callback.onChannelItemsChanged(channelItems);
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * 查询频道的PluginInfo
     */
    final void queryPluginInfo(HashSet<String> cids, IPluginInfoCallBack callback) {
        // With an empty set the callback is never called. The click path always passes one cid.
        if (FP.empty(cids)) {
            return;
        }
        IChannelCenterService channelCenterService = ServiceManagerProxy.getServiceManager()
                .getService(IChannelCenterService.class);

        channelCenterService.queryChannelPluginInfoByCid(cids, new IPluginInfoCallBack() {
            @Override
            public void onGetPluginInfoList(List<ChannelPlugin> channelPlugins) {
                // Each plugin goes to the first row with the same cid. A plugin without
                // plugin_info leaves that row's pluginInfo as it was.
                if (!FP.empty(channelPlugins)) {
                    for (int i = 0; i < channelPlugins.size(); i++) {
                        ChannelPlugin plugin = channelPlugins.get(i);
                        if (plugin == null) {
                            continue;
                        }

                        for (int j = 0; j < channelItems.size(); j++) {
                            ChannelInviteItem channelItem = channelItems.get(j);
                            if (channelItem == null || channelItem.channel == null) {
                                continue;
                            }

                            if (!StringUtils.equal(channelItem.channel.cid, plugin.cid) || plugin.plugin_info == null) {
                                continue;
                            }

                            channelItem.channel.pluginInfo = plugin.plugin_info;
                            break;
                        }
                    }
                } else {
                    MLog.info("GameSharePresenter", "queryChannelCurPluginId size is 0");
                }

                // The caller's callback runs after the plugin info has been written into
                // channelItems, so it reads the updated rows.
                if (callback != null) {
                    callback.onGetPluginInfoList(channelPlugins);
                }
            }

            @Override
            public void onFailed(String msg) {
                MLog.info("GameSharePresenter", "queryChannelCurPluginId msg: %s", msg);
                if (callback != null) {
                    callback.onFailed(msg);
                }
            }
        });
    }

    /**
     * 重新刷新过程
     */
    public void resumePendingRefresh() {
        // Restarts the expiry checks only on the local tracking path, and only when invites are
        // still pending.
        if (FP.size(pendingInvites) > 0 && !hasDataAdapter()) {
            refreshExpiredInvites();
        }
    }

    /**
     * Only the queued run is removed. pendingInvites stays intact, so resumePendingRefresh can
     * restart the checks.
     */
    public void cancelRefresh() {
        YYTaskExecutor.removeRunnableFromMainThread(refreshTask);
    }

    public void onSeatChanged(Set<Long> seatUids) {
        this.seatUids = seatUids;
        MLog.info("GameSharePresenter", "onSeatChanged : %s  size: %s", this.seatUids, FP.size(friendItems));
        // An empty seat set or an empty friend list leaves the current list as it is.
        if (FP.empty(this.seatUids) || FP.empty(friendItems)) {
            return;
        }

        List<FriendInviteItem> tmps = new ArrayList<>(friendItems.size());
        for (int i = 0; i < friendItems.size(); i++) {
            FriendInviteItem item = friendItems.get(i);
            if (item == null || item.friend == null) {
                continue;
            }

            // Seated friends are dropped from the list.
            if (this.seatUids.contains(item.friend.getUid())) {
                continue;
            }

            // Friends not seated are reset to idle, so any earlier invite mark is cleared and they
            // can be invited again.
            item.inviteState.markIdle();
            tmps.add(item);
        }

        // Published on the main thread, like the other list updates.
        YYTaskExecutor.postToMainThread(() -> {
            setFriendItems(tmps);
        });
    }

    /**
     * Stores the given list as it is. The callback receives the same reference.
     */
    public void setFriendItems(List<FriendInviteItem> friendItems) {
        this.friendItems = friendItems;
        if (callback != null) {
            callback.onFriendItemsChanged(friendItems);
        }
    }

    /**
     * Does nothing when there are no friend rows or no item.
     */
    public void updateFriendInvited(FriendInviteItem invitedItem) {
        if (FP.empty(friendItems) || invitedItem == null) {
            return;
        }

        int index = -1;
        for (int i = 0; i < friendItems.size(); i++) {
            FriendInviteItem item = friendItems.get(i);
            // Matches by uid, not by identity, so an item from another list can update this one.
            // Only the first match is changed.
            if (item.friend.getUid() == invitedItem.friend.getUid()) {
                index = i;
                // Copies the invited or idle state from the given item. The row of tab 0 is then
                // reported through onItemRemoved, whichever state was copied.
                if (invitedItem.inviteState.isInvited()) {
                    item.inviteState.markInvited();
                } else {
                    item.inviteState.markIdle();
                }
                break;
            }
        }

        if (callback != null && index >= 0) {
            callback.onItemRemoved(0, index);
        }
    }
    public String getGameId(){
        return gameId;
    }
}
