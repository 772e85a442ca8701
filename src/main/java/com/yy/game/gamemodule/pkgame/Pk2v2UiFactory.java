/*
 * Lazily builds the 2v2 game room's top bar, emotion panel and barrage component, storing each on
 * the player so the same instance is reused. Each getter is synchronized on this factory, so
 * concurrent first calls through it create only one instance. The wired callbacks send top bar
 * clicks back to the player, emoji taps to EmojiSendListener, and typed barrage text to the
 * message service for the current room.
 */
package com.yy.game.gamemodule.pkgame;

import android.text.TextUtils;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.service.IUserInfoService;
import com.yy.game.module.gameroom.barrage.GameRoomBarrage;
import com.yy.game.module.gameroom.barrage.GameRoomBase;
import com.yy.game.module.gameroom.emotion.EmotionPanel;
import com.yy.game.module.gameroom.topbar.TopBarCallback;
import com.yy.game.module.gameroom.topbar.TopBarController;
import com.yy.game.module.gameroom.topbar.TopBarPanel;
import com.yy.game.module.gameroom.ui.GameRoomUiFactory;
import com.yy.hiyo.game.service.IGameMessageService;

/**
 * pk2v2 ui ceateor
 *
 */
class Pk2v2UiFactory implements GameRoomUiFactory {
    final Pk2v2GamePlayer player;
    Pk2v2UiFactory(Pk2v2GamePlayer player) {
        this.player = player;
    }

    //头部
    public synchronized TopBarPanel getTopBar() {
        if(player.topBar == null) {
            player.topBar = new TopBarPanel(new TopBarCallback() {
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

                    // Clicks on the signed-in user's own avatar are ignored; only other users
                    // reach player.onUserClick.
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
            player.emotionPanel = new EmotionPanel(new EmojiSendListener(this), player.getEnvironment());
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
                    // Sender info comes from the user info service for the signed-in uid; if it
                    // returns null, the barrage is dropped without sending.
                    UserInfoBean userInfo = player.getServiceManager().getService(IUserInfoService.class).getUserInfo(AccountUtil.getUid(), null);

                    if(userInfo != null){
                        // Unlike PkUiFactory, the message is addressed to the room id rather than
                        // to a single opponent uid.
                        player.getServiceManager().getService(IGameMessageService.class).
                                sendMsgReq(player.playContext.getRoomId(),userInfo,content);
                    }
                }
            }, player.getEnvironment());
        }

        return player.barrage;
    }



    @Override
    public TopBarController getTopBarController() {
        // Returns the same lazily built top bar, so the top bar also serves as the controller.
        return getTopBar();
    }
}
