// Stand-in for the channel service: answers from the joined channels and the channels' plugins a run sets; channels in memory, opened on first use.
package com.yy.hiyo.channel.base;

import biz.PluginInfo;

import com.yy.hiyo.channel.base.bean.MyJoinChannelItem;
import com.yy.hiyo.channel.base.callback.IPluginInfoCallBack;

import net.ihago.channel.srv.mgr.ChannelPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultChannelCenterService implements IChannelCenterService {
    private final List<MyJoinChannelItem> joined = new CopyOnWriteArrayList<>();
    private final Map<String, PluginInfo> plugins = new ConcurrentHashMap<>();

    public void joinChannel(MyJoinChannelItem item, PluginInfo plugin) {
        joined.add(item);
        setPlugin(item.cid, plugin);
    }

    public void setPlugin(String cid, PluginInfo plugin) {
        plugins.put(cid, plugin);
    }

    @Override
    public void getMyJoinedChannels(IGetMyJoinedChannelsCallBack callBack, boolean forceRefresh) {
        callBack.onSuccess(new ArrayList<>(joined));
    }

    @Override
    public void queryChannelPluginInfoByCid(Set<String> cids, IPluginInfoCallBack callBack) {
        List<ChannelPlugin> result = new ArrayList<>();
        for (String cid : cids) {
            PluginInfo plugin = plugins.get(cid);
            if (plugin != null) {
                result.add(new ChannelPlugin.Builder().cid(cid).plugin_info(plugin).build());
            }
        }
        callBack.onGetPluginInfoList(result);
    }

    private final Map<String, Channel> channels = new ConcurrentHashMap<>();

    @Override
    public IChannel getChannel(String channelId) {
        return channels.computeIfAbsent(channelId, Channel::new);
    }

    /** A channel: members in joining order; a message reaches every listener. */
    public static class Channel implements IChannel {
        private final String channelId;
        public volatile String name;
        private final List<Long> members = new CopyOnWriteArrayList<>();
        public final List<Listener> listeners = new CopyOnWriteArrayList<>();

        Channel(String channelId) {
            this.channelId = channelId;
            this.name = channelId;
        }

        @Override
        public String getChannelId() {
            return channelId;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public List<Long> getMembers() {
            return new ArrayList<>(members);
        }

        @Override
        public void join(long uid) {
            if (!members.contains(uid)) {
                members.add(uid);
            }
        }

        @Override
        public void leave(long uid) {
            members.remove(Long.valueOf(uid));
        }

        @Override
        public void sendMessage(long uid, String content) {
            for (Listener listener : listeners) {
                listener.onMessage(channelId, uid, content);
            }
        }

        @Override
        public void addListener(Listener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeListener(Listener listener) {
            listeners.remove(listener);
        }
    }
}
