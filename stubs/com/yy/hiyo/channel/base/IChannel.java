// Stand-in for one channel of the channel service: its info, members and messages.
package com.yy.hiyo.channel.base;

import java.util.List;

public interface IChannel {
    String getChannelId();

    String getName();

    List<Long> getMembers();

    void join(long uid);

    void leave(long uid);

    void sendMessage(long uid, String content);

    void addListener(Listener listener);

    void removeListener(Listener listener);

    interface Listener {
        void onMessage(String channelId, long uid, String content);
    }
}
