/*
 * Relays game messages between the JS side and the server through the "ikxd_appweb_d" proto
 * service, using a single enum instance. pkGameSendReq sends a typed JSON message to the server,
 * and transMsgToWebReq sends one to the other player named by the current game model. The notify
 * object routes incoming transfer-to-web notifications to every PK listener by message type.
 * registerWebMsgNotify sets the game model and subscribes; unRegisterWebMsgNotify clears the model
 * and unsubscribes, after which transMsgToWebReq only logs.
 */
package com.yy.game.cocos2d;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.base.logger.MLog;
import com.yy.base.utils.json.JsonParser;
import com.yy.hiyo.game.base.BaseGameReqBean;
import com.yy.hiyo.game.base.GameModel;
import com.yy.hiyo.game.base.IMGamePkAcceptNotifyBean;
import com.yy.hiyo.game.base.IMGamePkNotifyBean;
import com.yy.hiyo.game.base.IMGameResBean;
import com.yy.hiyo.game.base.IMPKAcceptResBean;
import com.yy.hiyo.game.service.callback.IIMPKGameListener;
import com.yy.hiyo.proto.ProtoManager;
import com.yy.hiyo.proto.callback.IProtoCallback;
import com.yy.hiyo.proto.callback.IProtoNotify;

import common.Header;

import ikxd.appweb.AppWeb;
import ikxd.appweb.TransMsgToServerReq;
import ikxd.appweb.TransMsgToWebNotify;
import ikxd.appweb.TransMsgToWebReq;
import ikxd.appweb.Uri;

import java.util.Collections;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 通过 ikxd_appweb_d 服务在 js 与服务器之间转发游戏消息
 */

 @Deprecated
 public enum GameJsModel {
    /**
     * The single enum constant serves as a process-wide singleton, so its model and listeners are
     * shared by all callers.
     */
    instance;
    static final String TAG = "GameJsModel";
    /**
     * A concurrent queue lets listeners be added while a notification is iterating over them.
     */
    private ConcurrentLinkedQueue<IIMPKGameListener> mPKGameListener = new ConcurrentLinkedQueue<>();
    /**
     * js 给native 发req请求服务器消息
     */
    public void pkGameSendReq(String type, String jsonString) {
        MLog.info(TAG, "pkGameSendReq type:" +type+"--jsonString:"+jsonString);
        // The type and raw JSON context go into the request unchanged.
        TransMsgToServerReq req = new TransMsgToServerReq.Builder()
                .type(type)
                .context(jsonString)
                .build();
        Header head = ProtoManager.getInstance().getHeader("ikxd_appweb_d");
        AppWeb proto = new AppWeb.Builder()
                .header(head)
                .uri(Uri.kUriTransMsgToServerReq)
                .trans_msg_to_server_req(req)
                .build();
        // The response is ignored. A timeout asks for a retry (true), while an error does not
        // (false).
        ProtoManager.getInstance().send(proto, new IProtoCallback<AppWeb>() {
            @Override
            public void onResponse(@Nullable AppWeb appWeb) {

            }

            @Override
            public boolean retryWhenTimeout(boolean interrupted) {
                return true;
            }

            @Override
            public boolean retryWhenError(boolean interrupted, String reason, int code) {
                return false;
            }
        });
    }

    /**
     * Set by registerWebMsgNotify and cleared by unRegisterWebMsgNotify; its other player is the
     * recipient of transMsgToWebReq.
     */
    GameModel mGameModel;
    public void transMsgToWebReq(String type, String jsonString) {
        // The only recipient is the single other player's uid. Without a model or other-player
        // info, nothing is sent.
        if (mGameModel != null && mGameModel.getOtherInfo() != null) {
            MLog.info(TAG, "transMsgToWebReq type"+type+"--jsonString"+jsonString);
            TransMsgToWebReq req = new TransMsgToWebReq.Builder()
                    .uids(Collections.singletonList(mGameModel.getOtherInfo().getUid()))
                    .type(type)
                    .context(jsonString)
                    .build();
            Header head = ProtoManager.getInstance().getHeader("ikxd_appweb_d");
            AppWeb proto = new AppWeb.Builder()
                    .header(head)
                    .uri(Uri.kUriTransMsgToWebReq)
                    .trans_msg_to_web_req(req)
                    .build();
            // As with server requests, the reply is ignored and only timeouts are retried.
            ProtoManager.getInstance().send(proto, new IProtoCallback<AppWeb>() {
                @Override
                public void onResponse(@Nullable AppWeb appWeb) {

                }

                @Override
                public boolean retryWhenTimeout(boolean interrupted) {
                    return true;
                }

                @Override
                public boolean retryWhenError(boolean interrupted, String errorReason, int errorCode) {
                    return false;
                }
            });
        }else {
            MLog.info(TAG, "transMsgToWebReq info=null");
        }
    }

    public void addPKGameListener(IIMPKGameListener listener){
       // Recreates the queue if it is null before adding.
       if (mPKGameListener == null) {
          mPKGameListener = new ConcurrentLinkedQueue<>();
       }
       mPKGameListener.add(listener);
    }
    /**
     * 注册web消息
     */
    IProtoNotify notify = new IProtoNotify<AppWeb>() {
        @Override
        public String serviceName() {
            return "ikxd_appweb_d";
        }
        @Override
        public void onNotify(@NonNull AppWeb appWeb) {
            MLog.info(TAG, "IKXD_APPWEB_notify");
            // Only transfer-to-web notifications are handled; other URIs are logged and dropped.
            if (appWeb.uri == Uri.kUriTransMsgToWebNotify) {
                MLog.info(TAG, "kUriTransMsgToWebNotify_have receive");
                TransMsgToWebNotify msg = appWeb.trans_msg_to_web_notify;
                // Each listener gets its own parse of the context string, so listeners do not
                // share bean instances.
                for (IIMPKGameListener listener : mPKGameListener) {
                    dispatch(listener, msg.type, msg.context);
                }
            }
        }
    };

    /**
     * The PK server's answer to an invite, the invited player's accept or decline, the answer to
     * an accept and a failed PK reach their own listener method; any other message is a PK notify.
     */
    private static void dispatch(IIMPKGameListener listener, String type, String context) {
        // The type string picks the bean class. For example, "pkAcceptRes" parses the context as
        // IMPKAcceptResBean for onPkAcceptRes. An unlisted type such as "pkChat" is wrapped
        // unparsed as IMGamePkNotifyBean("pkChat", context).
        if ("pkInviteRes".equals(type)) {
            listener.onPkGameImPkRes(JsonParser.parseJsonObject(context, IMGameResBean.class));
        } else if ("pkAcceptNotify".equals(type)) {
            listener.onPKGameAccptNotify(JsonParser.parseJsonObject(context, IMGamePkAcceptNotifyBean.class));
        } else if ("pkAcceptRes".equals(type)) {
            listener.onPkAcceptRes(JsonParser.parseJsonObject(context, IMPKAcceptResBean.class));
        } else if ("pkFail".equals(type)) {
            listener.onPkFail(JsonParser.parseJsonObject(context, BaseGameReqBean.class));
        } else {
            listener.onPKGameNotify(new IMGamePkNotifyBean(type, context));
        }
    }
    /**
     * The model is stored so transMsgToWebReq knows the recipient; the notify object is then
     * registered with the proto manager.
     */
    public void registerWebMsgNotify(GameModel gameModel) {
        mGameModel = gameModel;
        ProtoManager.getInstance().registerNotify(notify);
    }

    public void unRegisterWebMsgNotify() {
        // After this, transMsgToWebReq logs and sends nothing until the next register call.
        mGameModel = null;
        ProtoManager.getInstance().unregisterNotify(notify);
    }
}
