package com.yy.game.module.gameroom.emotion;

import com.yy.game.bean.EmojiBean;

/**
 * Called when the user picks an emoji to send.
 */
public interface EmotionClickListener {
    /**
     * Called from a panel button's click, with that button's emoji.
     */
    void onSendEmotionClick(EmojiBean emoji);
}
