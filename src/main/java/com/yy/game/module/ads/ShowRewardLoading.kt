package com.yy.game.module.ads

import com.yy.base.taskexecutor.YYTaskExecutor

/**
 * Shows the loading dialog only while arg is true, so a run that is already queued does nothing
 * after hiding has cleared the flag.
 */
class ShowRewardLoading(private val presenter: RewardAdPresent): YYTaskExecutor.RunnableEx() {
    override fun run() {

        // hideLoading sets arg to false so the dialog is not shown any more
        when(arg){
            is Boolean->{
                if(arg as Boolean){
                    presenter.showLoadingDialog()
                }
            }
        }
    }
}
