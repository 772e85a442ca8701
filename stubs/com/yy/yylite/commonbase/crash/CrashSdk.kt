// Stand-in for the crash SDK: keeps the extension fields a crash report would carry.
package com.yy.yylite.commonbase.crash

import java.util.concurrent.ConcurrentHashMap

object CrashSdk {
    @JvmField
    val EXTENDS = ConcurrentHashMap<String, String>()

    fun addExtend(key: String, value: String) {
        EXTENDS[key] = value
    }
}
