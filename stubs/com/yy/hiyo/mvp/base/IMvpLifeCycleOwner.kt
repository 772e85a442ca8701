// Stand-in for the app's MVP lifecycle owner: a lifecycle moved by the events it is given.
package com.yy.hiyo.mvp.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

interface IMvpLifeCycleOwner : LifecycleOwner {
    fun onEvent(event: Lifecycle.Event)
}
