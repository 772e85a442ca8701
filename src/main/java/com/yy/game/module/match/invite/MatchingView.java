package com.yy.game.module.match.invite;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.game.R;
import com.yy.hiyo.game.base.bean.GameInfo;

/**
 * The match window's header: the game being matched and the state of the match.
 */
public class MatchingView extends LinearLayout {
    private final TextView gameView;
    private final TextView stateView;

    public MatchingView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        gameView = new TextView(context);
        addView(gameView);
        stateView = new TextView(context);
        stateView.setId(R.id.matchState);
        addView(stateView);
    }

    public void setGameInfo(GameInfo gameInfo) {
        gameView.setText(gameInfo.getGname());
    }

    /** 0 offers the invite, 1 is matching. */
    public void setState(int state) {
        // No range check: a state outside R.array.match_states throws
        // ArrayIndexOutOfBoundsException, e.g. 2 when the array has two entries.
        stateView.setText(getResources().getStringArray(R.array.match_states)[state]);
    }
}
