package com.yy.game.gamemodule.pkgame.gameresult;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.appsflyer.AppsFlyerEvent;
import com.yy.appbase.appsflyer.AppsFlyerHelper;
import com.yy.appbase.im.GameMessageModel;
import com.yy.appbase.ui.toast.TopToastUtils;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.json.JsonParser;
import com.yy.framework.core.Notification;
import com.yy.framework.core.NotificationCenter;
import com.yy.game.R;
import com.yy.game.bean.GameResultMsgBean;
import com.yy.hiyo.game.base.BaseGameReqBean;
import com.yy.hiyo.game.base.GameNotificationDef;
import com.yy.hiyo.game.base.IMGamePkAcceptNotifyBean;
import com.yy.hiyo.game.base.IMGamePkCancelNotifyBean;
import com.yy.hiyo.game.base.IMGamePkNotifyBean;
import com.yy.hiyo.game.base.IMGameResBean;
import com.yy.hiyo.game.base.IMPKAcceptResBean;
import com.yy.hiyo.game.base.bean.GameDef;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.game.service.IGameInviteService;
import com.yy.hiyo.game.service.callback.IIMPKGameListener;
import com.yy.hiyo.im.ImDataFactory;
import com.yy.hiyo.im.ImService;
import com.yy.hiyo.im.base.ImMsgReqParam;

import java.util.LinkedList;

class GameResultWindowController$24 implements IIMPKGameListener {
   final GameResultWindowController owner;

   GameResultWindowController$24(GameResultWindowController owner) {
      this.owner = owner;
   }

   /**
    * Runs on the main thread because it changes the invite state and the ui. A decline ends the
    * invite with the pk id from the notification.
    */
   @Override
   public void onPKGameAccptNotify(final IMGamePkAcceptNotifyBean bean) {
      YYTaskExecutor.postToMainThread(new Runnable() {
         @Override
         public void run() {
            GameResultWindowController$24.this.owner.resetInviteState();
            if (bean.isAccept()) {
               // Passes true as the fifth argument, unlike the own-accept path in onPkAcceptRes,
               // which passes false.
               GameResultWindowController$24.this.owner.startPk(bean.getPkId(), bean.getGameId(), bean.getResource().getUrl(), bean.getResource().getRoomid(), true, bean.isGoldGame());
            } else {
               GameResultWindowController$24.this.owner.declinePk(bean.getPkId());
            }

         }
      });
   }

   @Override
   public void onPKGameCancelNotify(IMGamePkCancelNotifyBean bean) {
      if (!MLog.isLogLevelAboveDebug()) {
         MLog.debug("GameResultWindowController", "onPKGameCancelNotify", new Object[0]);
      }
   }

   /** The other player's invite to a game shows on the result page. */
   @Override
   public void onPKGameNotify(IMGamePkNotifyBean bean) {
      if ("pkInvite".equals(bean.getType()) && this.owner.ui != null) {
         LinkedList<GameResultMsgBean> messages = new LinkedList<>();
         messages.add(JsonParser.parseJsonObject(bean.getContext(), GameResultMsgBean.class));
         this.owner.ui.appendMessages(messages);
      }
   }

   /**
    * The invite is finished only after startPk, so the pk starts before the invite state is
    * cleared.
    */
   @Override
   public void onPkAcceptRes(IMPKAcceptResBean bean) {
      this.owner.startPk(bean.getPkId(), bean.getGameId(), bean.getResource().getUrl(), bean.getResource().getRoomid(), false, bean.isGoldGame());
      this.owner.finishInvite();
   }

   @Override
   public void onPkCancelRes() {
   }

   @Override
   public void onPkFail(BaseGameReqBean bean) {
      this.owner.resetInviteState();
   }

   /**
    * The invite state is reset first; the rest runs only while a ui exists. State 2 means waiting
    * for the opponent, and 0 means the invite can be sent again.
    */
   @Override
   public void onPkGameImPkRes(IMGameResBean bean) {
      this.owner.resetInviteState();
      if (this.owner.ui != null) {
         this.owner.ui.updateInviteStatus(GameDef.PKGameInviteStatus.WAIT_OPPOENT);
         this.owner.inviteState = 2;
         this.owner.pkId = bean.getPkId();
         GameInfo gameInfo = ((IGameInfoService)this.owner.getServiceManager().getService(IGameInfoService.class)).getGameInfoByGid(bean.getGameId());
         if (gameInfo != null) {
            // Codes 1011 and 1010 clear the pk id, so startInviteTimer further down never runs for
            // them.
            if (bean.getCode() == 1011L) {
               // game is full
               this.owner.pkId = "";
               TopToastUtils.showErrorToast(ResourceUtils.getString(R.string.tips_game_full), 1);
               if (this.owner.ui != null) {
                  this.owner.ui.updateInviteStatus(GameDef.PKGameInviteStatus.PLAY_AGAIN);
                  this.owner.inviteState = 0;
               }

               NotificationCenter.getGlobalInstance().notify(Notification.obtain(GameNotificationDef.GAME_FULL));
            } else if (bean.getCode() == 1010L) {
               // game is under maintenance
               this.owner.pkId = "";
               TopToastUtils.showErrorToast(ResourceUtils.getString(R.string.game_maintening), 1);
               if (this.owner.ui != null) {
                  this.owner.ui.updateInviteStatus(GameDef.PKGameInviteStatus.PLAY_AGAIN);
                  this.owner.inviteState = 0;
               }

               NotificationCenter.getGlobalInstance().notify(Notification.obtain(GameNotificationDef.GAME_MAINTAINING));
            } else {
               // The invite is recorded in the invite service only when this side is not the
               // initiator.
               if (!this.owner.isInitiator) {
                  ((IGameInviteService)this.owner.getServiceManager().getService(IGameInviteService.class)).addGameInvite(gameInfo, AccountUtil.getUid(), bean.getTargetUid(), this.owner.pkId, 1, System.currentTimeMillis(), 0, bean.isGoldGame());
               }

               MLog.info("GameResultWindowController", "开始发送邀请", new Object[0]);
               final GameMessageModel model = new GameMessageModel();
               model.setPkId(this.owner.pkId);
               model.setType(0);
               model.setToUserId(bean.getTargetUid());
               model.setGameId(bean.getGameId());
               model.setGameName(gameInfo.getGname());
               model.setGameVersion(StringUtils.safeParseInt(gameInfo.getModulerVer()));
               model.setInviteType(1);
               model.setGoldGame(bean.isGoldGame());
               model.setFrom(this.owner.isInitiator ? 1 : 0);
               if (this.owner.playContext.getPlayData().getMyUserInfo() != null) {
                  model.setFromUserName(this.owner.playContext.getPlayData().getMyUserInfo().getNick());
                  model.setFromUserAvatar(this.owner.playContext.getPlayData().getMyUserInfo().getAvatar());
                  model.setFromUserSex(this.owner.playContext.getPlayData().getMyUserInfo().getSex());
               }

               // The IM message is built and sent off the main thread, and it is skipped when the
               // factory returns null.
               YYTaskExecutor.execute(() -> {
                  ImMsgReqParam param = ImDataFactory.INSTANCE.sendPkMsg(model);
                  if (param != null) {
                     ((ImService)this.owner.getServiceManager().getService(ImService.class)).getSendService().sendOldIMHttpMsg(param, null);
                  }

               });
               AppsFlyerHelper.INSTANCE.reportEvent(new AppsFlyerEvent(AppsFlyerEvent.INVITE_GAME_NUM));
               // The timer starts only when a pk id exists. An empty id from the server starts no
               // timeout.
               if (!StringUtils.isEmpty(this.owner.pkId)) {
                  this.owner.startInviteTimer();
               }
            }
         }
      }

   }
}
