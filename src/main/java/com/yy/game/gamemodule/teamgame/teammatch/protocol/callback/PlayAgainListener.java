/*
 * TeamMatchProtocol.playAgain's answer: the new team and heartbeat seconds, or code, message and
 * time.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;

public interface PlayAgainListener {
    void onSuccess(TeamInfo teamInfo, long heartBeat);

    void onError(String code, String msg, long date);
}
