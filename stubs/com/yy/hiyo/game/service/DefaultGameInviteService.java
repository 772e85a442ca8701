// Stand-in for the game invite service: an invite not answered in time is reported to the timeout listeners.
package com.yy.hiyo.game.service;

import android.os.Handler;
import android.os.Looper;

import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInviteData;
import com.yy.hiyo.game.service.callback.IGameInviteTimeoutListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultGameInviteService implements IGameInviteService {
    public static final long INVITE_TIMEOUT_MS = 30_000;

    private final List<IGameInviteTimeoutListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void addGameInvite(GameInfo info, long fromUid, long toUid, String pkId, int type, long time, int source, boolean goldGame) {
        final GameInviteData data = new GameInviteData(info);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (IGameInviteTimeoutListener listener : listeners) {
                    listener.onGameInviteTimeout(data);
                }
            }
        }, INVITE_TIMEOUT_MS);
    }

    @Override
    public void registerGameInviteTimeoutListener(IGameInviteTimeoutListener listener) {
        listeners.add(listener);
    }
}
