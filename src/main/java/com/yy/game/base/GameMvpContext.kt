/*
 * MVP host for one game page. It holds the activity, a private ViewModelStore and a
 * PresenterProvider that creates and looks up presenters. Any BaseGamePresenter is reported to the
 * optional listener when the provider initialises it. Lifecycle calls are forwarded to
 * lifecycleOwner, which must be set before onEvent or getLifecycle is used. onDestroy tears down
 * the provider, marks the context destroyed and posts true to observers.
 */
package com.yy.game.base

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import com.yy.base.env.RuntimeContext
import com.yy.base.logger.MLog
import com.yy.hiyo.mvp.base.IMvp
import com.yy.hiyo.mvp.base.IMvpLifeCycleOwner
import com.yy.hiyo.mvp.base.PresenterProvider

class GameMvpContext constructor(
    context: FragmentActivity,
    val listener:PresenterInitListener? = null

) : GameMvpHost{
    interface PresenterInitListener{
        fun onPresenterInit(gamePresenter: BaseGamePresenter)
    }
    /**
     * This store is created per context rather than taken from the activity, so these presenters
     * are kept apart from the activity's view models.
     */
    private val mViewModelStore: ViewModelStore = ViewModelStore()
   /**
    * The map is created on first access and is a plain HashMap with no synchronisation.
    */
   val extra by lazy {
       HashMap<String, Any>()
   }
    private val tag = "GameRunningContext"

    lateinit var lifecycleOwner: IMvpLifeCycleOwner

    private  var destroyed = false

    private val destroyLiveData = MutableLiveData<Boolean>()
    /**
     * 持有页面的activity
     */
    val activity:FragmentActivity =context

    /**
     * getViewModelStore() runs during construction. This works only because mViewModelStore is
     * declared, and therefore initialised, above this property.
     */
    private val presenterProvider: PresenterProvider =
        PresenterProvider(this, getViewModelStore(), null).apply {
            onInitInterceptor {
                if(it is BaseGamePresenter){
                    listener?.onPresenterInit(it)
                }
            }
        }

    override fun isDestroy():Boolean = destroyed

    /**
     * Matching uses isInstance, so asking for a base class also finds a presenter of any subclass.
     */
    override fun hasPresenter(clazz: Class<out IMvp.IPresenter>): Boolean {
        presenterProvider.getAll().forEach {
            if (clazz.isInstance(it)) {
                return true
            }
        }
        return false
    }

    override fun setPresenterClassInterceptor(interceptor: () -> Map<Class<out ViewModel>, Class<out ViewModel>>?) {
        presenterProvider.setClassInterceptor(interceptor)
    }

    override fun addPresenterInterceptorClass(map: Map<Class<out ViewModel>, Class<out ViewModel>>) {
        presenterProvider.addPresenterInterceptorClass(map)
    }

    /**
     * After destroy, debuggable builds throw, while release builds only log and still ask the
     * provider.
     */
    override fun <P : ViewModel> getPresenter(clazz: Class<P>): P {
        if (this.isDestroy()) {
            if (RuntimeContext.sIsDebuggable) {
                throw IllegalStateException(String.format("getPresenter context is destroy, class %s", clazz))
            } else {
                MLog.error(tag, "getPresenter context is destroy, class %s", clazz)
            }
        }
        return presenterProvider[clazz]
    }

    override fun getViewModelStore(): ViewModelStore = mViewModelStore

    /**
     * LiveData setValue must run on the main thread, so onDestroy must be called there.
     */
    override fun onDestroy() {
        presenterProvider.onDestroy()
        destroyed = true
        destroyLiveData.value = true
    }

    override fun onEvent(event: Lifecycle.Event) {
        lifecycleOwner.onEvent(event)
    }

    override fun getLifecycle(): Lifecycle = lifecycleOwner.lifecycle

    override fun isDestroyData(): LiveData<Boolean> = destroyLiveData


    override fun  getContext(): Context = activity
}
