/*
 * Gives a non-view helper a ViewModel scoped to the helper itself rather than to its host. Each
 * constructor observes the host lifecycle, keeps the activity as context, builds the ViewModel
 * from this object's private store, and starts collectors that forward loading events to the host
 * activity. When the host is destroyed, the context is dropped, releaseResource runs and the store
 * is cleared.
 */
package cn.obsarix.mvvmframe.config

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope

import cn.obsarix.comlib.BaseViewModel

import kotlinx.coroutines.launch

import utils.ClassUtil

/**
 * @property mContext 上下文对象
 * @property mOwner LifeCycleOwner对象
 * @property mViewModel 当前视图对应的ViewModel对象
 */
open abstract class BaseViewGroup<VM : BaseViewModel> : ViewModelStoreOwner, DefaultLifecycleObserver {

    var mOwner: LifecycleOwner? = null
    lateinit var mViewModel: VM
    private val mViewModelStore = ViewModelStore()
    var mContext: Context? = null


    constructor(activity: AppCompatActivity) {
        activity.lifecycle.addObserver(this)
        this.mContext = activity
        // Must run before registerNecessaryObserver, whose collectors read the lateinit
        // mViewModel.
        initViewModel()
        registerNecessaryObserver(activity)
    }

    constructor(fragment: Fragment) {
        fragment.lifecycle.addObserver(this)
        // A fragment that is not attached has no activity, so mContext stays null and every show
        // call does nothing.
        if (fragment.activity != null) {
            this.mContext = fragment.activity
        }
        initViewModel()
        registerNecessaryObserver(fragment)
    }

    //获取viewModel
    private fun initViewModel() {
        mViewModel = createViewModel()
    }

    //用于创建viewModel
    fun createViewModel(): VM {
        // Resolves against this object's own store, so the ViewModel is cleared with that store in
        // onDestroy, not with the host's store.
        return ViewModelProvider(this).get(ClassUtil.getViewModelClass(this))
    }

    override fun getViewModelStore(): ViewModelStore {
        return mViewModelStore
    }

    /**
     * 页面销毁后调用
     */
    override fun onDestroy(owner: LifecycleOwner) {
        this.mContext = null
        releaseResource()
        mViewModelStore.clear()
    }

    /**
     * 监听ViewModel的加载状态和内容状态
     */
    open fun registerNecessaryObserver(owner: LifecycleOwner) {
        this.mOwner = owner

        // Both collectors run in the host's lifecycleScope and are cancelled when the host is
        // destroyed.
        owner.lifecycleScope.launch {
            mViewModel.loadingChange.showLoading.collect {
                showLoading(it)
            }
        }


        owner.lifecycleScope.launch {
            mViewModel.loadingChange.dismissLoading.collect {
                showContent()
            }
        }
    }

    open fun showContent() {
        // Only a host activity that extends BaseActivity shows the state; with any other context
        // these methods do nothing.
        if (mContext is BaseActivity<*, *>) {
            (mContext as BaseActivity<*, *>).showContent()
        }
    }

    open fun showLoading(content: String) {
        if (mContext is BaseActivity<*, *>) {
            (mContext as BaseActivity<*, *>).showLoading(content)
        }
    }

    open fun showEmpty() {
        if (mContext is BaseActivity<*, *>) {
            (mContext as BaseActivity<*, *>).showEmpty()
        }
    }

    open fun showError() {
        if (mContext is BaseActivity<*, *>) {
            (mContext as BaseActivity<*, *>).showError()
        }
    }

    /**
     * 页面销毁,用于回收资源
     */
    open fun releaseResource() {

    }

}
