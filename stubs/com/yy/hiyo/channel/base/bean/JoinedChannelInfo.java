// Stand-in for the channel service's bean of a channel the user joined.
package com.yy.hiyo.channel.base.bean;

public class JoinedChannelInfo {
    public String cid;
    public String name;
    public long ownerUid;
}
