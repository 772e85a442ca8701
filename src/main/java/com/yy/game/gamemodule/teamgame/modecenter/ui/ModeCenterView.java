/*
 * Abstract mode center window. The controller pushes the background, user, player counts and mode
 * list into it, and clicks go back through the ModeCenterCallback given to the superclass.
 */
package com.yy.game.gamemodule.teamgame.modecenter.ui;

import android.content.Context;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.game.gamemodule.teamgame.modecenter.model.ModeCenterData;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;

import java.util.List;

/**
 * The mode center window as its controller drives it.
 */
public abstract class ModeCenterView extends DefaultWindow {
    public ModeCenterView(Context context, ModeCenterCallback callback, String name) {
        super(context, callback, name);
    }

    public abstract void release();

    public abstract void setMatchBackground(String bgColor, String url);

    /**
     * Implementations rebuild the rows each time; data carries the invite list and share setting
     * that go with the modes.
     */
    public abstract void setModeList(List<GameModeInfo> modes, ModeCenterData data);

    public abstract void setTipVisible(boolean visible);

    public abstract void setUserInfo(UserInfoKS userInfo);

    public abstract void updateModePlayers(int count, int max);

    public abstract void showTeamTip();
}
