// Stand-in for the game center's IMatchGameLifecycle callback type.
package com.yy.hiyo.game.service.protocol;

public interface IMatchGameLifecycle {
}
