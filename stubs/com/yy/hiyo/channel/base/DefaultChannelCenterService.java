// Stand-in for the channel service: answers from the joined channels and the channels' plugins a run sets.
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
}
