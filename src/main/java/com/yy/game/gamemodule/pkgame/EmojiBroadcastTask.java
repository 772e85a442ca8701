/*
 * Background task for a room-wide emoji broadcast. It ignores messages for another room and parses
 * the JSON into an EmojiBean off the main thread. Then, on the main thread, it shows the emoji in
 * the slot whose uid matches the sender: teammate, opponent or second opponent.
 */
package com.yy.game.gamemodule.pkgame;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.json.JsonParser;
import com.yy.game.bean.EmojiBean;
import com.yy.game.module.gameroom.ui.GameRoomEmojiReceiver;

/**
 * 多人表情广播
 *
 */

class EmojiBroadcastTask implements Runnable {

    final Pk2v2MessageListener listener;
    final String roomId;
    final String json;
    final long uid;

    EmojiBroadcastTask(Pk2v2MessageListener listener, String roomId, String json, long uid) {
        this.listener = listener;
        this.roomId = roomId;
        this.json = json;
        this.uid = uid;
    }

    @Override
    public void run() {
        // Any mismatch with the player's current room id drops the broadcast before the JSON is
        // parsed.
        if(!StringUtils.equals(roomId,listener.player.playContext.getRoomId())){
            return;
        }

        final EmojiBean bean = JsonParser.parseJsonObject(json,EmojiBean.class);
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                //对象为空--->
                if(bean == null){
                    return;
                }

                // The room view must implement GameRoomEmojiReceiver, otherwise nothing is shown.
                if(!(listener.player.gameRoomView instanceof GameRoomEmojiReceiver)){
                    return;
                }

                // The three uid checks are independent, so a uid that matches several slots shows
                // the emoji in each of them, and a uid that matches none shows nothing.
                if(uid == listener.player.teammateInfo.getUid()) {
                    listener.player.gameRoomView.showTeammateEmoji(bean);
                }

                if(uid == listener.player.opponentInfo.getUid()){
                    listener.player.gameRoomView.showOpponentEmoji(bean);
                }

                if(uid == listener.player.secondOpponentInfo.getUid()){
                    listener.player.gameRoomView.showSecondOpponentEmoji(bean);
                }
            }
        });
    }
}
