/*
 * When run with show true and a non-null resultBgViewNew, chooses the lost-result SVGA by type and
 * loads it into that view. The completion callback starts the animation, and for type 0 it first
 * overlays a localized tip text. When show is false or the view is null, the runnable does
 * nothing.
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

class NewLostResultBgLoader implements Runnable {
    final boolean show;
    final int type;
    final GameResultPagerNew pager;


    NewLostResultBgLoader(GameResultPagerNew pager, boolean show, int type) {
        this.pager = pager;
        this.show = show;
        this.type = type;
    }

    @Override public void run() {
        if (show && pager.resultBgViewNew != null) {


            DResource resource;
            // Type 0 selects the first resource and type 1 the second. Every other value, for
            // example 3 or -1, falls back to LOST_BG_OTHER.
            if (type == 0) {
                resource = GameResultResources.LOST_BG_FIRST;
            } else if (type == 1) {
                resource = GameResultResources.LOST_BG_SECOND;
            } else {
                resource = GameResultResources.LOST_BG_OTHER;
            }
            DyResLoader.INSTANCE
                .loadSvga(
                    pager.resultBgViewNew,
                    resource,
                    new ISvgaLoadCallback() {
                        @Override public void onFinished(SVGAVideoEntity videoItem) {
                            MLog.info("GameResultPagerNew", "updateResultBG new register onFinished");
                            // The view field is checked again because it may have been cleared
                            // after the request was made; starting the animation would otherwise
                            // dereference null.
                            if (pager.resultBgViewNew == null) {
                                return;
                            }
                            // With a null video item, nothing is drawn or started.
                            if(videoItem != null){
                                if (type == 0) {
                                    // Type 0 alone gets a dynamic entity. The first-lost tip is
                                    // rendered in white, bold, sans-serif text at 12sp into the
                                    // "hint" key, and the resulting SVGADrawable becomes the
                                    // view's image.
                                    SVGADynamicEntity entity = new SVGADynamicEntity();
                                    TextPaint textPaint = new TextPaint();
                                    textPaint.setColor(Color.WHITE);
                                    textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                                    textPaint.setTextSize(ResolutionUtils.spToPx(12f));
                                    entity.setDynamicText(ResourceUtils.getString(R.string.short_tips_first_lost),
                                        textPaint,
                                        "hint");
                                    SVGADrawable drawable = new SVGADrawable(videoItem, entity);
                                    pager.resultBgViewNew.setImageDrawable(drawable);
                                }

                                // For types other than 0, the view is started without assigning a
                                // drawable in this callback.
                                pager.resultBgViewNew.startAnimation();

                            }
                        }

                        @Override public void onFailed(Exception e) {
                            // On failure the error is only logged, and the view keeps whatever it
                            // showed before.
                            MLog.error("GameResultPagerNew", "newRegisterNotWin err:" + e);
                        }
                    });


        }
    }
}
