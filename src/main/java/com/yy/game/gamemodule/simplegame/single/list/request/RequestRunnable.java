/*
 * Background task for one list request. When the manager's list is still empty, it first seeds the
 * list and version from the cached reply file. It then posts the request with that version and
 * hands the reply to ListResponseCallback.
 */
package com.yy.game.gamemodule.simplegame.single.list.request;

import com.yy.appbase.envsetting.uriprovider.UriProvider;
import com.yy.appbase.http.BaseResponseBean;
import com.yy.appbase.http.HttpUtil;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.filestorage.FileStorageUtils;
import com.yy.base.utils.json.JsonParser;
import com.yy.game.gamemodule.simplegame.single.list.data.SingleGameListRsp;

import java.util.HashMap;
import java.util.Map;

class RequestRunnable implements Runnable {

    final SingleGameRequestManager manager;
    /**
     * True on the single retry made after a network error, so ListResponseCallback then reports
     * the error instead of retrying again.
     */
    final boolean isRetry;

    final ListLoadListener listener;


    RequestRunnable(SingleGameRequestManager manager, boolean isRetry, ListLoadListener listener) {
        this.manager = manager;
        this.isRetry = isRetry;
        this.listener = listener;
    }

    @Override
    public void run() {


        if (manager.gameList == null || manager.gameList.size() <= 0) {
            // Same file name that ListResponseCallback writes each new reply to.
            String local = FileStorageUtils.getInstance().getStrFromFile(true, "singlegamelist");
            // 本地有缓存，拿出来，如果解析失败，会自动变成空的
            if (StringUtils.isNotEmpty(local)) {
                BaseResponseBean<SingleGameListRsp> res = JsonParser.parseJsonObject(local,
                                                                                     new ResponseTypeToken(
                                                                                             this).getType());
                if (res != null && res.isSuccess() && res.data != null && res.data.list != null) {
                    manager.gameList.clear();
                    manager.gameList.addAll(res.data.list);
                    // The version is taken only from a cache that actually held items, so an empty
                    // cache keeps the current value.
                    if (manager.gameList.size() > 0) {
                        manager.version = res.data.version;
                    }
                }
            }
        }

        Map<String, String> params = new HashMap<>(2);
        params.put("gameMode", "3");
        // Holds the cached version, or an empty string when nothing was cached.
        params.put("version", manager.version);

        String url = UriProvider.generateGameListApiUrl("/gameMeta/go/getListByMode");
        HttpUtil.httpReq(url, params, HttpUtil.METHOD_POST, new ListResponseCallback(this));
    }
}
