// Stand-in for the game center's ITeamMatchLifecycle callback type.
package com.yy.hiyo.game.service.protocol;

public interface ITeamMatchLifecycle {
}
