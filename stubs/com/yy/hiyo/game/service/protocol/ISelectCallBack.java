// Stand-in for the game center's ISelectCallBack callback type.
package com.yy.hiyo.game.service.protocol;

public interface ISelectCallBack {
}
