/*
 * Game-side alias of the MVP context interface, adding no members.
 */
package com.yy.game.base

import com.yy.hiyo.mvp.base.IMvpContext

interface GameMvpHost : IMvpContext{
}
