/*
 * Handles a tap in the 2v2 emotion panel. It reports an analytics event when the other user and
 * the game info both exist, and shows the emoji locally as sent. On a worker thread it then
 * reports the honor task for the first emoji and broadcasts the emoji JSON to the current room. It
 * reads and writes state on the owning factory's player, including hasSentEmoji.
 */
package com.yy.game.gamemodule.pkgame;

import com.yy.appbase.service.IHonorService;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.json.JsonParser;
import com.yy.game.bean.EmojiBean;
import com.yy.game.module.gameroom.emotion.EmotionClickListener;
import com.yy.game.module.gameroom.ui.GameRoomEmojiReceiver;
import com.yy.hiyo.game.service.IGameMessageService;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

/**
 * 统计
 *
 */

class EmojiSendListener implements EmotionClickListener {

    final Pk2v2UiFactory owner;

    EmojiSendListener(Pk2v2UiFactory owner) {
        this.owner = owner;
    }

    @Override
    public void onSendEmotionClick( final EmojiBean bean) {
        if(bean == null){
            return;
        }
        // The event carries the other user's uid and the game gid, so it needs both; if either is
        // missing, no event is sent, but the emoji is still shown and broadcast.
        if (owner.player.playContext.getOtherUserInfo() != null && owner.player.playContext.getGameInfo() != null) {
            HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023777")
                    .put("function_id", "emoji")
                    .put("emoji_id", String.valueOf(bean.getId()))
                    .put("act_uid", String.valueOf(owner.player.playContext.getOtherUserInfo().uid))
                    .put("roomid", owner.player.playContext.getRoomId())
                    .put("gid", owner.player.playContext.getGameInfo().getGid()));
        }


        //当前展示
        if (owner.player.gameRoomView instanceof GameRoomEmojiReceiver) {
            owner.player.gameRoomView.showSentEmoji(bean);
        }

        //发送给服务器
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // hasSentEmoji limits the honor report to the player's first emoji, and the flag
                // is set after the check, on the worker thread.
                if (!owner.player.hasSentEmoji) {
                    owner.player.getServiceManager().getService(IHonorService.class).reportSendEmojHonorTask();
                }
                owner.player.hasSentEmoji = true;
                owner.player.getServiceManager().getService(IGameMessageService.class)
                        .sendMsgReqBroadcast(JsonParser.toJson(bean), owner.player.playContext.getRoomId(), 0x01L);
            }
        });
    }
}
