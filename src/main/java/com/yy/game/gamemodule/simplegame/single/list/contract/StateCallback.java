/*
 * Callback pair signalling that some operation started and finished.
 */
package com.yy.game.gamemodule.simplegame.single.list.contract;

public interface StateCallback
{
    void onStart();

    void onFinish();
}
