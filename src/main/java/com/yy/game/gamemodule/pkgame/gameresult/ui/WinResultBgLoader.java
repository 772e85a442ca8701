/*
 * When run with show true and a non-null resultBgView, selects the win-result SVGA by type and
 * loads it into that view. The completion callback starts the animation, and for type 0 it first
 * overlays a localized first-win tip text. When show is false or the view is null, the runnable
 * does nothing.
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

class WinResultBgLoader implements Runnable {
    final boolean show;
    final int type;
    final GameResultPager pager;


    WinResultBgLoader(GameResultPager pager, boolean show, int type) {
        this.pager = pager;
        this.show = show;
        this.type = type;
    }

    @Override public void run() {
        if (show && pager.resultBgView != null) {


            DResource resource;
            // Type 0 selects the first resource and type 1 the second. Every other value, for
            // example 4 or -1, falls back to WIN_BG_OTHER.
            if (type == 0) {
                resource = GameResultResources.WIN_BG_FIRST;
            } else if (type == 1) {
                resource = GameResultResources.WIN_BG_SECOND;
            } else {
                resource = GameResultResources.WIN_BG_OTHER;
            }
            DyResLoader.INSTANCE
                .loadSvga(
                    pager.resultBgView,
                    resource,
                    new ISvgaLoadCallback() {
                        @Override public void onFinished(SVGAVideoEntity videoItem) {
                            MLog.info("GameResultPager", "updateResultBG new register onFinished");
                            // The view field is checked again because it may have been cleared
                            // between the request and this callback; starting the animation would
                            // otherwise hit null.
                            if (pager.resultBgView == null) {
                                return;
                            }
                            // With a null video item, nothing is drawn or started.
                            if(videoItem != null) {
                                if (type == 0) {
                                    // Type 0 alone gets a dynamic entity. The first-win tip is
                                    // rendered in white, bold, sans-serif text at 12sp into the
                                    // "hint" key, and the wrapping SVGADrawable becomes the view's
                                    // image.
                                    SVGADynamicEntity entity = new SVGADynamicEntity();
                                    TextPaint textPaint = new TextPaint();
                                    textPaint.setColor(Color.WHITE);
                                    textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                                    textPaint.setTextSize(
                                            ResolutionUtils.spToPx(12f));
                                    entity.setDynamicText(ResourceUtils.getString(R.string.short_tips_first_win),
                                            textPaint,
                                            "hint");
                                    SVGADrawable drawable = new SVGADrawable(videoItem, entity);
                                    pager.resultBgView.setImageDrawable(drawable);

                                }

                                // For types other than 0, the view starts without a drawable being
                                // assigned in this callback.
                                pager.resultBgView.startAnimation();
                            }
                        }

                        @Override public void onFailed(Exception e) {
                            // On failure the error is only logged, and the view is left as it was.
                            MLog.error("GameResultPager", "new register err:" + e);
                        }
                    });


        }
    }
}
