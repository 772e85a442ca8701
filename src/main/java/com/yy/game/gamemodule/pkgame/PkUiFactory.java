/*
 * Lazily builds the pk game room's top bar, emotion panel and barrage component, storing each on
 * the PkGamePlayer and returning the same instance afterwards. The getters are synchronized on the
 * factory. An emoji tap reports an analytics event, shows the emoji locally and sends it to the
 * other user's uid on a worker thread. Typed barrage text is sent to the other user along with the
 * signed-in user's info.
 */
package com.yy.game.gamemodule.pkgame;

import android.text.TextUtils;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.service.IHonorService;
import com.yy.appbase.service.IUserInfoService;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.json.JsonParser;
import com.yy.game.bean.EmojiBean;
import com.yy.game.module.gameroom.barrage.GameRoomBarrage;
import com.yy.game.module.gameroom.barrage.GameRoomBase;
import com.yy.game.module.gameroom.emotion.EmotionClickListener;
import com.yy.game.module.gameroom.emotion.EmotionPanel;
import com.yy.game.module.gameroom.topbar.TopBarCallback;
import com.yy.game.module.gameroom.topbar.TopBarController;
import com.yy.game.module.gameroom.topbar.TopBarView;
import com.yy.game.module.gameroom.ui.GameRoomUiFactory;
import com.yy.hiyo.game.service.IGameMessageService;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

/**
 * for pk
 *
 */

class PkUiFactory implements GameRoomUiFactory {
    final PkGamePlayer player;
    PkUiFactory(PkGamePlayer player) {
        this.player = player;
    }

    //头部
    public synchronized TopBarView getTopBar() {
        if(player.topBar == null) {
            player.topBar = new TopBarView(new TopBarCallback() {
                @Override
                public void onBackClick() {
                    player.onTopBarBack();
                }


                @Override
                public void onExitClick() {
                    //游戏退出按钮
                    player.requestExit();
                }

                @Override
                public void onUserClick(long uid) {

                    // A click on the signed-in user's own avatar is ignored.
                    if(uid == AccountUtil.getUid()){
                        return;
                    }
                    player.onUserClick(uid);
                }
            }, player.getEnvironment());
        }
        return player.topBar;
    }



    //表情面板
    @Override
    public synchronized EmotionPanel getEmotionPanel() {
        if(player.emotionPanel == null) {
            player.emotionPanel = new EmotionPanel(new EmotionClickListener() {
                @Override
                public void onSendEmotionClick(final EmojiBean bean) {
                    if(bean == null){
                        return;
                    }
                    // The event needs the other user's uid and the game gid, so it is reported
                    // only when both exist; the emoji is still shown and sent either way.
                    if (player.playContext.getOtherUserInfo() != null && player.playContext.getGameInfo() != null) {
                        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023777")
                                .put("function_id", "emoji")
                                .put("emoji_id", String.valueOf(bean.getId()))
                                .put("act_uid", String.valueOf(player.playContext.getOtherUserInfo().uid))
                                .put("roomid", player.playContext.getRoomId())
                                .put("gid", player.playContext.getGameInfo().getGid()));
                    }


                    //当前展示
                    if (player.gameRoomView != null) {
                        // Unlike the 2v2 listener, any non-null room view shows the emoji through
                        // showEmoji, with no instanceof check.
                        player.gameRoomView.showEmoji(bean);
                    }

                    //发送给服务器
                    YYTaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // hasSentEmoji limits the honor task report to the first emoji; it is
                            // set after the check on the worker thread, so later taps skip the
                            // report.
                            if (!player.hasSentEmoji) {
                                player.getServiceManager().getService(IHonorService.class).reportSendEmojHonorTask();
                            }
                            player.hasSentEmoji = true;
                            UserInfoKS otherInfo = player.playContext.getOtherUserInfo();
                            // When no other user is known, the emoji is addressed to uid 0.
                            player.getServiceManager().getService(IGameMessageService.class)
                                    .sendMsgReqUnio(JsonParser.toJson(bean), otherInfo != null ? otherInfo.getUid() : 0, 0x01L);
                        }
                    });
                }
            }, player.getEnvironment());
        }

        return player.emotionPanel;
    }

    //弹幕
    @Override
    public synchronized GameRoomBarrage getBarrage() {
        if(player.barrage == null) {
            player.barrage = new GameRoomBarrage(new GameRoomBase() {
                @Override
                public void onSendMessageBarrage(String content) {
                    if(TextUtils.isEmpty(content)){
                        return;
                    }
                    UserInfoBean userInfo = player.getServiceManager().getService(IUserInfoService.class).getUserInfo(AccountUtil.getUid(), null);
                    UserInfoKS otherInfo = player.playContext.getOtherUserInfo();
                    // Both the sender info and the opponent must exist; if either is null, the
                    // barrage text is dropped without sending.
                    if(userInfo != null && otherInfo != null){
                        // The message is addressed to the opponent's uid, whereas the 2v2 factory
                        // sends to the room id.
                        player.getServiceManager().getService(IGameMessageService.class).
                                sendMsgReq(otherInfo.getUid(),userInfo,content);
                    }
                }
            }, player.getEnvironment());
        }

        return player.barrage;
    }



    @Override
    public TopBarController getTopBarController() {
        // Returns the lazily built TopBarView as the controller, so both getters share one
        // instance.
        return getTopBar();
    }
}
