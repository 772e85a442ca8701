/*
 * Gates the start of team matchmaking on coin checks. After the self coin check succeeds, it shows
 * the player's own coins when tips are enabled. Then, only if the result status is 1, it collects
 * the other members' uids and either starts the match at once or asks for a second check of those
 * uids. The match starts only when that second check also returns status 1. A failure of either
 * check only logs or does nothing, so matching does not start.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.callback.ICommonCallback;
import com.yy.base.featurelog.FeatureLog;
import com.yy.base.logger.MLog;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.ToastUtils;
import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.provider.TeamRoomDataModel;
import com.yy.game.msg.GameMessages;
import com.yy.hiyo.game.base.TeamUserInfo;
import com.yy.hiyo.game.base.bean.CheckGoinConifg;

import java.util.ArrayList;
import java.util.List;

class CoinCheckCallback implements ICommonCallback<CheckGoinConifg> {
    private final TeamMatchWindowController controller;

    CoinCheckCallback(TeamMatchWindowController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(CheckGoinConifg message, Object[] extras) {
        onCoinCheckResult(message, extras);
    }

    @Override
    public void onFail(int code, String msg, Object[] extras) {
        // A failed self check only logs, and startMatch is not reached.
        FeatureLog.i("FTGameCoins", "TeamMatchWindowController onMatchClicked MSG_CHECK_SELF_COIN_ENOUGH failed");
    }

    public void onCoinCheckResult(CheckGoinConifg config, Object[] extra) {
        // A null config is logged as state 0.
        FeatureLog.i("FTGameCoins", "TeamMatchWindowController onMatchClicked MSG_CHECK_SELF_COIN_ENOUGH success state: %s", config == null ? 0 : config.status);
        if (controller.teamMatchWindow == null) {
            FeatureLog.i("FTGameCoins", "TeamMatchWindowController onMatchClicked MSG_CHECK_SELF_COIN_ENOUGH, mTeamMatchWindow = null");
            return;
        }

        // The player's own coin count is fetched synchronously; any result that is not a Long is
        // skipped.
        Object obj = controller.sendMessageSync(GameMessages.GET_SELF_COINS);
        if (obj instanceof Long && controller.coinTipsEnabled) {
            controller.teamMatchWindow.showCoins(ResourceUtils.getString(R.string.tips_my_coins), ((Long) obj).longValue(), 0L, false);
        }

        // Any status other than 1, or a null config, ends here without matching.
        if (config != null && config.status == 1) {
            /**检查队员金币*/
            TeamInfo teamInfo = TeamRoomDataModel.instance.getTeamInfo(controller.teamId);
            if (teamInfo != null) {
                List<TeamUserInfo> teamUserInfoList = teamInfo.getTeamUserInfoList();
                List<Long> mIds = new ArrayList<>();
                // Null entries are skipped, so they are not counted as members.
                for (TeamUserInfo userInfo : teamUserInfoList) {
                    if (userInfo != null) {
                        mIds.add(userInfo.getUid());
                    }
                }
                // Example: a team holding only the current account gives mIds [self], so the match
                // starts with no further check.
                if (mIds.size() == 1 && mIds.contains(AccountUtil.getUid())) {
                    // 车队只有一个玩家就不用检测金币
                    controller.startMatch();
                } else {
                    // Example: members [self, 42] leave mIds [42], which goes to the other-member
                    // check; if no other uid remains, matching starts directly.
                    mIds.remove(AccountUtil.getUid());
                    MLog.error("TeamMatchWindowController", "check other coins:%s", mIds);
                    if (mIds.isEmpty()) {
                        controller.startMatch();
                    } else {
                        // The request carries its own result callback inside the CheckGoinConifg,
                        // together with the game info and the remaining uids.
                        controller.sendMessage(GameMessages.CHECK_USERS_COIN_ENOUGH, -1, -1,
                                new CheckGoinConifg(new ICommonCallback<CheckGoinConifg>() {
                                    @Override
                                    public void onSuccess(CheckGoinConifg message, Object[] extras) {
                                        onOpponentCoinResult(message, extras);
                                    }

                                    // A failed member check is silent and leaves matching
                                    // unstarted.
                                    @Override
                                    public void onFail(int code, String msg, Object[] extras) {
                                    }

                                    public void onOpponentCoinResult(CheckGoinConifg config, Object[] extra) {
                                        if (config != null) {
                                            MLog.info("TeamMatchWindowController", "check opponent user coins back,status:%d", config.status);
                                            // Status 1 starts matching; any other status shows a
                                            // toast that someone lacks coins, and a null config
                                            // does nothing.
                                            if (config.status == 1) {
                                                controller.startMatch();
                                            } else {
                                                ToastUtils.showToast(controller.mContext, ResourceUtils.getString(R.string.tips_someone_coin_not_enought), 0);
                                            }
                                        }
                                    }
                                }, controller.gameInfo, mIds));

                    }
                }
            } else {
                // Without team info, no check is made and matching does not start.
                MLog.error("TeamMatchWindowController", "team info null, match fail!");
            }
        }
    }
}
