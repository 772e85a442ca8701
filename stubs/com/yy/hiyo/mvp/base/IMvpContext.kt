// Stand-in for the app's MVP context: a lifecycle and a store that host presenters.
package com.yy.hiyo.mvp.base

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

interface IMvpContext : LifecycleOwner, ViewModelStoreOwner {
    fun isDestroy(): Boolean
    fun hasPresenter(clazz: Class<out IMvp.IPresenter>): Boolean
    fun setPresenterClassInterceptor(interceptor: () -> Map<Class<out ViewModel>, Class<out ViewModel>>?)
    fun addPresenterInterceptorClass(map: Map<Class<out ViewModel>, Class<out ViewModel>>)
    fun <P : ViewModel> getPresenter(clazz: Class<P>): P
    fun onDestroy()
    fun onEvent(event: Lifecycle.Event)
    fun isDestroyData(): LiveData<Boolean>
    fun getContext(): Context
}
