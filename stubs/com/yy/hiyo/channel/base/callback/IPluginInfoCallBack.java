// Stand-in for the channel service's plugin info callback.
package com.yy.hiyo.channel.base.callback;

import net.ihago.channel.srv.mgr.ChannelPlugin;

import java.util.List;

public interface IPluginInfoCallBack {
    void onGetPluginInfoList(List<ChannelPlugin> list);

    void onFailed(String msg);
}
