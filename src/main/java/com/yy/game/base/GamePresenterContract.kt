/*
 * Marker interface for game presenters, declaring nothing beyond IPresenter.
 */
package com.yy.game.base

import com.yy.hiyo.mvp.base.IMvp

interface  GamePresenterContract: IMvp.IPresenter
