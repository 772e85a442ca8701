/*
 * Closes a result page on click: the dismiss is offered to ResultPage2V2.runIfPending as a
 * Runnable, and only when that returns false is dismissResult called at once.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.view.View;

class ResultCloseClickListener implements View.OnClickListener {
    final ResultPage2V2 page;

    ResultCloseClickListener(ResultPage2V2 resultPage2V2) {
        page = resultPage2V2;
    }

    @Override
    public void onClick(View v) {
        if (ResultPage2V2.runIfPending(page, new Runnable() {
            @Override
            public void run() {
                page.resultUi.dismissResult();
            }
        })) {
            return;
        }
        page.resultUi.dismissResult();
    }
}
