package ad.pangle.reward

import android.util.Log

/**
 * 应用日志
 */
object Logger {
    private const val TAG = "mvvmframe"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun d(message: String) = log(message)

    fun e(message: String) {
        Log.e(TAG, message)
    }
}
