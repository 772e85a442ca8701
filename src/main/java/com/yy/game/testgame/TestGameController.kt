/*
 * On the OPEN_GAME_TEST_WINDOW message, builds a fresh TestGameWindow with itself as callbacks and
 * pushes it onto the window manager.
 */
package com.yy.game.testgame

import android.os.Message
import com.yy.appbase.AppbaseMsgDef
import com.yy.framework.core.AbstractController
import com.yy.framework.core.Environment

class TestGameController(baseEnv: Environment) : AbstractController(baseEnv) {
    private val environment: Environment = baseEnv
    private var testWindow: TestGameWindow? = null
    override fun handleMessage(msg: Message?) {
        // Base handling runs first for every message, including this one.
        super.handleMessage(msg)
        if (msg?.what == AppbaseMsgDef.ChannelMsgDef.OPEN_GAME_TEST_WINDOW) {
            testWindow = TestGameWindow(environment.context, this, "testgame")
            mWindowMgr?.pushWindow(testWindow, false)
        }
    }
}
