package com.yy.game;

/**
 * Marker for the module's presenters.
 */
public interface BasePresenter {
}
