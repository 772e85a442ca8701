/*
 * Shows either a play button or a download progress bar for a single game list item. showButton
 * scales and fades the inner button in and makes this container clickable with scale-on-touch
 * feedback. setProgress hides the button with the reverse animation, sets a percent label and
 * widens a progress image. The two animator sets are built on first use, and each cancels the
 * other, so the two calls can alternate without leaving the button half-shown.
 */
package com.yy.game.gamemodule.simplegame.single.list.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yy.base.memoryrecycle.views.YYFrameLayout;
import com.yy.base.memoryrecycle.views.YYTextView;
import com.yy.base.utils.FontUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.StringUtils;
import com.yy.game.R;
import com.yy.game.gamemodule.simplegame.single.list.ScaleTouchHelper;

public class SingleGamePlayButton extends YYFrameLayout {
    private Button playButton;
    private ImageView downloadProgressView;
    private YYTextView downloadingText;
    private int itemWidth;
    public SingleGamePlayButton(Context context) {
        this(context, null);
    }

    public SingleGamePlayButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleGamePlayButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Full item width in pixels; the progress image width is this value times the clamped
        // progress.
        itemWidth = ResourceUtils.getDimen(R.dimen.game_single_game_list_item_w);
        initViews();
    }

    private void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_single_game_play_btn, this);
        playButton = findViewById(R.id.btn_single_game_play);
        // The inner button takes no clicks itself; touches go to this container, which is
        // clickable only while the button is shown.
        playButton.setClickable(false);
        playButton.setTypeface(FontUtils.getTypeFace(FontUtils.FontType.WenYueXinQingNianTi));
        downloadProgressView = findViewById(R.id.iv_single_game_download_progress);
        downloadingText = findViewById(R.id.tv_single_game_downloading_text);
        downloadingText.setTypeface(FontUtils.getTypeFace(FontUtils.FontType.WenYueXinQingNianTi));
    }

    private AnimatorSet showAnimator, hideAnimator;
    private void animateButtonIn(){
        ScaleTouchHelper.bindScaleTouch(this);
        setClickable(true);
        // A running hide is cancelled and the scale is forced to 0.2, its end value, so the check
        // below sees less than 1 and starts the show.
        if(hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
            playButton.setScaleY(0.2f);
        }
        // A scale of 1 means the button is already shown, so nothing starts.
        if(playButton.getScaleY() < 1){
            if(showAnimator == null) {
                // With one target value the animator starts from the current value, so a show
                // begun midway continues smoothly.
                ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(playButton, View.SCALE_Y, 1f);
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(playButton, View.ALPHA, 1f);
                showAnimator = new AnimatorSet();
                showAnimator.playTogether(scaleAnimator, alphaAnimator);
            }
            if(!showAnimator.isRunning())
                showAnimator.start();
        }
    }

    private void animateButtonOut(){
        // Dropping the listener removes the scale feedback bound in animateButtonIn.
        setOnTouchListener(null);
        setClickable(false);
        if(showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
            playButton.setScaleY(1f);
        }
        // Hiding starts only from a fully shown state; a button already hidden is left alone.
        if(playButton.getScaleY() == 1) {
            if (hideAnimator == null) {
                ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(playButton, View.SCALE_Y, 0.2f);
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(playButton, View.ALPHA, 0f);
                hideAnimator = new AnimatorSet();
                hideAnimator.playTogether(scaleAnimator, alphaAnimator);
            }
            if (!hideAnimator.isRunning())
                hideAnimator.start();
        }
    }



    public void showButton() {
        animateButtonIn();
    }

    public void setProgress(float progress){
        animateButtonOut();
        // Clamped to 0..1, so 1.3 becomes 1 and -0.2 becomes 0.
        progress = Math.min(1f, Math.max(0f, progress));
        // The percent is truncated: 0.456 shows 45%.
        downloadingText.setText(StringUtils.formatWitUSLocal(ResourceUtils.getString(R.string.single_game_middle_page_download), (int)(progress * 100) + "%"));
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) downloadProgressView.getLayoutParams();
        // With an item width of 300 px and progress 0.5, the bar is 150 px wide.
        lp.width = (int) (itemWidth * progress);
        downloadProgressView.setLayoutParams(lp);
    }

    public Button getPlayButton() {
        return playButton;
    }
}
