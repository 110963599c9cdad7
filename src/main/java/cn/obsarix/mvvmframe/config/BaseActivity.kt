package cn.obsarix.mvvmframe.config

import androidx.databinding.ViewDataBinding

import cn.obsarix.comlib.BaseLibraryActivity
import cn.obsarix.comlib.BaseViewModel

/**
 * 应用内页面基类
 */
abstract class BaseActivity<DB : ViewDataBinding, VM : BaseViewModel> : BaseLibraryActivity<DB, VM>()
