// Stand-in for the channel service's item of the user's joined channel list.
package com.yy.hiyo.channel.base.bean;

public class MyJoinChannelItem extends JoinedChannelInfo {
}
