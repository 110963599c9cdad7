package cn.obsarix.mvvmframe.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import alipay.WeChatManager
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import event.PayResultEvent
import org.greenrobot.eventbus.EventBus

/**
 * 微信支付回调页：把支付结果以粘性 PayResultEvent 交给发起支付的页面
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        // 回调由微信发起，无需再查安装状态；SDK 未初始化或校验失败时直接关闭
        if (!runCatching { WeChatManager.getWxApi().handleIntent(intent, this) }.getOrDefault(false)) finish()
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().postSticky(PayResultEvent(resp.errCode, resp.errStr))
        }
        finish()
    }
}
