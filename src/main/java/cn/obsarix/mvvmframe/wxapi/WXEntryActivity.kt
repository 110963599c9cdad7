package cn.obsarix.mvvmframe.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import alipay.WeChatManager
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import event.AuthCodeEvent
import org.greenrobot.eventbus.EventBus

/**
 * 微信回调页：微信授权成功后把授权码通过 AuthCodeEvent 交给登录页或账号设置页
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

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
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK && !resp.code.isNullOrEmpty()) {
            EventBus.getDefault().post(AuthCodeEvent(resp.code))
        }
        finish()
    }
}
