// Stand-in for the app's game kvo module data: the callback that hands over play records.
package com.yy.hiyo.game.kvomodule;

import com.yy.hiyo.game.base.bean.GamePlayInfo;

import java.util.List;

public class GameInfoModuleData {
    public interface MatchCallback {
        void onGetResult(List<GamePlayInfo> results);
    }
}
