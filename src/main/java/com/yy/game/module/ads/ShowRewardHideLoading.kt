/*
 * Clears the pending loader's flag so a late ShowRewardLoading run shows nothing, then hides the
 * dialog.
 */
package com.yy.game.module.ads

import com.yy.base.taskexecutor.YYTaskExecutor

class ShowRewardHideLoading(private val showLoading: YYTaskExecutor.RunnableEx, private val presenter: RewardAdPresent) : () -> Unit {
    override fun invoke() {
        showLoading.setArg(false)
        presenter.hideLoadingDialog()
    }
}
