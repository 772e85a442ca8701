// Stand-in for the channel service.
package com.yy.hiyo.channel.base;

public interface IChannelCenterService {
    IChannel getChannel(String channelId);
}
