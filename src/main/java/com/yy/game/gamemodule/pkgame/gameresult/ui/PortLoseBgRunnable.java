/*
 * Loads the losing background into the portrait pager's bgSvga when run, choosing the resource
 * from type. It returns at once when enabled is false or bgSvga is null. The load callback checks
 * bgSvga again, because the view can be cleared while the load is pending. Type 0 alone gets the
 * first-loss tip drawn into the "hint" layer through a new SVGADrawable. Any type then starts
 * bgSvga.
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

class PortLoseBgRunnable implements Runnable {
    final GameResultPager pager;
    final boolean enabled;
    final int type;

    PortLoseBgRunnable(GameResultPager pager, boolean enabled, int type) {
        this.pager = pager;
        this.enabled = enabled;
        this.type = type;
    }

    @Override
    public void run() {
        if (!(enabled) || pager.bgSvga == null)
            return;
        // 0 and 1 map directly; any other type uses LOST_BG_OTHER.
        DResource lostBg = type == 0 ? GameResultResources.LOST_BG_FIRST : (type == 1 ? GameResultResources.LOST_BG_SECOND : GameResultResources.LOST_BG_OTHER);
        DyResLoader.INSTANCE.loadSvga(pager.bgSvga, lostBg, new ISvgaLoadCallback() {
            public void onFinished(SVGAVideoEntity svgaVideoEntity) {
                MLog.info("GameResultLandPager", "updateResultBG new register onFinished");
                // A null entity also stops here, since type 0 needs it to build the drawable.
                if (pager.bgSvga == null || svgaVideoEntity == null)
                    return;
                if (type == 0) {
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    TextPaint textPaint = new TextPaint();
                    textPaint.setColor(Color.WHITE);
                    // 12sp becomes pixels here, so the tip size follows the font scale.
                    textPaint.setTextSize(ResolutionUtils.spToPx(12.0F));
                    textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                    // The "hint" key names the animation layer that takes this text.
                    dynamicEntity.setDynamicText(ResourceUtils.getString(R.string.short_tips_first_lost), textPaint, "hint");
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                    pager.bgSvga.setImageDrawable(drawable);
                }
                // Reached for every type; only type 0 replaced the drawable first.
                pager.bgSvga.startAnimation();
            }

            public void onFailed(Exception e) {
                // A failure is only logged, and no fallback image is shown for the background.
                MLog.error("GameResultLandPager", e);
            }
        });
    }
}
