/*
 * Click handlers the mode center window calls. updateModeStatus is the only one called while rows
 * are built, so the controller sets each row's status before it is drawn.
 */
package com.yy.game.gamemodule.teamgame.modecenter.ui;

import com.yy.framework.core.ui.UICallBacks;
import com.yy.game.gamemodule.teamgame.modecenter.model.ModeItem;
import com.yy.game.gamemodule.teamgame.modecenter.model.ModeItemAction;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;

/**
 * The mode center window's clicks, handed to its controller.
 */
public interface ModeCenterCallback extends UICallBacks {
    void onClose();

    void openWebPage();

    void onModeItemClick(ModeItem item);

    void onInviteFriend(InviteFriendData inviteFriendData);

    void onModeClicked(int index);

    void onInviteClick();

    void updateModeStatus(ModeItemAction action);
}
