package com.yy.game.module.gameinvite.share.item;

import com.yy.appbase.kvo.FindFriend;
import com.yy.game.module.gameinvite.share.data.ChannelInfo;
import com.yy.game.module.gameinvite.share.data.InviteItem;
import com.yy.hiyo.channel.base.bean.JoinedChannelInfo;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;

import ikxd.apigateway.UserInfo;

/**
 * A channel row of the invite panel. A channel can take the invite when its plugin is of type 1;
 * those sort first. The mode center reads the channel as channelInfo; the match page invites its
 * owner through inviteData.
 */
public class ChannelInviteItem extends InviteItem implements Comparable<ChannelInviteItem> {
    public final ChannelInfo channel;
    public final JoinedChannelInfo channelInfo;
    public final InviteFriendData inviteData;

    public ChannelInviteItem(ChannelInfo channel) {
        this.channel = channel;
        this.channelInfo = channel.item;
        // Built once at creation, from the channel's owner and name.
        this.inviteData = inviteData(channelInfo);
    }

    /** A channel invited to a team: its owner, under the channel's name. */
    public static InviteFriendData inviteData(JoinedChannelInfo channel) {
        return new InviteFriendData(FindFriend.transform(
                new UserInfo.Builder().uid(channel.ownerUid).nick(channel.name).build()));
    }

    public boolean isPluginReady() {
        // type can be null, so it is checked before comparing with 1.
        return channel.pluginInfo != null && channel.pluginInfo.type != null && channel.pluginInfo.type == 1;
    }

    @Override
    public int compareTo(ChannelInviteItem other) {
        // The arguments are reversed so ready channels sort first. Two ready or two unready
        // channels compare equal, so a stable sort keeps their order.
        return Boolean.compare(other.isPluginReady(), isPluginReady());
    }
}
