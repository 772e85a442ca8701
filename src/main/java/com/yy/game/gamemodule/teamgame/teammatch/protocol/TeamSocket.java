/*
 * Connects to TeamServer for my uid and receives its pushes as its listener. Each push is
 * converted (teams through TeamMatchProtocol.toTeamInfo, uids into text) and handed to the one
 * notify or cancel listener, and dropped when that listener is null. Setting a listener replaces
 * the previous one.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.notify.NotificationIdDef;
import com.yy.framework.core.Notification;
import com.yy.framework.core.NotificationCenter;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.CancelMatchListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamNotifyListener;
import com.yy.hiyo.game.base.TeamUserInfo;
import com.yy.hiyo.proto.TeamServer;

/**
 * The team push connection of this user: from start to stop it hands the server's team pushes to
 * its listeners, and announces a reconnect as WEBSOCKET_CONNECT.
 */
public class TeamSocket implements TeamServer.Listener {
    private TeamNotifyListener notifyListener;
    private CancelMatchListener cancelMatchListener;

    public void setNotifyListener(TeamNotifyListener listener) {
        this.notifyListener = listener;
    }

    public void setCancelMatchListener(CancelMatchListener listener) {
        this.cancelMatchListener = listener;
    }

    public void start() {
        // The connection is keyed by the uid current at the time of the call.
        TeamServer.getInstance().connect(AccountUtil.getUid(), this);
    }

    public void stop() {
        // Disconnects this same instance that start registered.
        TeamServer.getInstance().disconnect(this);
    }

    @Override
    public void onTeamChanged(TeamServer.Team team) {
        if (notifyListener != null) {
            notifyListener.onTeamChanged(TeamMatchProtocol.toTeamInfo(team));
        }
    }

    @Override
    public void onTeamUserChanged(String teamId, TeamUserInfo user, int status) {
        if (notifyListener != null) {
            // The uid is taken from the pushed profile and passed as text; status passes through
            // unchanged.
            notifyListener.onTeamUserChanged(teamId, String.valueOf(user.getUid()), user, status);
        }
    }

    @Override
    public void onMatchResult(TeamServer.Team team) {
        if (notifyListener != null) {
            notifyListener.onTeamMatchResult(TeamMatchProtocol.toTeamInfo(team));
        }
    }

    @Override
    public void onRoomStateChanged(String teamId, String roomId, int template) {
        if (notifyListener != null) {
            notifyListener.onRoomStateChanged(teamId, roomId, template);
        }
    }

    @Override
    public void onCancelledMatch(String teamId, TeamUserInfo user) {
        if (cancelMatchListener != null) {
            cancelMatchListener.onCancelledMatchUser(teamId, String.valueOf(user.getUid()), user);
        }
    }

    @Override
    public void onReconnected() {
        // A reconnect is broadcast app-wide rather than to this socket's listeners.
        NotificationCenter.getGlobalInstance().notify(new Notification(NotificationIdDef.WEBSOCKET_CONNECT, null));
    }
}
