package cn.obsarix.mvvmframe.config

import cn.obsarix.mvvmframe.config.http.CommonParams

/**
 * 请求包裹类
 */
data class RequestWrapper<T>(
    val common:CommonParams,
    val business:T
)
