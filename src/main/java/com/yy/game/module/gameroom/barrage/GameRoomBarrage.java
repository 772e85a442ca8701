/*
 * Stacks a DanmuView above an input row. The EditText has zero width and weight 1, so it takes all
 * the space the send button leaves.
 */
package com.yy.game.module.gameroom.barrage;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.yy.framework.core.Environment;
import com.yy.game.R;
import com.yy.hiyo.game.base.bean.GameInfo;

/**
 * A game room's barrage: the barrages shown, and an input whose send button hands the text to the
 * room and clears it.
 */
public class GameRoomBarrage extends LinearLayout {
    private final DanmuView danmuView;

    public GameRoomBarrage(GameRoomBase base, Environment environment) {
        super(environment.getContext());
        setOrientation(VERTICAL);
        danmuView = new DanmuView(getContext());
        addView(danmuView);
        LinearLayout input = new LinearLayout(getContext());
        EditText edit = new EditText(getContext());
        edit.setId(R.id.barrageInput);
        input.addView(edit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setId(R.id.barrageSend);
        send.setText(R.string.game_room_send);
        send.setOnClickListener(v -> {
            // The text is passed on as it is, including an empty or blank string. The field is
            // cleared only after the base has received the text.
            base.onSendMessageBarrage(edit.getText().toString());
            edit.setText("");
        });
        input.addView(send);
        addView(input);
    }

    /**
     * Every game gets the same DanmuView; gameInfo does not affect the result.
     */
    public DanmuView getDanmuView(GameInfo gameInfo) {
        return danmuView;
    }
}
