package com.yy.game.gameproxy;

/**
 * Marker of the callbacks that a game's call-app handlers report to.
 */
public interface IBaseGameCallAppCallback {
}
