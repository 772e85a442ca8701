// Stand-in for the channel service.
package com.yy.hiyo.channel.base;

import com.yy.hiyo.channel.base.bean.MyJoinChannelItem;
import com.yy.hiyo.channel.base.callback.IPluginInfoCallBack;

import java.util.ArrayList;
import java.util.Set;

public interface IChannelCenterService {
    void getMyJoinedChannels(IGetMyJoinedChannelsCallBack callBack, boolean forceRefresh);

    void queryChannelPluginInfoByCid(Set<String> cids, IPluginInfoCallBack callBack);

    interface IGetMyJoinedChannelsCallBack {
        void onSuccess(ArrayList<MyJoinChannelItem> list);

        void onError(int code, Exception e);
    }

    IChannel getChannel(String channelId);
}
