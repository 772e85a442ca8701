/*
 * Handles the HTTP reply for a list request started by a RequestRunnable and writes results
 * straight into that task's manager fields. A network error is retried once if the device is
 * online; otherwise it is reported, as is a bad or empty reply. When a listener is set, a new
 * non-empty reply replaces the manager's list and version and is merged with local play records.
 * That reply is also saved to the cache file RequestRunnable reads. Each path clears the manager's
 * requesting flag so later requests are not blocked.
 */
package com.yy.game.gamemodule.simplegame.single.list.request;

import android.os.SystemClock;

import com.yy.appbase.http.BaseResponseBean;
import com.yy.appbase.http.INetRespCallback;
import com.yy.base.env.RuntimeContext;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.filestorage.FileStorageUtils;
import com.yy.base.utils.network.NetworkUtils;
import com.yy.game.gamemodule.simplegame.single.list.data.SingleGameListRsp;

import okhttp3.Call;

class ListResponseCallback implements INetRespCallback<SingleGameListRsp> {

    final RequestRunnable parentTask;

    ListResponseCallback(RequestRunnable parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        MLog.error("SingleGameRequestManager",
                   "[requestSingleGameList] retryed:" + (parentTask.isRetry ? "1" : "0"),
                   e);
        if (!parentTask.isRetry
            && NetworkUtils.isNetworkAvailable(RuntimeContext.sApplicationContext)) {
            // The flag must drop before doRequest, whose reentry guard would otherwise return at
            // once; the retry passes true so a second failure ends in the else branch.
            parentTask.manager.requesting = false;
            parentTask.manager.doRequest(parentTask.listener, true);
        }
        else {
            if (parentTask.listener != null) {
                parentTask.listener.onError(e);
            }

            parentTask.manager.requesting = false;
        }
    }

    @Override
    public void onResponse(String response, BaseResponseBean<SingleGameListRsp> res, int id) {
        MLog.info("SingleGameRequestManager", "[requestSingleGameList] response: %s", response);
        // Set even for a failed reply, so mergePlayInfo can still run later once local play
        // records arrive.
        parentTask.manager.responded = true;
        if (res == null || !res.isSuccess() || res.data == null || res.data.list == null) {
            MLog.error("SingleGameRequestManager", "[requestSingleGameList] request error, msg: %s",
                       (res == null) ? "null res" : res.message);
            if (parentTask.listener != null) {
                parentTask.listener.onError(new RuntimeException("onResponse error:" + ((res == null) ? "null res" : res.message)));
            }
            parentTask.manager.requesting = false;
            return;
        }

        // Starts the 30-second window in which doRequest answers with onEmpty instead of fetching.
        parentTask.manager.lastRequestTime = SystemClock.uptimeMillis();
        // 请求数据成功，并且和上次加载的数据不一样，交给界面更新
        if (parentTask.listener != null && res.data.list.size() > 0
            && !StringUtils.equal(parentTask.manager.lastResponse, response)) {
            parentTask.manager.gameList.clear();
            parentTask.manager.gameList.addAll(res.data.list);

            parentTask.manager.version = res.data.version;

            // Sorts and calls onSuccess only if local play records have also loaded.
            parentTask.manager.mergePlayInfo();

            parentTask.manager.lastResponse = response;

            // The file write runs as a background task, off the callback thread.
            YYTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    FileStorageUtils.getInstance().saveToFile(true, response, "singlegamelist");
                }
            });
        }
        else if (parentTask.listener != null && !StringUtils.equal(parentTask.manager.lastResponse, response)) {
            // The reply differs but holds no items, so the list is kept as it was and only
            // re-merged.
            parentTask.manager.mergePlayInfo();
        }
        else if (parentTask.listener != null) {
            // Reached when the raw reply equals the last one, telling the listener nothing
            // changed.
            parentTask.listener.onEmpty();
        }

        parentTask.manager.requesting = false;
    }
}
