package com.yy.game.module.gameroom.ui;

import com.yy.game.bean.EmojiBean;

/**
 * A room that shows emojis at the seat of who sent them.
 */
public interface GameRoomEmojiReceiver {
    void showTeammateEmoji(EmojiBean bean);

    void showOpponentEmoji(EmojiBean bean);

    void showSecondOpponentEmoji(EmojiBean bean);

    /**
     * The user's own emoji, shown at the user's own seat.
     */
    void showSentEmoji(EmojiBean bean);
}
