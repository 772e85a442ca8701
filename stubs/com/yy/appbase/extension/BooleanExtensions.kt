// Stand-in for the app's Kotlin extensions on nullable booleans.
package com.yy.appbase.extension

fun Boolean?.isTrue(): Boolean = this == true
