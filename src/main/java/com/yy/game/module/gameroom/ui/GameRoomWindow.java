package com.yy.game.module.gameroom.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.framework.core.ui.AbstractWindow;
import com.yy.framework.core.ui.UICallBacks;
import com.yy.game.R;
import com.yy.game.bean.EmojiBean;
import com.yy.game.gamemodule.GameErrorLogger;

/**
 * The window of a PK game room: the top bar, one emoji seat per player (self, teammate, opponent,
 * second opponent), the barrage and the emoji panel, all from the room's UI factory.
 */
public class GameRoomWindow extends GameWindow implements GameRoomEmojiReceiver {
    /**
     * Seat order is self, teammate, opponent, second opponent. The emoji methods write by these
     * indexes, 0 to 3.
     */
    private final TextView[] seats = new TextView[4];

    public GameRoomWindow(Context context, UICallBacks callBacks, AbstractWindow.WindowLayerType layerType,
                          GameWindowConfig config, GameRoomUiFactory uiFactory) {
        super(context, callBacks, layerType, config);
        LinearLayout room = new LinearLayout(context);
        room.setOrientation(LinearLayout.VERTICAL);
        // Parts stack top to bottom as top bar, seats, barrage, emoji panel.
        addPart(room, (View) uiFactory.getTopBarController());
        LinearLayout seatRow = new LinearLayout(context);
        // One id per seat, in seat order; the array must have the same length as seats.
        int[] ids = {R.id.seatSelf, R.id.seatTeammate, R.id.seatOpponent, R.id.seatSecondOpponent};
        for (int i = 0; i < seats.length; i++) {
            seats[i] = new TextView(context);
            seats[i].setId(ids[i]);
            seatRow.addView(seats[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        room.addView(seatRow);
        addPart(room, uiFactory.getBarrage());
        addPart(room, uiFactory.getEmotionPanel());
        // Index 0 puts the room under the loading page GameWindow added first, so loading shows
        // over it.
        getBaseLayer().addView(room, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** A player keeps its room's parts from one play to the next: each moves to the new window. */
    private static void addPart(LinearLayout room, View part) {
        // A view can have one parent only. addView on a view that still has one throws
        // IllegalStateException, so the part is detached from the old window first.
        if (part.getParent() instanceof ViewGroup) {
            ((ViewGroup) part.getParent()).removeView(part);
        }
        room.addView(part);
    }

    /**
     * Same as showSentEmoji: the user's own seat.
     */
    public void showEmoji(EmojiBean bean) {
        showSentEmoji(bean);
    }

    @Override
    public void showSentEmoji(EmojiBean bean) {
        seats[0].setText(bean.getName());
    }

    @Override
    public void showTeammateEmoji(EmojiBean bean) {
        seats[1].setText(bean.getName());
    }

    @Override
    public void showOpponentEmoji(EmojiBean bean) {
        seats[2].setText(bean.getName());
    }

    @Override
    public void showSecondOpponentEmoji(EmojiBean bean) {
        seats[3].setText(bean.getName());
    }

    /** The user chose to stay: the room goes on as it was. */
    public void onExitCancel() {
        // Only logs; the window is left as it was.
        GameErrorLogger.logInfo("pkGame", "exit cancelled, back to the room");
    }
}
