// Stand-in for the game platform's dialog callback.
package com.yy.hiyo.game.base.bean;

public interface IGameDialogCallback {
    void onOk();

    void onCancel();
}
