package qq

import android.app.Activity
import android.content.Intent

/**
 * 把 QQ 分享页返回的结果交给回调：未成功返回时报分享失败。
 */
object QqShareClient {
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, listener: ShareListener) {
        if (resultCode != Activity.RESULT_OK) {
            listener.onError(ShareError(null))
        }
    }
}
