package com.yy.game.module.gameroom.danmu;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The barrage line over a game: each danmu shows as a line of text in its colour.
 */
public class DanmuView extends LinearLayout {
    public DanmuView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Appends one TextView per call. The avatar is not drawn; it is only kept as the line's tag.
     */
    public void showDanmu(String avatar, String text, int color) {
        TextView line = new TextView(getContext());
        line.setText(text);
        line.setTextColor(color);
        line.setTag(avatar);
        addView(line);
    }
}
