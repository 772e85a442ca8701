// Stand-in for the app's view extensions.
package com.yy.appbase.extensions

import android.view.View

fun View.setGone() {
    visibility = View.GONE
}
