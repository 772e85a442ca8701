// Stand-in for the game info service.
package com.yy.hiyo.game.service;

import com.yy.hiyo.game.base.bean.GameInfo;

public interface IGameInfoService {
    GameInfo getGameInfoByGid(String gid);
}
