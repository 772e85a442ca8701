// Stand-in for the app's MVP presenter: a ViewModel that observes its context's lifecycle.
package com.yy.hiyo.mvp.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel

open class BasePresenter<T : IMvpContext> : ViewModel(), IMvp.IPresenter, LifecycleObserver {
    open fun onInit(context: IMvpContext) {
    }

    open fun onDestroy() {
    }
}
