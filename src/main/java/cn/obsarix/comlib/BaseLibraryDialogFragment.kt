/*
 * Provides a base dialog fragment that, in onCreateView, inflates a data-binding layout, creates a
 * fragment-scoped ViewModel and wraps the binding root in a LoadSir service. The LoadSir layout is
 * returned instead of the root, so loading, empty and error callbacks cover the dialog content.
 * The ViewModel's loading streams drive these states, and show(Context) opens the dialog only from
 * a live AppCompatActivity.
 */
package cn.obsarix.comlib

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.obsarix.comlib.loadinglayout.EmptyCallBack
import cn.obsarix.comlib.loadinglayout.ErrorCallback
import cn.obsarix.comlib.loadinglayout.LoadingHasContentCallBack
import kotlinx.coroutines.launch
import com.kingja.loadsir.core.LoadSir
import com.kingja.loadsir.core.LoadService
import utils.ClassUtil
import ad.pangle.reward.Logger

abstract class BaseLibraryDialogFragment<DB : ViewDataBinding, VM : BaseViewModel> :
    DialogFragment() {
    lateinit var mViewModel: VM
    val mContext: FragmentActivity by lazy {
        requireActivity()
    }
    lateinit var mBinding: DB
        private set
    lateinit var loadService: LoadService<*>


    fun createViewModel(): VM {
        return ViewModelProvider(this)[ClassUtil.getViewModelClass(this)]
    }
    /**
     * Uses the class simple name as the tag; a context that is not an AppCompatActivity yields no
     * manager, so nothing is shown.
     */
    @SuppressLint("CommitTransaction", "RestrictedApi")
    fun show(context:Context) {
        val tag = this.javaClass.simpleName
        val fragmentManager  = if (context is AppCompatActivity) context.supportFragmentManager else null
        fragmentManager?.apply {
            // 当前状态是否可以允许操作FragmentManager,在activity资源释放或结束时不允许。
            if (!isDestroyed) {
                show(this, tag)
            }
        }
    }
    /**
     * Commits the add itself and logs rather than crashing when commit throws
     * IllegalStateException, such as after the host's state has been saved.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commit()
        } catch (e: IllegalStateException) {
            Logger.e("${this.javaClass.simpleName}:$e")
        }
    }


    abstract fun setContentView(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because setStyle must precede creation of the dialog.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.apply {
            // FLAG_NOT_FOCUSABLE stops the dialog window from taking input focus, so key input
            // stays with the window behind it.
            window?.addFlags( WindowManager. LayoutParams. FLAG_NOT_FOCUSABLE)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned view itself.
        mBinding = DataBindingUtil.inflate(inflater, setContentView(), container, false)
        mViewModel = createViewModel()
        // LoadSir wraps the root in a new layout; that layout must be returned below, or the
        // callbacks would not be visible.
        loadService = LoadSir.getDefault().register(mBinding.root)
        registerNecessaryObserver()
        initListener()
        initData()
        return loadService.getLoadLayout()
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
       // Uses the fragment's lifecycleScope, so collection lasts until the fragment is destroyed,
       // not just while its view exists.
       lifecycleScope. launch {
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
     * 加载时
     * @param content content
     */
    open fun showLoading(content:String){
        // The base implementation does not use content.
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
}
