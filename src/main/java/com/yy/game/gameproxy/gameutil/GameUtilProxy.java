/*
 * Serves the game's utility requests: saving and loading key-value data for a logged-in user,
 * downloading files, and fetching images as PNG bytes. Each request ends by pushing a result table
 * back to the game through the inherited game caller. The table goes under a callback name such as
 * appSaveLocalDataCallback or appGetImageDataCallback and is tagged with
 * GameProxyDef.GAME_CALL_TYPE. Storage work runs on YYTaskExecutor and checks login, the
 * IDBService and the user's box in turn, reporting failure at the first one missing. Downloads
 * report progress as they go before sending a success or failure result.
 */
package com.yy.game.gameproxy.gameutil;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.data.GameSaveDataDBBean;
import com.yy.appbase.data.MyBox;
import com.yy.appbase.dowload.DownloadBussinessGroup;
import com.yy.appbase.service.IDBService;
import com.yy.base.imageloader.ImageLoader;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.YYImageUtils;
import com.yy.base.utils.json.JsonParser;
import com.yy.framework.core.Environment;
import com.yy.framework.core.Notification;
import com.yy.framework.core.NotificationCenter;
import com.yy.framework.core.NotificationDef;
import com.yy.game.bridge.api.GameUtilCallback;
import com.yy.game.bridge.GameProxyContext;
import com.yy.game.gameproxy.BaseGameProxy;
import com.yy.game.gameproxy.GameProxyDef;

import downloader.Downloader;
import downloader.IDownloadCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class GameUtilProxy extends BaseGameProxy implements GameUtilCallback {


    public GameUtilProxy(Environment env, GameProxyContext host) {
        super(env, host);

        // Registers with the global NotificationCenter for the startup-finished notification,
        // which arrives in notify.
        NotificationCenter.getGlobalInstance().register(NotificationDef.N_STARTUP_FINISHED_AFTER_1_SECONDS, this);
    }

    @Override
    public void notify(Notification notification) {
        super.notify(notification);
        if (notification.id == NotificationDef.N_STARTUP_FINISHED_AFTER_1_SECONDS) {

        }
    }

    @Override
    public void saveDataToLocal(String context, final String key, final String value) {

        // An empty key returns at once without calling sendSaveResult, so the game gets no save
        // callback in that case.
        if (StringUtils.isEmpty(key)) {
            MLog.info("LuaGameUtilController", "gameSaveDataToLocal fail,key is empty");
            return;
        }

        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A uid of zero or below is treated as not logged in, and the save is reported as
                // failed.
                if (AccountUtil.getUid() <= 0) {
                    MLog.info("LuaGameUtilController",
                            "gameSaveDataToLocal fail,user not login,context:%s, key:%s, value:%s",
                            context, key, value);
                    sendSaveResult(context, key, false);
                    return;
                }
                IDBService idbService = getServiceManager().getService(IDBService.class);
                if (idbService == null) {
                    MLog.info("LuaGameUtilController",
                            "gameSaveDataToLocal fail,db null,context:%s, key:%s, value:%s",
                            context, key, value);
                    sendSaveResult(context, key, false);
                    return;
                }
                MyBox<GameSaveDataDBBean> mybox = idbService.boxForCurUser(GameSaveDataDBBean.class);
                if (mybox == null) {
                    MLog.info("LuaGameUtilController",
                            "gameSaveDataToLocal fail,mybox null,context:%s, key:%s, value:%s",
                            context, key, value);
                    sendSaveResult(context, key, false);
                    return;
                }

                // Each save adds a new bean stamped with the current time. addItem runs even if
                // the key was saved before, and success is reported as soon as addItem returns.
                GameSaveDataDBBean bean = new GameSaveDataDBBean();
                bean.setContext(context);
                bean.setKey(key);
                bean.setTs(System.currentTimeMillis());
                bean.setValue(value);
                mybox.addItem(bean);
                sendSaveResult(context, key, true);
                MLog.info("LuaGameUtilController",
                        "gameSaveDataToLocal context:%s, key:%s, data:%s",
                        context, key, value);

            }
        });
    }

    @Override
    public void loadDataFromLocal(String context, final String key) {
        // Unlike saving, an empty key still answers the game, with a failed load and an empty
        // jsonData string.
        if (StringUtils.isEmpty(key)) {
            MLog.info("LuaGameUtilController", "gameSaveDataToLocal fail,key is empty");
            sendLoadResult(context, key, "", false);
            return;
        }

        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The same checks as for saving (login, then the DB service, then the box) each
                // end with a failed load and an empty jsonData string.
                if (AccountUtil.getUid() <= 0) {
                    MLog.info("LuaGameUtilController",
                            "gameLoadDataFromLocal fail,user not login,context:%s, key:%s",
                            context, key);
                    sendLoadResult(context, key, "", false);
                    return;
                }
                IDBService idbService = getServiceManager().getService(IDBService.class);
                if (idbService == null) {
                    MLog.info("LuaGameUtilController",
                            "gameLoadDataFromLocal fail,db null,context:%s, key:%s, value:%s",
                            context, key);
                    sendLoadResult(context, key, "", false);
                    return;
                }

                MyBox<GameSaveDataDBBean> mybox = idbService.boxForCurUser(GameSaveDataDBBean.class);
                if (mybox == null) {
                    MLog.info("LuaGameUtilController",
                            "gameLoadDataFromLocal fail,mybox null,context:%s, key:%s, value:%s",
                            context, key);
                    sendLoadResult(context, key, "", false);
                    return;
                }
                // getAll passes the stored beans to the callback, and the loop sends the first
                // bean whose key matches, serialized whole to JSON. If the key "score" was saved
                // twice, the game gets whichever of the two getAll lists first.
                mybox.getAll(new MyBox.IGetItemsCallBack() {
                    @Override
                    public void onLoaded(ArrayList datas) {
                        MLog.info("LuaGameUtilController", "datas:" + datas);
                        if (datas != null && !datas.isEmpty()) {
                            for (GameSaveDataDBBean data : (ArrayList<GameSaveDataDBBean>) datas) {
                                if (data != null && key.equals(data.getKey())) {
                                    sendLoadResult(context, key, JsonParser.toJson(data), true);
                                    return;
                                }
                            }
                        }
                        // Reached when the list is null or empty, or holds no bean with the key;
                        // the game gets a failed load with empty jsonData.
                        sendLoadResult(context, key, "", false);
                    }
                });


            }
        });
    }

    @Override
    public void downloadFile(final String context, final String fileUrl, final String localFilePath, final int priority) {
        // A missing URL or target path fails at once with a failed download result.
        if (StringUtils.isEmpty(fileUrl) || StringUtils.isEmpty(localFilePath)) {
            MLog.info("LuaGameUtilController", "gameDownloadFile err,context:%s, fileUrl:%s, toFilePath:%s",
                    context, fileUrl, localFilePath);

            sendDownloadResult(context, fileUrl, localFilePath, false);
            return;
        }


        // The path must contain a slash so it can be split into directory and file name. For
        // example, /sdcard/game/a.png gives the directory /sdcard/game/ (the slash is kept) and
        // the name a.png, while a bare a.png fails.
        int lastDirIndex = localFilePath.lastIndexOf("/");
        if (lastDirIndex < 0) {
            MLog.info("LuaGameUtilController",
                    "toFilePath not valid,path:%s",
                    localFilePath);
            sendDownloadResult(context, fileUrl, localFilePath, false);
            return;
        }


        String localFile = localFilePath.substring(0, lastDirIndex + 1);
        String localFileName = localFilePath.substring(lastDirIndex + 1);

        MLog.info("LuaGameUtilController",
                "gameDownloadFile, context:%s, url:%s, toFilePath:%s",
                context, fileUrl, localFilePath);
        Downloader.Builder builder = new Downloader.Builder(fileUrl, localFile, localFileName);
        // Resumable transfer is turned on, and the task joins the GAME_FILE download group with
        // the priority passed in from the game.
        builder.setSupportContinueTransfer(true);
        builder.setTaskGroup(DownloadBussinessGroup.GAME_FILE);
        // 优先级
        builder.setPriority(priority);
        builder.setCallBack(new IDownloadCallback() {
            @Override
            public void onStart(Downloader downloader) {

            }

            @Override
            public void onProgressChange(Downloader downloader, long totalSize, long currentSize) {
                MLog.info("LuaGameUtilController", "gameDownloadFile, onProgressChange: totalSize:%d, curSize:%s", totalSize, currentSize);
                // Every progress event is forwarded to the game. Note that this call takes
                // currentSize before totalSize, the reverse of the callback's order.
                sendDownloadProgress(context, fileUrl, localFilePath, currentSize, totalSize);
            }

            @Override
            public void onComplete(Downloader downloader) {
                sendDownloadResult(context, fileUrl, localFilePath, true);
                MLog.info("LuaGameUtilController",
                        "gameDownloadFile complete, context:%s, url:%s, toFilePath:%s",
                        context, fileUrl, localFilePath);

            }

            @Override
            public void onError(Downloader downloader, int type, String info) {
                sendDownloadResult(context, fileUrl, localFilePath, false);
                MLog.info("LuaGameUtilController",
                        "gameDownloadFile, url:%s, errorType:%d, errorInfo:%s",
                        fileUrl, type, info);
            }
        });
        // The download starts as soon as it is built; its outcome reaches the game only through
        // the callback above.
        Downloader downloader = builder.build();
        downloader.start();
    }

    @Override
    public void getImageData(final String context, final String imgUrl, final int scaleWidth, final int scaleHeight) {
        // An empty URL answers at once with null image data.
        if (TextUtils.isEmpty(imgUrl)) {
            MLog.info("LuaGameUtilController", "getImageData fail,img url is empty");
            sendImageResult(context, imgUrl, null);
            return;
        }
        // The loader fetches imgUrl plus a suffix from YYImageUtils.getThumbnailPostfixPx built
        // from scaleWidth and scaleHeight. Results echo the plain imgUrl, not the suffixed one.
        ImageLoader.loadBitmap(mContext,
                imgUrl + YYImageUtils.getThumbnailPostfixPx(scaleWidth, scaleHeight, false),
                new ImageLoader.BitmapLoadListener() {
                    @Override
                    public void onLoadFailed(Exception e) {
                        MLog.error("LuaGameUtilController", "getImageData failed :%s", e);
                        sendImageResult(context, imgUrl, null);
                    }

                    @Override
                    public void onResourceReady(final Bitmap bitmap) {
                        // PNG encoding runs on the task executor instead of in the loader
                        // callback. A null or recycled bitmap, or a failed encode, sends null
                        // data.
                        YYTaskExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (bitmap == null || bitmap.isRecycled()) {
                                    sendImageResult(context, imgUrl, null);
                                } else {
                                    byte[] data = bitmapToBytes(bitmap);
                                    if (data == null) {
                                        sendImageResult(context, imgUrl, null);
                                    } else {
                                        sendImageResult(context, imgUrl, data);
                                    }
                                }
                            }
                        });
                    }
                });
    }


    /**
     * Encodes the bitmap as PNG into a byte array. It returns null for a null bitmap or on an
     * IOException, and the finally block flushes and closes the stream whenever one was created.
     */
    public byte[] bitmapToBytes(Bitmap bm) {
        ByteArrayOutputStream baos = null;
        try {
            if (bm != null) {
                baos = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
                baos.flush();
                baos.close();
                return baos.toByteArray();
            }
        } catch (IOException e) {
            e.printStackTrace();
            MLog.error("LuaGameUtilController", "bitmapToArr err:%s", e.getMessage());
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                MLog.error("LuaGameUtilController", "bitmapToArr finally err:%s", e.getMessage());
            }
        }
        return null;
    }


    /**
     * The game matches the outcome to its request by savedKey and context.
     */
    public void sendSaveResult(String context, String savedKey, boolean success) {
        Map callTable = new HashMap();
        callTable.put("context", context);
        callTable.put("savedKey", savedKey);
        callTable.put("success", success);
        getGameCaller().callGame("appSaveLocalDataCallback", callTable, GameProxyDef.GAME_CALL_TYPE);
    }

    /**
     * On failure, jsonData is the empty string; on success, it is the whole stored bean serialized
     * to JSON, not just its value.
     */
    public void sendLoadResult(String context, String loadedKey, String jsonData, boolean success) {
        Map callTable = new HashMap();
        callTable.put("context", context);
        callTable.put("loadedKey", loadedKey);
        callTable.put("jsonData", jsonData);
        callTable.put("success", success);
        getGameCaller().callGame("appLoadDataCallback", callTable, GameProxyDef.GAME_CALL_TYPE);
    }

    public void sendDownloadResult(String context, String fileUrl, String localFilePath, boolean success) {
        Map callTable = new HashMap();
        callTable.put("context", context);
        callTable.put("fileUrl", fileUrl);
        callTable.put("localFilePath", localFilePath);
        callTable.put("success", success);
        getGameCaller().callGame("appDownloadFileCallback", callTable, GameProxyDef.GAME_CALL_TYPE);
    }

    /**
     * Progress is shaped differently from the other results: all fields go into one JSON string,
     * stored under the key "0" of the table.
     */
    public void sendDownloadProgress(String context, String fileUrl, String localFilePath, long currentSize, long totalSize) {
        JsonObject obj = new JsonObject();
        obj.addProperty("context", context);
        obj.addProperty("fileUrl", fileUrl);
        obj.addProperty("localFilePath", localFilePath);
        obj.addProperty("currentSize", currentSize);
        obj.addProperty("totalSize", totalSize);

        Map callTable = new HashMap();
        callTable.put("0", obj.toString());
        getGameCaller().callGame("appDownloadFileProgressCallback", callTable, GameProxyDef.GAME_CALL_TYPE);
    }

    /**
     * imageData is null on every failure path, so the game can tell success from failure by
     * whether bytes are present.
     */
    public void sendImageResult(String context, String imageUrl, byte[] imageData) {
        Map callTable = new HashMap();
        callTable.put("context", context);
        callTable.put("imageUrl", imageUrl);
        callTable.put("imageData", imageData);
        getGameCaller().callGame("appGetImageDataCallback", callTable, GameProxyDef.GAME_CALL_TYPE);
    }

}
