/*
 * Callback that GrowthExitHelper runs for an OpenGameComponent exit check. When the flag is true
 * it asks the user to confirm before exiting; when false it exits at once.
 */
package com.yy.game.gamemodule.opengame;

import com.yy.base.logger.MLog;
import com.yy.base.utils.ResourceUtils;
import com.yy.game.R;
import com.yy.hiyo.game.base.bean.IGameDialogCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class GrowthExitCallback implements Function1<Boolean, Unit> {
    final OpenGameComponent component;

    GrowthExitCallback(OpenGameComponent component) {
        this.component = component;
    }

    @Override
    public Unit invoke(Boolean show) {
        if (show) {
            // With no view component, no dialog can be shown, so only an error is logged and the
            // game keeps running.
            if (component.getGameViewComponent() == null) {
                MLog.error("OpenGamePlayer", "game gameViewComponent null ,return !!!");
            } else {
                component.getGameViewComponent().showConfirmDialog(ResourceUtils.getString(R.string.samescreen_game_exit_confirm)
                        , ResourceUtils.getString(R.string.dialog_btn_yes)
                        , ResourceUtils.getString(R.string.dialog_btn_no)
                        , new IGameDialogCallback() {
                            @Override
                            public void onOk() {
                                // Confirming makes the same exit call as the branch without a
                                // dialog.
                                component.exitWithCode(1002, 2);
                            }

                            // Cancelling leaves the game running.
                            @Override
                            public void onCancel() {

                            }
                        });
            }

        } else {
            component.exitWithCode(1002, 2);
        }
        // The Unit result is not used, so null is returned.
        return null;
    }
}
