/*
 * Coordinates loading the single-game list. doRequest throttles calls and dispatches a
 * RequestRunnable, whose ListResponseCallback fills gameList, while loadLocalPlayInfo fetches the
 * player's local play records. The two sources finish independently and in either order.
 * mergePlayInfo waits until both the responded and localInfoLoaded flags are set, then attaches
 * matching records to list items, sorts the list and passes it to the listener. The list, version,
 * last reply and flags are package-visible and written directly by the request classes, and
 * network work runs on the task executor.
 */
package com.yy.game.gamemodule.simplegame.single.list.request;

import android.os.SystemClock;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.kvomodule.KvoModuleManager;
import com.yy.base.env.RuntimeContext;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.FP;
import com.yy.base.utils.StringUtils;
import com.yy.hiyo.game.base.bean.GamePlayInfo;
import com.yy.hiyo.game.base.bean.SingleGameListItem;
import com.yy.hiyo.game.base.helper.ModifyJsGameHelper;
import com.yy.hiyo.game.kvomodule.GameInfoModule;
import com.yy.hiyo.game.kvomodule.GameInfoModuleData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SingleGameRequestManager {

    private ListLoadListener listener;

    public SingleGameRequestManager(ListLoadListener listener) {
        this.listener = listener;
    }


    /**
     * 防止重复进入
     */
    volatile boolean requesting = false;
    /**
     * 上次加载时间
     */
    long lastRequestTime = -1;
    /**
     * Raw body of the last accepted reply; an identical reply is treated as unchanged.
     */
    volatile String lastResponse = null;
    boolean responded = false;
    private boolean localInfoLoaded = false;

    private List<GamePlayInfo> playInfos = new ArrayList<>();

    String version = "";

    /**
     * Copy-on-write, since the background request task and the reply callbacks both read and
     * rewrite it.
     */
    CopyOnWriteArrayList<SingleGameListItem> gameList = new CopyOnWriteArrayList<>();

    /**
     * Makes loadLocalPlayInfo a one-time call per manager.
     */
    private boolean localInfoRequested = false;

    public void requestGameList() {
        doRequest(listener, false);
    }

    final void doRequest(ListLoadListener listener, boolean isRetry) {
        if (requesting) {
            return;
        }
        // Example: a success at uptime 100000 ms and a call at 120000 ms give 20000 < 30000, so
        // the listener gets onEmpty; the initial -1 never throttles.
        final long now = SystemClock.uptimeMillis();
        // 30秒内不请求
        if (now > 0 && lastRequestTime > 0 && now - lastRequestTime < 30 * 1000L) {
            // 刚加载过，交给界面去更新
            if (listener != null) {
                listener.onEmpty();
            }
            return;
        }

        MLog.info("SingleGameRequestManager", "[requestSingleGameList]");

        // Set before the executor runs, so a second call arriving meanwhile returns at the guard;
        // only the uid-failure branch and ListResponseCallback clear it.
        requesting = true;
        if (AccountUtil.getUid() > 0) {
            YYTaskExecutor.execute(new RequestRunnable(this, isRetry, listener));
        }
        else {
            requesting = false;
            MLog.error("SingleGameRequestManager", "[requestSingleGameList] wrong uid: %d",
                       AccountUtil.getUid());
            if (listener != null) {
                listener.onError(new RuntimeException("not logined!"));
            }
        }
    }

    /**
     * Called from both the reply path and the local-records path; whichever finishes second does
     * the work, and a call before both flags are set does nothing.
     */
    final void mergePlayInfo() {
        if (localInfoLoaded && responded) {
            // 没有本地游戏记录
            if (FP.empty(playInfos)) {
                MLog.info("SingleGameRequestManager", "notifyDataSortStart no record");
                sortAndNotify();
                return;
            }

            // Matching is by equal, non-empty game id; a later record with the same id overwrites
            // an earlier one.
            for (GamePlayInfo playInfo : playInfos) {
                if (playInfo == null) {
                    continue;
                }
                for (SingleGameListItem item : gameList) {
                    if (item == null) {
                        continue;
                    }
                    if (StringUtils.isNotEmpty(playInfo.getGameId()) && StringUtils.isNotEmpty(item.getGameId()) &&
                        playInfo.getGameId().equals(item.getGameId())) {
                        item.playInfo = playInfo;
                    }
                }
            }


            sortAndNotify();
        }
    }

    /**
     * Orders nulls last and items without play records after those with them, then higher play
     * counts first, then newer plays first. Example: equal counts with timestamps 200 and 100 give
     * Long.compare(100, 200) = -1, so the item played at 200 comes first.
     */
    private Comparator<SingleGameListItem> sortComparator = new Comparator<SingleGameListItem>() {
        @Override
        public int compare(SingleGameListItem object1, SingleGameListItem object2) {

            if (object1 == null) {
                return object2 == null ? 0 : 1;
            }
            if (object2 == null) {
                return -1;
            }
            GamePlayInfo playInfo1 = object1.playInfo;
            GamePlayInfo playInfo2 = object2.playInfo;
            if (playInfo1 == null) {
                return playInfo2 == null ? 0 : 1;
            }
            if (playInfo2 == null) {
                return -1;
            }
            int count1 = playInfo1.getPlayCount();
            int count2 = playInfo2.getPlayCount();
            if (count1 > count2) {
                return -1;
            }
            if (count1 < count2) {
                return 1;
            }
            long ts1 = playInfo1.getLatestPlayTs();
            long ts2 = playInfo2.getLatestPlayTs();
            return Long.compare(ts2, ts1);
        }
    };

    private void sortAndNotify() {
        MLog.info("SingleGameRequestManager", "notifyDataSortCompleted single game list: %s", gameList);


        // Sorting happens on an ArrayList copy, and the live list is then rewritten from it.
        List<SingleGameListItem> listItemList = modifyJsGames(gameList);
        Collections.sort(listItemList, sortComparator);


        gameList.clear();
        gameList.addAll(listItemList);

        if (listener != null) {
            // The listener receives the live gameList itself.
            listener.onSuccess(gameList);
        }
    }

    public void loadLocalPlayInfo() {
        if (localInfoRequested) return;
        localInfoRequested = true;
        MLog.info("SingleGameRequestManager", "getLocalGamePlayInfo");

        // Without the module, a debug build throws; otherwise sorting proceeds with no play
        // records.
        GameInfoModule module = KvoModuleManager.getModule(GameInfoModule.class);
        if (module == null) {
            if (RuntimeContext.sIsDebuggable) {
                throw new IllegalStateException("getLocalGamePlayInfo GameInfoModule == null");
            }
            MLog.info("SingleGameRequestManager", "getLocalGamePlayInfo GameInfoModule == null");

            // 本地有没有记录数据都可以走排序流程
            localInfoLoaded = true;
            mergePlayInfo();
            return;
        }

        module.getSelectGameModelData(3,
                                      new GameInfoModuleData.MatchCallback() {
                                          @Override
                                          public void onGetResult(List<GamePlayInfo> results) {
                                              MLog.info("SingleGameRequestManager",
                                                        "getLocalGamePlayInfo onGetResult game play info:%s",
                                                        results);
                                              // Marked loaded before filtering, so the merge still
                                              // runs when no records, or none of game model 3,
                                              // come back.
                                              localInfoLoaded = true;
                                              if (!FP.empty(results)) {
                                                  for (GamePlayInfo playInfo : results) {
                                                      // 保险，可能不是小游戏
                                                      if (playInfo == null || playInfo.getGameModel() != 3) {
                                                          continue;
                                                      }

                                                      playInfos.add(playInfo);
                                                  }
                                                  MLog.info("SingleGameRequestManager",
                                                            "cache game play info list: " +
                                                            playInfos);
                                              }
                                              mergePlayInfo();
                                          }
                                      });
    }

    /**
     * Pairs each item with its dataItem at the same index for ModifyJsGameHelper. A helper failure
     * throws in debug builds; otherwise the copy is returned as the helper left it.
     */
    private List<SingleGameListItem> modifyJsGames(List<SingleGameListItem> gameList) {
        List<SingleGameListItem> arrayList = new ArrayList<>(gameList);

        CopyOnWriteArrayList dataItems = new CopyOnWriteArrayList();

        for (SingleGameListItem item : arrayList) {
            dataItems.add(item.dataItem);
        }

        try {
            ModifyJsGameHelper.Companion.modifyJsGame(dataItems, arrayList);
        } catch (Exception e) {
            if (RuntimeContext.sIsDebuggable) {
                throw new RuntimeException(e);
            }
        }

        return arrayList;
    }

}
