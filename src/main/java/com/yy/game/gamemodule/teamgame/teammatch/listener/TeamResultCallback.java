package com.yy.game.gamemodule.teamgame.teammatch.listener;

/**
 * The team room's name for the team-creation result; one type with the callback package's.
 */
public interface TeamResultCallback extends com.yy.game.gamemodule.teamgame.teammatch.callback.TeamResultCallback {
}
