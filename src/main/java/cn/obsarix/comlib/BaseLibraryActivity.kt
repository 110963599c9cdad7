/*
 * Provides a base activity that, in onCreate, binds the layout from setContentView(), creates the
 * ViewModel and wraps loadingLayout() in a LoadSir service. It then collects the ViewModel's
 * loadingChange streams to switch between the loading callback and the success view. Binding,
 * ViewModel and loadService must exist before the observer, listener and data steps run, since
 * those read them.
 */
package cn.obsarix.comlib

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.obsarix.comlib.loadinglayout.EmptyCallBack
import cn.obsarix.comlib.loadinglayout.ErrorCallback
import cn.obsarix.comlib.loadinglayout.LoadingHasContentCallBack
import kotlinx.coroutines.launch
import com.kingja.loadsir.core.LoadSir
import com.kingja.loadsir.core.LoadService
import utils.ClassUtil
import utils.StatusBarUtil

abstract class BaseLibraryActivity<DB : ViewDataBinding, VM : BaseViewModel> :
    AppCompatActivity() {
    /**
     * Keeps the value returned by StatusBarUtil.changeStyle so setStatusBarStyle(true) can hand it
     * back to restoreStyle; it is 0 until a light style is applied.
     */
    private var systemType: Int = 0
    val mContext: BaseLibraryActivity<DB, VM> by lazy { this }
    lateinit var mViewModel: VM
    lateinit var mBinding: DB
        private set
    lateinit var loadService: LoadService<*>

    /**
     * 加载状态注册的目标，默认为当前页面
     */
    open fun loadingLayout(): Any {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        mBinding = DataBindingUtil.setContentView<DB>(
            this,
            setContentView()
        )
        mViewModel = createViewModel()
        // Runs after the content is set, so the registered target already holds its views;
        // overriding loadingLayout changes which view LoadSir wraps.
        loadService = LoadSir.getDefault().register(loadingLayout())
        StatusBarUtil.setup(this)
        registerNecessaryObserver()
        initListener()
        initData()
    }

    /**
     * 获取要加载的布局ID
     *
     * @return 布局ID
     */
    abstract fun setContentView(): Int

    /**
     * 获取ViewModel
     */
    private fun createViewModel(): VM {
        return ViewModelProvider(this)[ClassUtil.getViewModelClass(this)]
    }


    /**
     * 监听事件
     */
    open fun initListener() {}

    /**
     *初始化数据
     */
    abstract fun initData()

    /**
     * 请求数据
     */
    open fun requestData() {}

    /**
     *注册必要的观察者
     */
    open fun registerNecessaryObserver() {
        // Each stream gets its own coroutine because collect suspends until the stream ends; both
        // stop when lifecycleScope is cancelled on destroy.
        lifecycleScope.launch {
            mViewModel.loadingChange.showLoading.collect {
                showLoading(it)
            }
        }
        lifecycleScope.launch {
            mViewModel.loadingChange.dismissLoading.collect {
                showContent()
            }
        }
    }

    /**
     * 设置全局状态颜色
     */
    fun setStatusBarStyle(isDark: Boolean){
        // true undoes the earlier change using the saved value; false applies the change and
        // stores what is needed to undo it.
        if (isDark){
            StatusBarUtil.restoreStyle(this,systemType)
        }else{
            systemType =  StatusBarUtil.changeStyle(this)
        }
    }

    /**
     * 加载时
     * @param content content
     */
    open fun showLoading(content:String){
        // The content text is ignored here; a subclass can override this to show it.
        loadService.showCallback(LoadingHasContentCallBack::class.java)
    }

    /**
     * 加载成功
     */
    open fun showContent(){
        loadService.showSuccess()
    }

    /**
     * 无数据状态
     */
    open fun showEmpty(){
        loadService.showCallback(EmptyCallBack::class.java)
    }


    /**
     * 加载异常
     */
    open fun showError(){
        loadService.showCallback(ErrorCallback::class.java)
    }

    /**
     * 关闭页面
     */
    open fun back() {
        // Skips finish when the activity is already finishing.
        if (!isFinishing) finish()
    }

    /**
     * Starts the given activity class with a plain Intent, then finishes this one, so the new
     * screen takes its place.
     */
    fun finishAndStartActivity(clazz: Class<*>) {
        val intent = Intent(mContext, clazz)
        mContext.startActivity(intent)
        finish()
    }


    /**
     * Sends the system back press through back, so subclasses change one method.
     */
    override fun onBackPressed() {
        back()
    }
}
