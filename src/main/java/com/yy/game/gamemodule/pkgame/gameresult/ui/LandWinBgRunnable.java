/*
 * Loads the winning background animation into the land pager's svgaBg when run, with the resource
 * chosen by resultType. It skips everything when visible is false or svgaBg is null. The callback
 * checks svgaBg again, since the view may be gone by the time the load finishes. For resultType 0
 * only, it builds an SVGADrawable with the first-win tip drawn into the "hint" layer. Every type
 * then starts svgaBg.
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

class LandWinBgRunnable implements Runnable {
    final GameResultLandPager pager;
    final boolean visible;
    final int resultType;

    LandWinBgRunnable(GameResultLandPager pager, boolean visible, int resultType) {
        this.pager = pager;
        this.visible = visible;
        this.resultType = resultType;
    }

    @Override
    public void run() {
        if (!(visible) || pager.svgaBg == null)
            return;
        // resultType 0 and 1 pick their own resource; any other value, negative included, falls
        // back to WIN_BG_OTHER.
        DResource winBg = resultType == 0 ? GameResultResources.WIN_BG_FIRST : (resultType == 1 ? GameResultResources.WIN_BG_SECOND : GameResultResources.WIN_BG_OTHER);
        DyResLoader.INSTANCE.loadSvga(pager.svgaBg, winBg, new ISvgaLoadCallback() {
            public void onFinished(SVGAVideoEntity svgaVideoEntity) {
                MLog.info("GameResultLandPager", "updateResultBG new register onFinished");
                // A null entity aborts too, because the type 0 branch passes it to the
                // SVGADrawable constructor.
                if (pager.svgaBg == null || svgaVideoEntity == null)
                    return;
                if (resultType == 0) {
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    TextPaint textPaint = new TextPaint();
                    textPaint.setColor(Color.WHITE);
                    // 12sp is converted to pixels, so the tip follows the user's font scale.
                    textPaint.setTextSize(ResolutionUtils.spToPx(12.0F));
                    textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                    // The "hint" key selects the animation layer that shows this string.
                    dynamicEntity.setDynamicText(ResourceUtils.getString(R.string.short_tips_first_win), textPaint, "hint");
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                    pager.svgaBg.setImageDrawable(drawable);
                }
                // Runs for all types; types other than 0 skip the drawable swap above.
                pager.svgaBg.startAnimation();
            }

            public void onFailed(Exception e) {
                // A failed load is only logged, and no static image replaces the background.
                MLog.error("GameResultLandPager", e);
            }
        });
    }
}
