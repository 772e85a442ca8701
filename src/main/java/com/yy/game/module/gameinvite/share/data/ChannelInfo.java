package com.yy.game.module.gameinvite.share.data;

import biz.PluginInfo;

import com.yy.hiyo.channel.base.bean.MyJoinChannelItem;

/**
 * One of my channels as the invite panel shows it; owner and plugin info are filled in later.
 */
public class ChannelInfo {
    public final MyJoinChannelItem item;
    public final String cid;
    public final String name;
    public final long ownerUid;
    public PluginInfo pluginInfo;
    public String avatar;
    public int gender;

    /**
     * cid, name and ownerUid are read from item once here. A later reassignment on item does not
     * reach them.
     */
    public ChannelInfo(MyJoinChannelItem item) {
        this.item = item;
        this.cid = item.cid;
        this.name = item.name;
        this.ownerUid = item.ownerUid;
    }
}
