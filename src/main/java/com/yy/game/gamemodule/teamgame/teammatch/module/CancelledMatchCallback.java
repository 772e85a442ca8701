/*
 * Reacts to another team member cancelling matchmaking by fetching that member's profile and
 * showing a top error toast that the controller builds from it. Cancels by the current account, or
 * with no user info, are ignored, and profile results that arrive once the controller holds no
 * match window are dropped.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.kvomodule.KvoModuleManager;
import com.yy.appbase.kvomodule.module.UserInfoModule;
import com.yy.appbase.service.callback.OnProfileCallback;
import com.yy.appbase.ui.toast.TopToastUtils;
import com.yy.base.logger.MLog;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.CancelMatchListener;
import com.yy.hiyo.game.base.TeamUserInfo;

import java.util.List;

/**
 * 匹配取消回调实现
 *
 */
class CancelledMatchCallback implements CancelMatchListener {
    private final TeamMatchWindowController controller;

    CancelledMatchCallback(TeamMatchWindowController controller) {
        this.controller = controller;
    }

    @Override
    public void onCancelledMatchUser(String teamId, String uid, final TeamUserInfo userInfo) {
        // A null userInfo also returns early, so the getUid() calls below never see null.
        if (userInfo == null || userInfo.getUid() == AccountUtil.getUid()) {
            // 是自己取消匹配
            return;
        }
        KvoModuleManager.getModule(UserInfoModule.class).getUserInfo(userInfo.getUid()
                , new OnProfileCallback() {
            @Override
            public void onSuccess(int code, List<UserInfoKS> list) {
                // The profile lookup is asynchronous, so the window is checked again here rather
                // than relying on its state when the request was sent.
                if (controller.teamMatchWindow == null) {
                    return;
                }
                // Only the first profile is used; an empty or null list shows no toast.
                if (list != null && list.size() > 0) {
                    UserInfoKS userInfoKS = list.get(0);
                    TopToastUtils.showErrorToast(TeamMatchWindowController.buildCancelMessage(controller, userInfoKS), 0);
                }
            }

            @Override
            public void onFail(int code, String tip, String url) {
                if (controller.teamMatchWindow == null) {
                    return;
                }
                MLog.info("TeamMatchWindowController", "get cancelled match userinfo failed");

            }

            @Override
            public int id() {
                return 0;
            }
        });
    }

}
