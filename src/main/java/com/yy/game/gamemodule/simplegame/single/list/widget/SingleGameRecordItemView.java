/*
 * Two-line record cell whose content is chosen by a position index from 0 to 6, reading fields of
 * one SingleGameMiddleInfo. Each branch sets the top value and its size, and either hides the
 * bottom caption or sets its text, size, color and background. The cell can be rebound to a
 * different position. For that reason, every branch that shows the caption resets all of these
 * properties rather than relying on earlier ones. Null data, or a position outside 0..6, changes
 * nothing and leaves the previous content in place.
 */
package com.yy.game.gamemodule.simplegame.single.list.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.yy.base.memoryrecycle.views.YYLinearLayout;
import com.yy.base.memoryrecycle.views.YYTextView;
import com.yy.base.utils.FontUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.game.R;
import com.yy.game.gamemodule.simplegame.single.list.data.SingleGameMiddleInfo;

public class SingleGameRecordItemView extends YYLinearLayout {
    private YYTextView topText, bottomText;
    /**
     * Half-transparent white used for the caption at positions 0, 2 and 3; positions 4 to 6 use
     * solid white on a badge drawable.
     */
    private static final int translucentWhite = Color.parseColor("#80ffffff");
    public SingleGameRecordItemView(Context context) {
        this(context, null);
    }

    public SingleGameRecordItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleGameRecordItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_single_game_record_item_view, this);
        topText = findViewById(R.id.tv_top);
        bottomText = findViewById(R.id.tv_bottom);
        // Only the top value gets this typeface; the caption keeps the one from the layout.
        topText.setTypeface(FontUtils.getTypeFace(FontUtils.FontType.DINMittelschriftAlternate));
    }

    public void bindData(SingleGameMiddleInfo data, int position) {
        if(data == null)
            return;
        if(position == 0){
            // An empty recent play date is taken to mean no recent play, so a dash replaces
            // recentScore.
            if(TextUtils.isEmpty(data.recentPlayDate)){
                topText.setText("-");
            }else{
                topText.setText(String.valueOf(data.recentScore));
            }
            topText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            bottomText.setVisibility(View.VISIBLE);
            // Clears any rank badge left over from an earlier bind at positions 4 to 6.
            bottomText.setBackgroundToNull();
            bottomText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // The caption is the score type in upper case, so "stars" shows as "STARS"; with no
            // score type, a fixed string is used instead.
            if(!TextUtils.isEmpty(data.scoreType)) {
                bottomText.setText(data.scoreType.toUpperCase());
            } else {
                bottomText.setText(R.string.single_game_middle_page_record_stages);
            }
            bottomText.setTextColor(translucentWhite);
        }else if(position == 1){
            // Position 1 ignores the data and shows a fixed message with the caption hidden.
            topText.setText(ResourceUtils.getString(R.string.single_game_list_no_recent_record));
            topText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            bottomText.setVisibility(View.GONE);
        } else if(position == 2){
            topText.setText(String.valueOf(data.todayBest));
            topText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            bottomText.setVisibility(View.VISIBLE);
            bottomText.setBackgroundToNull();
            bottomText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            if(!TextUtils.isEmpty(data.scoreType)) {
                bottomText.setText(data.scoreType.toUpperCase());
            } else {
                bottomText.setText(R.string.single_game_middle_page_record_stages);
            }
            bottomText.setTextColor(translucentWhite);
        }else if(position == 3){
            if(TextUtils.isEmpty(data.recentPlayDate)){
                topText.setText("-");
            }else{
                // Shows the date string itself, where position 0 shows the score.
                topText.setText(String.valueOf(data.recentPlayDate));
            }
            topText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            bottomText.setVisibility(View.VISIBLE);
            bottomText.setBackgroundToNull();
            bottomText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            bottomText.setText(R.string.single_game_middle_page_record_date);
            bottomText.setTextColor(translucentWhite);
        }else if(position == 4) {
            // Positions 4, 5 and 6 all show the same rank number and differ only in caption string
            // and badge drawable, so the caller picks which one applies.
            topText.setText(String.valueOf(data.rank));
            topText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            bottomText.setVisibility(View.VISIBLE);
            bottomText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            bottomText.setText(R.string.single_game_middle_page_rank_top_three);
            bottomText.setTextColor(Color.WHITE);
            bottomText.setBackgroundResource(R.drawable.single_game_list_middle_item_rank_top_three);
        } else if(position == 5) {
            topText.setText(String.valueOf(data.rank));
            topText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            bottomText.setVisibility(View.VISIBLE);
            bottomText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            bottomText.setText(R.string.single_game_middle_page_rank_top_ten);
            bottomText.setTextColor(Color.WHITE);
            bottomText.setBackgroundResource(R.drawable.single_game_list_middle_item_rank_top_ten);
        } else if(position == 6) {
            topText.setText(String.valueOf(data.rank));
            topText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            bottomText.setVisibility(View.VISIBLE);
            bottomText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            bottomText.setText(R.string.single_game_middle_page_rank_other);
            bottomText.setTextColor(Color.WHITE);
            bottomText.setBackgroundResource(R.drawable.single_game_llist_middle_item_rank_other);
        }
    }
}
