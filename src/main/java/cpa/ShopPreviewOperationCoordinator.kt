package cpa

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.obsarix.mvvmframe.bean.cpa.CpaShopButton

/**
 * 店铺操作按钮：关注/取消关注/屏蔽走店铺操作，链接外部打开，其余为联系商家；不可用时给出提示。
 */
class ShopPreviewOperationCoordinator(
    private val activity: Activity,
    private val container: LinearLayout,
    private val onContactMerchant: () -> Unit,
    private val onShopAction: (shopId: Int, action: String) -> Unit,
    private val onOpenUrl: (String) -> Unit,
    private val onDisabled: (String) -> Unit,
    private val onBizCode: () -> Unit,
) {

    fun bindOperations(shopId: Int, operations: List<CpaShopButton>, showBizCodeEntry: Boolean) {
        container.removeAllViews()
        operations.forEach { button ->
            addButton(button.name, if (button.enabled) 1f else 0.5f) {
                when {
                    !button.enabled -> onDisabled(button.disabledTip)
                    button.path in SHOP_ACTIONS -> onShopAction(shopId, button.path)
                    button.path.startsWith("http") -> onOpenUrl(button.path)
                    else -> onContactMerchant()
                }
            }
        }
        if (showBizCodeEntry) addButton("店铺码", 1f) { onBizCode() }
    }

    private fun addButton(text: String, alpha: Float, onClick: (View) -> Unit) {
        container.addView(TextView(activity).apply {
            this.text = text
            this.alpha = alpha
            setPadding(24, 12, 24, 12)
            setOnClickListener(onClick)
        })
    }

    private companion object {
        val SHOP_ACTIONS = setOf("follow", "unfollow", "block")
    }
}
