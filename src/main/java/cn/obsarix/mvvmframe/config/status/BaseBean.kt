/*
 * Generic response envelope holding code, msg, optional data, status and timestamp; message simply
 * mirrors msg.
 */
package cn.obsarix.mvvmframe.config.status

import androidx.annotation.Keep

@Keep
data class BaseBean<T>(
    val code: Int = 0,
    val msg: String = "",
    val data: T? = null,
    val status: Int = 0,
    val timestamp: Long = 0L
) {
    val message: String
        get() = msg
}
