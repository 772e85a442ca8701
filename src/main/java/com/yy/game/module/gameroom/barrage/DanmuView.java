/*
 * Each showDanmu call appends one more horizontal line to the vertical list. No code here removes
 * lines, so the view grows with every barrage.
 */
package com.yy.game.module.gameroom.barrage;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.base.imageloader.ImageLoader;

/**
 * The barrages shown in a game room, one line each: the sender's avatar and the text.
 */
public class DanmuView extends LinearLayout {
    public DanmuView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void showDanmu(String avatar, String txt, int color) {
        LinearLayout line = new LinearLayout(getContext());
        ImageView avatarView = new ImageView(getContext());
        ImageLoader.loadImage(avatarView, avatar);
        // 48 by 48 is in raw pixels, not dp, so the avatar's size on screen depends on screen
        // density.
        line.addView(avatarView, new LayoutParams(48, 48));
        TextView text = new TextView(getContext());
        text.setText(txt);
        text.setTextColor(color);
        line.addView(text);
        addView(line);
    }
}
