/*
 * Routes named calls from a game to the host's proxies. handleCall takes the context, seqId and an
 * args vector out of the parameter map, then switches on the call name to a method that forwards
 * to the info, util, life or cocos proxy from the GameProxyHost. The context and session key given
 * through the setters are stored in fields and read only for gameSendData; other calls use the
 * context from the map. User-info requests run as a background task, the rest on the calling
 * thread, and unknown call names are ignored.
 */
package com.yy.game.gameproxy.gamecall;

import com.yy.appbase.core.DefaultController;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.framework.core.Environment;
import com.yy.game.bridge.api.GameProxyHost;

import java.util.Map;
import java.util.Vector;

@Deprecated
public class GameCallAppProxy extends DefaultController implements com.yy.game.gameproxy.gamecall.GameCallAppHandler {
    /**
     * Passed as the key of outgoing packets when handleCall serves gameSendData.
     */
    String sessionKey;
    /**
     * Stored by setContext; gameSendData uses it, or "" while it is unset, in place of the context
     * from the map.
     */
    String context;
    GameProxyHost gameModule;

    public GameCallAppProxy(Environment env, GameProxyHost gameModule) {
        super(env);
        this.gameModule = gameModule;
    }

    @Override
    public void setContext(String context) {
        this.context = context;
    }

    @Override
    public void setSessionKey(String key) {
        sessionKey = key;
    }


    public void reportMetrics(String uri, int status, int code) {
        gameModule.getLifeProxy().reportReturnCode(uri, status, code);
    }

    public void downloadFile(String context, final String fileUrl, String toFilePath, int priority) {
        gameModule.getUtilProxy().downloadFile(context, fileUrl, toFilePath, priority);
    }

    public void getImageData(String context, final String imgUrl, int scaleWidth, int scaleHeight) {
        gameModule.getUtilProxy().getImageData(context, imgUrl, scaleWidth, scaleHeight);
    }

    @Override
    public void handleCall(String callName, Map<String, Object> paramMap, int appId) {

        // These defaults hold when paramMap is null: empty context, seqId 0 and an empty args
        // vector.
        String context = "";
        long seqId = 0;
        Object arg = new Object();
        Vector<String> args = new Vector<>();
        if(paramMap != null){
            context = (String)paramMap.get("context");
            // seqId may arrive as any Number type, so it is read through Number; for example, a
            // Double 12.0 becomes 12L. A missing seqId stays 0.
            if (paramMap.get("seqId") != null)
                seqId = ((Number) paramMap.get("seqId")).longValue();
            arg = paramMap.get("args");
        }
        // args is filled only when the payload is a Vector; any other type, or a missing entry,
        // leaves it empty. A failure while copying is logged, not thrown.
        if (arg instanceof Vector) {
            try {
                args.addAll((Vector) arg);
            } catch (Exception e) {
                MLog.error("GameCallAppProxy", e);
            }

        }

        switch (callName) {
            case "getUserInfoFromApp": //获取用户信息
                getUserInfoFromApp(context, seqId, args);
                break;

            case "getGameInfoFromApp": //获取游戏信息
                getGameInfoFromApp(context, seqId, args);
                break;

            case "getDeviceInfoFromApp": //获取设备信息
                getDeviceInfoFromApp(context, seqId, args);
                break;

            case "getInfoFromApp":
                getInfoFromApp(context, seqId, args);
                break;

            case "gameSendData":
                byte[] header = (byte[]) paramMap.get("header");
                byte[] body = (byte[]) paramMap.get("body");
                // This uses the stored context field, not the context from the map, together with
                // the session key set earlier.
                sendGameData(this.context != null ? this.context : "", header, body, sessionKey);
                break;
            case "registerNotify":
                gameModule.getCocosProxy().registerNotify();
                break;
            case "gameSaveDataToLocal":
                saveDataToLocal(context, (String) paramMap.get("key"), (String) paramMap.get("jsonData"));
                break;
            case "gameLoadDataFromLocal":
                loadDataFromLocal(context, (String) paramMap.get("objKey"));
                break;
            case "gameDownloadFile":
                String url = (String) paramMap.get("fileUrl");
                String toFilePath = (String) paramMap.get("localFilePath");
                // priority falls back to 50 when it is absent, not an Integer, or negative; for
                // example, -3 becomes 50, while 0 is kept.
                int priority = 50; // 默认是50
                if (paramMap.get("priority") instanceof Integer) {
                    priority = (int) paramMap.get("priority");
                    if (priority < 0) {
                        priority = 50;
                    }
                    MLog.debug("GameCallAppProxy", "GAMEDOWNLOAD_FILE priority=%s", priority);
                }
                downloadFile(context, url, toFilePath, priority);
                break;
            case "getImageData":
                // Width and height are read as Numbers and narrowed to int, so 120.7 becomes 120.
                getImageData(context, (String) paramMap.get("fileUrl"), ((Number) paramMap.get("scaleWidth")).intValue(),
                        ((Number) paramMap.get("scaleHeight")).intValue());
                break;
            case "reportMetricsReturnCodeWithUri":
                // The map's time value is passed as the status argument of reportReturnCode.
                reportMetrics((String) paramMap.get("uri"), ((Number) paramMap.get("time")).intValue(), ((Number) paramMap.get("returnCode")).intValue());
                break;

            default:
                break;
        }
    }

    public void sendGameData(String context, byte[] header, byte[] body, String key) {
        // The header bytes are turned into a String only when debug logging is enabled, using the
        // platform default charset.
        if(!MLog.isLogLevelAboveDebug()){
            MLog.debug("GameCallAppProxy","[gameSendData] context=%s || header=%s",context,new String(header));
        }
        gameModule.getCocosProxy().proxySend(context, header, body, key);
    }

    public void getInfoFromApp(String context, long seqId, Vector<String> noticekey) {
        gameModule.getInfoProxy().getInfoFromApp(context, seqId, noticekey);
    }


    public void getUserInfoFromApp(final String context, long seqId, Vector<String> noticekey) {
        // Moves the user-info lookup off the caller's thread onto the task executor; the runnable
        // captures context, seqId and noticekey.
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                gameModule.getInfoProxy().getUserInfoFromApp(context, seqId, noticekey);
            }
        });
    }

    public void getGameInfoFromApp(String context, long seqId, Vector<String> noticekey) {
        gameModule.getInfoProxy().getGameInfoFromApp(context, seqId, noticekey);
    }

    public void getDeviceInfoFromApp(String context, long seqId, Vector<String> noticekey) {
        gameModule.getInfoProxy().getDeviceInfoFromApp(context, seqId, noticekey);
    }

    public void saveDataToLocal(String context, String key, String jsonData) {
        gameModule.getUtilProxy().saveDataToLocal(context, key, jsonData);
    }

    public void loadDataFromLocal(String context, String key) {
        gameModule.getUtilProxy().loadDataFromLocal(context, key);
    }
}
