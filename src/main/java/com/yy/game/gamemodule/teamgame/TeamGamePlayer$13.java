package com.yy.game.gamemodule.teamgame;

import com.yy.base.utils.ResourceUtils;
import com.yy.game.R;
import com.yy.hiyo.game.base.bean.IGameDialogCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class TeamGamePlayer$13 implements Function1<Boolean, Unit> {

    final TeamGamePlayer player;

    TeamGamePlayer$13(TeamGamePlayer player) {
        this.player = player;
    }

    @Override
    public Unit invoke(Boolean confirm) {
        // With confirm set, the room is left only after the user accepts the dialog, and nothing
        // happens when there is no dialog manager. Without it, the room is left at once.
        if (confirm) {
            if(player.getDialogManager() != null){
                String dialogMsg = ResourceUtils.getString(R.string.team_game_exit_confirm);
                String strOk = ResourceUtils.getString(com.yy.framework.R.string.dialog_btn_yes);
                String strCancel = ResourceUtils.getString(com.yy.framework.R.string.dialog_btn_no);
                player.getDialogManager().showDialog(dialogMsg, strOk, strCancel, new IGameDialogCallback() {
                    @Override
                    public void onOk() {
                        player.getGameApi().getRoomApi().getRoomManager().exitRoom(player.playContext.getRoomId());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        } else {
            player.getGameApi().getRoomApi().getRoomManager().exitRoom(player.playContext.getRoomId());
        }
        // Function1 must return Unit; null is returned, and callers of this shown code ignore the
        // result.
        return null;
    }
}
