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

/**
 * Loads the winning background into the portrait pager's bgSvga when run, choosing the resource by
 * type. Nothing happens when enabled is false or bgSvga is null. The callback checks bgSvga again,
 * because the view may be cleared before the load completes. Only type 0 wraps the loaded entity
 * in an SVGADrawable with the first-win tip in the "hint" layer. Every type then starts bgSvga.
 */
class PortWinBgRunnable implements Runnable {
    final GameResultPager pager;
    final boolean enabled;
    final int type;

    PortWinBgRunnable(GameResultPager pager, boolean enabled, int type) {
        this.pager = pager;
        this.enabled = enabled;
        this.type = type;
    }

    @Override
    public void run() {
        if (!(enabled) || pager.bgSvga == null)
            return;
        // Types 0 and 1 have their own resource; all other values fall back to WIN_BG_OTHER.
        DResource winBg = type == 0 ? GameResultResources.WIN_BG_FIRST : (type == 1 ? GameResultResources.WIN_BG_SECOND : GameResultResources.WIN_BG_OTHER);
        DyResLoader.INSTANCE.loadSvga(pager.bgSvga, winBg, new ISvgaLoadCallback() {
            public void onFinished(SVGAVideoEntity videoItem) {
                MLog.info("GameResultLandPager", "updateResultBG new register onFinished");
                // A null videoItem aborts as well, since the type 0 branch builds its drawable
                // from it.
                if (pager.bgSvga == null || videoItem == null)
                    return;
                if (type == 0) {
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    TextPaint textPaint = new TextPaint();
                    textPaint.setColor(Color.WHITE);
                    // The 12sp size is converted to pixels, so the tip follows the font scale.
                    textPaint.setTextSize(ResolutionUtils.spToPx(12.0F));
                    textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                    // "hint" is the key of the layer in the animation that displays this tip.
                    dynamicEntity.setDynamicText(ResourceUtils.getString(R.string.short_tips_first_win), textPaint, "hint");
                    SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                    pager.bgSvga.setImageDrawable(drawable);
                }
                // Runs for all types; only type 0 swapped the drawable before starting.
                pager.bgSvga.startAnimation();
            }

            public void onFailed(Exception e) {
                // A failed load is only logged, and no static image replaces the background.
                MLog.error("GameResultLandPager", e);
            }
        });
    }
}
