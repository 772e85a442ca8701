/*
 * Declares the operations a match view exposes; MatchGameWindow keeps one as its matchView and
 * passes its own seat, user, status, timer and lifecycle calls on to it after a null check.
 */
package com.yy.game.module.match;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.hiyo.game.base.bean.GameDef;
import com.yy.hiyo.game.base.bean.GameInfo;

public interface MatchCallbacks {
    void bindGame(GameInfo gameInfo);

    void cancel();

    void finish();

    void onHide();

    void addUser(UserInfoKS user);

    void removeUser(UserInfoKS user);

    void reset();

    void setAvailable(boolean show, int status);

    void setSeatClosed(int position);

    void setSeatOpen(int position);

    void setStatus(GameDef.MatchStatus status, String tip);

    void setTimeout(int second);

    void showTip(GameInfo info, CharSequence tip, long duration);

    void start();

    void stop();
}
