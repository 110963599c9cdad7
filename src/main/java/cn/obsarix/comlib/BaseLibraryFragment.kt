/*
 * Base fragment that inflates a data-binding layout, obtains its view model, wraps the bound root
 * in a LoadSir load service and ties the view model's loading events to the load-service states.
 * onCreateView runs in a fixed order: binding, view model, load service, then
 * registerNecessaryObserver, initListener and initData. Because of that order, subclasses can use
 * mBinding, mViewModel and loadService from those hooks. Values emitted on the view model's
 * showLoading flow switch the page to the loading callback through LoadingCollector, and values on
 * dismissLoading switch it back to the content through ContentCollector.
 */
package cn.obsarix.comlib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.obsarix.comlib.loadinglayout.EmptyCallBack
import cn.obsarix.comlib.loadinglayout.ErrorCallback
import cn.obsarix.comlib.loadinglayout.LoadingHasContentCallBack
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import kotlinx.coroutines.launch
import utils.ClassUtil

abstract class BaseLibraryFragment<DB : ViewDataBinding, VM : BaseViewModel> : Fragment() {

    lateinit var mBinding: DB
        private set
    lateinit var mViewModel: VM
    val mContext: FragmentActivity by lazy{ requireActivity() }
    lateinit var loadService: LoadService<*>

    /**
     * 初始化
     */

    private fun createViewModel(): VM {
        // The provider is owned by this fragment, so the view model is kept for the fragment's
        // lifetime rather than its view's; ClassUtil picks the class from this fragment.
        return ViewModelProvider(this)[ClassUtil.getViewModelClass(this)]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, setContentView(), container, false)
        mViewModel = createViewModel()
        // The wrapper layout LoadSir creates around the root is what onCreateView returns, so the
        // loading, error and empty callbacks can be shown in place of the content.
        loadService = LoadSir.getDefault().register(mBinding.root)
        // The flag goes on the host activity's window, so it affects the whole activity and not
        // only this fragment.
        mContext.window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        registerNecessaryObserver() //初始化必要的监听
        initListener()
        initData()
        return loadService.loadLayout
    }



    open fun showLoading(content: String) {
        loadService.showCallback(LoadingHasContentCallBack::class.java)
    }

    open fun showContent() {
        loadService.showSuccess()
    }

    open fun showError() {
        loadService.showCallback(ErrorCallback::class.java)
    }

    open fun showEmpty() {
        loadService.showCallback(EmptyCallBack::class.java)
    }

    /**
     * 需要的话重写这个方法监听事件
     */
    open fun initListener() {

    }

    open fun registerNecessaryObserver() {
        //加载动画开始

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors live in the view lifecycle scope, so they are cancelled when the
            // fragment's view is destroyed.
            mViewModel.loadingChange.showLoading.collect(LoadingCollector(this@BaseLibraryFragment))
        }
        // The view model's flows have no replay, so an event emitted before this collector starts
        // is not seen.
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.loadingChange.dismissLoading.collect(ContentCollector(this@BaseLibraryFragment))
        }


    }

    /**
     * 初始化调用请求，数据等
     */
    open fun requestData() {

    }
    /**
     * Returns the layout resource id that DataBindingUtil inflates into mBinding.
     */
    abstract fun setContentView(): Int


    /**
     * Called last in onCreateView, after the observers and listeners are set, so the binding, view
     * model and load service are ready.
     */
    abstract fun initData()

}
