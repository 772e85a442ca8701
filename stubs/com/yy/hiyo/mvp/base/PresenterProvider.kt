// Stand-in for the app's presenter provider: creates, caches, initialises and destroys presenters.
package com.yy.hiyo.mvp.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

class PresenterProvider(private val context: IMvpContext, private val store: ViewModelStore, parent: Any?) {
    private val presenters = LinkedHashMap<Class<*>, ViewModel>()
    private val classMap = HashMap<Class<out ViewModel>, Class<out ViewModel>>()
    private var classInterceptor: (() -> Map<Class<out ViewModel>, Class<out ViewModel>>?)? = null
    private var initInterceptor: ((ViewModel) -> Unit)? = null

    fun onInitInterceptor(interceptor: (ViewModel) -> Unit) {
        initInterceptor = interceptor
    }

    fun setClassInterceptor(interceptor: () -> Map<Class<out ViewModel>, Class<out ViewModel>>?) {
        classInterceptor = interceptor
    }

    fun addPresenterInterceptorClass(map: Map<Class<out ViewModel>, Class<out ViewModel>>) {
        classMap.putAll(map)
    }

    fun getAll(): Iterable<ViewModel> = presenters.values.toList()

    @Suppress("UNCHECKED_CAST")
    operator fun <P : ViewModel> get(clazz: Class<P>): P {
        presenters[clazz]?.let { return it as P }
        val target = classInterceptor?.invoke()?.get(clazz) ?: classMap[clazz] ?: clazz
        val presenter = ViewModelProvider(store, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = target.newInstance() as T
        }).get(clazz.name, clazz)
        presenters[clazz] = presenter
        initInterceptor?.invoke(presenter)
        if (presenter is BasePresenter<*>) {
            presenter.onInit(context)
            context.lifecycle.addObserver(presenter)
        }
        return presenter
    }

    fun onDestroy() {
        presenters.values.forEach {
            if (it is BasePresenter<*>) {
                context.lifecycle.removeObserver(it)
                it.onDestroy()
            }
        }
        presenters.clear()
        store.clear()
    }
}
