/*
 * Loads one of three lose-result SVGA backgrounds into the page's resultBgView and starts it
 * playing. The type picks the resource, DyResLoader loads it, and the load callback either builds
 * a drawable carrying a hint text (type 0) or just starts the view's animation.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.opensource.svgaplayer.hago.SVGADrawable;
import com.opensource.svgaplayer.hago.SVGADynamicEntity;
import com.opensource.svgaplayer.hago.SVGAVideoEntity;
import com.yy.base.logger.MLog;
import com.yy.base.utils.ResolutionUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;
import com.yy.game.GameResultSvga;
import com.yy.game.R;
import com.yy.hiyo.dyres.api.DyResLoader;
import com.yy.hiyo.dyres.inner.DResource;

class ResultLoseBgTask implements Runnable {
    final boolean enabled;
    final int type;
    final ResultPage2V2 page;

    ResultLoseBgTask(ResultPage2V2 resultPage2V2, boolean enabled, int type) {
        page = resultPage2V2;
        this.enabled = enabled;
        this.type = type;
    }

    @Override
    public void run() {
        // A disabled task, or a page without a background view, leaves the background untouched.
        if (!enabled || page.resultBgView == null) {
            return;
        }

        DResource resource = null;
        // Only 0 and 1 have their own resource; any other type, for example 2 or -1, gets the
        // default one.
        if (type == 0) {
            resource = GameResultSvga.loseFirstBg;
        } else if (type == 1) {
            resource = GameResultSvga.loseSecondBg;
        } else {
            resource = GameResultSvga.loseDefaultBg;
        }


        DyResLoader.INSTANCE.loadSvga(page.resultBgView, resource, new ISvgaLoadCallback() {
            @Override
            public void onFailed(Exception exception) {
                // A failed load is only logged, and no animation is started.
                MLog.error("GameResult2V2Page", "newRegisterNotWin err:" + exception);
            }

            @Override
            public void onFinished(SVGAVideoEntity newVideoEntity) {
                MLog.info("GameResult2V2Page", "updateResultBG new register onFinished");
                // The view is read from the page again here rather than captured in run, and a
                // null entity skips both the drawable and the animation.
                if (null != page.resultBgView && null != newVideoEntity) {
                    // Only type 0 builds a drawable here; for other types startAnimation plays
                    // whatever the view already holds.
                    if (type == 0) {
                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                        TextPaint textPaint = new TextPaint();
                        textPaint.setColor(Color.WHITE);
                        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                        textPaint.setTextSize(ResolutionUtils.spToPx(12.0F));
                        // The text is white bold sans serif at 12 sp converted to pixels, bound to
                        // the animation's "hint" text slot.
                        dynamicEntity.setDynamicText(ResourceUtils.getString(R.string.short_tips_first_lost), textPaint, "hint");
                        SVGADrawable drawable = new SVGADrawable(newVideoEntity, dynamicEntity);
                        page.resultBgView.setImageDrawable(drawable);
                    }

                    page.resultBgView.startAnimation();
                }
            }
        });
    }
}
