/*
 * Success callback for sending a verification code. It toasts a message that ResultParser derives
 * from the captured state, with a string resource as fallback, and then toasts any code found in
 * the payload. Finally it starts the activity's pending countdown button if one is set.
 */
package cn.obsarix.mvvmframe.activity

import ad.pangle.reward.ResultParser
import app.util.showToast
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.config.status.ResultState

/**
 * 短信结果处理器，负责验证码发送结果的处理。
 */
class SmsResultHandler(
    private val activity: AccountSettingActivity,
    private val state: ResultState<*>
) : (Any?) -> Unit {
    override fun invoke(dataObj: Any?) {
        showToast(activity, ResultParser.getResultMessage(state, activity.getString(R.string.n)))

        // When no code is extracted, the second toast is skipped but the countdown still starts.
        val codeStr = ResultParser.extractCode(dataObj)
        codeStr?.let { code ->
            showToast(activity, code)
        }

        // 开始倒计时
        activity.pendingSmsCountDownButton?.startCounting()
    }
}
