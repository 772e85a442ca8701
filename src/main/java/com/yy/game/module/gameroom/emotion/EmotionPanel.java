/*
 * Builds one button per entry of the emoji_names string array, in array order, and a tap on a
 * button hands that button's emoji to the listener given at construction.
 */
package com.yy.game.module.gameroom.emotion;

import android.widget.Button;
import android.widget.LinearLayout;

import com.yy.framework.core.Environment;
import com.yy.game.R;
import com.yy.game.bean.EmojiBean;

/**
 * A row of emojis; a tap sends that emoji to the listener.
 */
public class EmotionPanel extends LinearLayout {

    public EmotionPanel(EmotionClickListener listener, Environment environment) {
        super(environment.getContext());
        String[] names = getResources().getStringArray(R.array.emoji_names);
        for (int i = 0; i < names.length; i++) {
            // Ids are one more than the array index, so three names give emojis with ids 1, 2 and
            // 3.
            EmojiBean emoji = new EmojiBean(i + 1, names[i]);
            Button button = new Button(getContext());
            button.setText(names[i]);
            button.setOnClickListener(v -> listener.onSendEmotionClick(emoji));
            addView(button);
        }
    }
}
