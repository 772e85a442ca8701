/*
 * Loads the losing background animation into the land pager's svgaBg when run, picking the
 * resource from resultType. It does nothing when visible is false or svgaBg is null. The load
 * callback checks svgaBg again because the view can be cleared while the load is pending. Only
 * resultType 0 gets extra text: the first-loss tip drawn into the "hint" layer and wrapped in a
 * new SVGADrawable before playback. Any other type just starts svgaBg.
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
import com.yy.game.GameResultResources;
import com.yy.game.R;
import com.yy.hiyo.dyres.api.DyResLoader;
import com.yy.hiyo.dyres.inner.DResource;

class LandLoseBgRunnable implements Runnable {
    final GameResultLandPager pager;
    final boolean visible;
    final int resultType;

    LandLoseBgRunnable(GameResultLandPager pager, boolean visible, int resultType) {
        this.pager = pager;
        this.visible = visible;
        this.resultType = resultType;
    }

    @Override
    public void run() {
        if (!(visible) || pager.svgaBg == null)
            return;
        // 0 and 1 map directly; every other resultType uses LOST_BG_OTHER.
        DResource lostBg = resultType == 0 ? GameResultResources.LOST_BG_FIRST : (resultType == 1 ? GameResultResources.LOST_BG_SECOND : GameResultResources.LOST_BG_OTHER);
        DyResLoader.INSTANCE.loadSvga(pager.svgaBg, lostBg, new ISvgaLoadCallback() {
            public void onFinished(SVGAVideoEntity svgaVideoEntity) {
                MLog.info("GameResultLandPager", "updateResultBG new register onFinished");
                // A null entity also aborts, since the resultType 0 branch needs it to build the
                // drawable.
                if (pager.svgaBg == null || svgaVideoEntity == null)
                    return;
                if (resultType == 0) {
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    TextPaint textPaint = new TextPaint();
                    textPaint.setColor(Color.WHITE);
                    // The size is given as 12sp and converted to pixels, so the tip scales with
                    // the user's font settings.
                    textPaint.setTextSize(ResolutionUtils.spToPx(12.0F));
                    textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                    // "hint" names the layer in the animation that receives this text.
                    dynamicEntity.setDynamicText(ResourceUtils.getString(R.string.short_tips_first_lost), textPaint, "hint");
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                    pager.svgaBg.setImageDrawable(drawable);
                }
                // Reached for every resultType; only type 0 replaced the drawable first.
                pager.svgaBg.startAnimation();
            }

            public void onFailed(Exception e) {
                // A failure is only logged, and no fallback image is set here, unlike the result
                // callbacks.
                MLog.error("GameResultLandPager", e);
            }
        });
    }
}
