// Stand-in for the game platform's game life callback.
package com.yy.hiyo.game.base.protocol;

public interface IGameLifeCallBack {
}
