package com.yy.game.gamemodule.teamgame;

import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.appbase.service.model.RoomUserMicStatus;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.json.JsonParser;
import com.yy.game.gamemodule.GameErrorLogger;
import com.yy.game.module.jscallappmodule.model.GetRelationBean;
import com.yy.hiyo.voice.base.bean.MicStatusBean;
import com.yy.hiyo.voice.base.roomvoice.MultiplayerRoom;

// 获取麦位状态
class TeamGamePlayer$5 extends YYTaskExecutor.RunnableEx {

    final String json;
    final String functionName;
    final long callId;
    final TeamGamePlayer player;

    TeamGamePlayer$5(TeamGamePlayer player, String json, String functionName, long callId) {
        this.player = player;
        this.json = json;
        this.functionName = functionName;
        this.callId = callId;
    }

    @Override
    public void run() {
        // Checked again on the main thread below, because the room may be released between the two
        // threads.
        if(player.roomData == null || player.roomData.room == null){
            return;
        }
        try {
            GetRelationBean relationBean = JsonParser.parseJsonObject(json,
                    GetRelationBean.class);
            final long uid = relationBean.getUid();

            YYTaskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    boolean existFlag = false; // 标记用户是否存在
                    if(player.roomData == null || player.roomData.room == null){
                        return;
                    }
                    // Each matching entry answers the game, so a uid listed twice sends two
                    // callbacks.
                    for (RoomUserMicStatus micStatus : ((MultiplayerRoom) player.roomData.room).getRoomUserMicStatusList()) {
                        if (micStatus.getUid() == uid) {
                            existFlag = true;
                            MicStatusBean micStatusBean = new MicStatusBean(micStatus.getUid(), micStatus.isMicOpen() ? 1 : 0);
                            player.getGameApi().getCocosProxy().callGameFunction(functionName, callId, CocosProxyType.micStatusQueryCallBack, micStatusBean);
                        }
                    }
                    // An unknown uid is still answered, as mic closed, so the game's call always
                    // gets a reply.
                    if(!existFlag) {
                        MicStatusBean micStatusBean = new MicStatusBean(uid, 0);
                        player.getGameApi().getCocosProxy().callGameFunction(functionName, callId, CocosProxyType.micStatusQueryCallBack, micStatusBean);
                    }
                }
            });

        } catch (Exception e) {
            // Only the message is logged, and the game gets no callback on a parse failure.
            GameErrorLogger.logError("teamGame", e.getMessage());
        }
    }
}
