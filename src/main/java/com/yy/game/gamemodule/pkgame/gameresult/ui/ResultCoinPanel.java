package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A player's coin panel on the coin pool page: the coin type it shows, lit while active.
 */
public class ResultCoinPanel extends TextView {

    public ResultCoinPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindCoinType(String type) {
        setText(type);
    }

    /**
     * Active maps onto the view's selected state, so a state-list background can light the panel.
     */
    public void setActive(boolean active) {
        setSelected(active);
    }
}
