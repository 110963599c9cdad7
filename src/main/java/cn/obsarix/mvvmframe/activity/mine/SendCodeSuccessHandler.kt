/*
 * On send-code success, toasts the state's result message with a default, toasts any code
 * extracted from the data, then starts step one's countdown.
 */
package cn.obsarix.mvvmframe.activity.mine

import cn.obsarix.mvvmframe.config.status.ResultState
import ad.pangle.reward.ResultParser
import app.util.showToast

internal class SendCodeSuccessHandler(
    private val activity: RealNameStep1Activity,
    private val state: ResultState<*>
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        activity.showToast(
            ResultParser.getResultMessage(state, "验证码已发送")
        )
        ResultParser.extractCode(data)?.let { code ->
            activity.showToast(code)
        }
        activity.startCountDown()
    }
}
