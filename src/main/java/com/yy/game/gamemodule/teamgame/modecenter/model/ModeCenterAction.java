package com.yy.game.gamemodule.teamgame.modecenter.model;

import com.yy.hiyo.channel.base.bean.JoinedChannelInfo;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;

/**
 * What the mode center asks of its owner: 0 open the invites, 1 a mode by index, 2 invite a friend,
 * 4 invite a channel.
 */
public class ModeCenterAction {
    private final int action;
    /**
     * Which of these is set depends on the action; unset ones stay null, and modeIndex stays 0.
     */
    private InviteFriendData inviteData;
    private JoinedChannelInfo channelInfo;
    private int modeIndex;

    public ModeCenterAction(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public InviteFriendData getInviteData() {
        return inviteData;
    }

    public void setInviteData(InviteFriendData inviteData) {
        this.inviteData = inviteData;
    }

    public JoinedChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(JoinedChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public int getModeIndex() {
        return modeIndex;
    }

    public void setModeIndex(int modeIndex) {
        this.modeIndex = modeIndex;
    }
}
