/*
 * Told the room id and template when a team's room state changes.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;


public interface TeamRoomStateListener {
    void onRoomStateChanged(String teamId, String roomId, int teamTemplate);
}
