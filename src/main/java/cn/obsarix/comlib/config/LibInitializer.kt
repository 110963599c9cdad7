package cn.obsarix.comlib.config

import android.content.Context
import androidx.startup.Initializer
import app.ui.AppContextHolder
import app.ui.PrefsHolder
import cn.obsarix.comlib.loadinglayout.EmptyCallBack
import cn.obsarix.comlib.loadinglayout.ErrorCallback
import cn.obsarix.comlib.loadinglayout.LoadingCallBack
import cn.obsarix.comlib.loadinglayout.LoadingHasContentCallBack
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir

/**
 * androidx.startup runs this at launch. It yields Unit because dependents get no object from it.
 */
internal class LibInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        // Sets the context holder, then LoadSir callbacks with success as the default, then
        // preferences.
        initLibraries(context)
    }

    /**
     * 初始化基础库
     * @param context 应用上下文
     */
    fun initLibraries(context: Context) {
        // 1. 初始化上下文容器
        AppContextHolder.appContext = context

        // 2. 初始化加载状态管理器
        LoadSir.beginBuilder()
            .addCallback(ErrorCallback())
            .addCallback(EmptyCallBack())
            .addCallback(LoadingCallBack())
            .addCallback(LoadingHasContentCallBack())
            .setDefaultCallback(SuccessCallback::class.java)
            .commit()

        // 3. 初始化Preferences
        PrefsHolder.initialize(context)
        
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // No other initializer has to run first.
        return arrayListOf()
    }
}
