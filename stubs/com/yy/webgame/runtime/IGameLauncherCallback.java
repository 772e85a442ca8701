// Stand-in for the Cocos engine's callback to the app.
package com.yy.webgame.runtime;

import android.view.MotionEvent;

import java.util.Map;

public interface IGameLauncherCallback {
    void onReceiveMessage(String type, Map<String, Object> msg, int tag);

    Object onReceiveMessageSync(String type, Map<String, Object> msg, int tag);

    void onReportException(int irCode, String scriptName, String errorLog, String formattedErrorLog, String callStack);

    void onSetCrashExtensionField(String crashInfo);

    void onStatisticEvent(String event, String jsonData);

    void onNotifyNetProxySendData(String context, byte[] headerData, byte[] bodyData);

    void onWebSocketRequestOpen(String url, String protocols, int tag);

    void onWebSocketRequestSendString(String message, int tag);

    void onWebSocketRequestSendBinary(byte[] message, int tag);

    void onWebSocketRequestClose(int tag);

    void onHttpConnectionSend(int id, String url, byte[] data, String method, int connectTimeout, int readTimeout, int writeTimeout, int maxRetries);

    void onHttpConnectionAbort(int id);

    void onTryDownloadFile(String url, int id);

    boolean onPreHandleTouchEvent(MotionEvent event);

    void onExitGameError(int errorCode);
}
