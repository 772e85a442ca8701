/*
 * Operations a single-game list screen exposes. They cover loading state, the game entries and
 * bullet items, and per-game download status, progress and readiness. They also cover downloading,
 * entering, removing, updating or selecting a game, refreshing and dismissing the list, and
 * reporting a result with media, match and extra data plus a return code.
 */
package com.yy.game.gamemodule.simplegame.single.list.contract;

import com.yy.game.gamemodule.simplegame.single.list.data.SingleGameMiddleBullet;
import com.yy.game.gamemodule.simplegame.single.list.data.SingleGameMiddleInfo;

import java.util.List;

public interface SingleGameListView {

    void showLoading();


    List<SingleGameMiddleInfo> getGameInfos();
    //判断是否存在这款游戏
    boolean hasGame(String gameId);
    //下载进度
    float getProgress(String gameId);
    //获取是否在下载中
    boolean isDownloading(String gameId);
    //开始下载
    void startDownload(String gameId);
    //获取当前选中的游戏
    String getCurrentGameId();
    //进入游戏
    void showGame(String gameId);
    //删除游戏
    void removeGame(String gameId);
    //更新游戏
    void updateGame(String gameId);

    void refreshList();

    void dismiss();

    void selectGame(String gameId);

    List<SingleGameMiddleBullet> getBullets();

    boolean isReady(String gameId);

    boolean reportResult(String gameId, String mediaId, int matchId, String extData, int ret);
}
