/*
 * Shows an error toast naming the game when a PK invite is rejected or times out, and logs each
 * game exit with its game id and reason.
 */
package com.yy.game.gamemodule.invite;

import com.yy.appbase.ui.toast.TopToastUtils;
import com.yy.base.logger.MLog;
import com.yy.base.utils.ResourceUtils;
import com.yy.game.R;
import com.yy.hiyo.game.base.bean.GameInfo;

/**
 * Tells the player how a PK invite ended, and logs each game exit.
 */
public class GameInviteHelper {

    public void onGameExited(GameInfo info, int exitReason) {
        // A null info logs a null gid instead of throwing.
        MLog.info("GameInviteHelper", "game exited gid:%s, reason:%d", info != null ? info.getGid() : null, exitReason);
    }

    public void onInviteRejected(GameInfo info) {
        // info must be non-null here, unlike in onGameExited; both invite outcomes pass 0 as the
        // toast's second argument.
        TopToastUtils.showErrorToast(ResourceUtils.getString(R.string.game_invite_rejected, info.getGname()), 0);
    }

    public void onInviteTimeout(GameInfo info) {
        TopToastUtils.showErrorToast(ResourceUtils.getString(R.string.game_invite_timeout, info.getGname()), 0);
    }
}
