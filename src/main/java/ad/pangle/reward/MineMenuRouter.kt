/*
 * Decides the icon and the click destination for each menu item on the "mine" screen. handleClick
 * first offers the item's jumpModule to CustomerServiceHelper.openWorkWeChat. If that call does
 * not handle it, jumpType 1 goes to the module-key switch in openByJumpModule, and types 2 and 3
 * open jumpModule as a web page titled with the item title. Icons are looked up by module key,
 * then by keywords in the title, and 0 means no icon. onFinishedAction only reaches the
 * invite-code dialog.
 */
package ad.pangle.reward

import android.content.Context
import android.content.Intent
import cn.obsarix.mvvmframe.activity.CommonWebActivity
import cn.obsarix.mvvmframe.activity.mine.InviteFriendActivity
import cn.obsarix.mvvmframe.activity.mine.MyFollowersActivity
import cn.obsarix.mvvmframe.activity.mine.MyOrdersActivity
import cn.obsarix.mvvmframe.activity.mine.ReportFeedbackActivity
import cn.obsarix.mvvmframe.activity.mine.WithdrawCenterActivity
import cn.obsarix.mvvmframe.activity.shop.ShopEntryActivity
import cn.obsarix.mvvmframe.bean.mine.FuncItemBean
import cn.obsarix.mvvmframe.dialog.BindInviteCodeDialogFragment
import app.util.ToastHelper

object MineMenuRouter {
    /**
     * Keys are matched exactly and without trimming, unlike openByJumpModule. An item with
     * jumpModule " android-my-main-my-shop" therefore still opens the shop on click, but it gets
     * no icon from this map.
     */
    val iconByModule = mapOf(
        "android-my-main-my-shop" to cn.obsarix.mvvmframe.R.drawable.ic_mine_shop,
        "android-my-main-my-orders" to cn.obsarix.mvvmframe.R.drawable.ic_mine_orders,
        "android-my-main-my-withdraw" to cn.obsarix.mvvmframe.R.drawable.ic_mine_withdraw,
        "android-my-main-invite-friend" to cn.obsarix.mvvmframe.R.drawable.ic_mine_invite,
        "android-invite-poup" to cn.obsarix.mvvmframe.R.drawable.ic_mine_invite,
        "android-my-main-my-follow" to cn.obsarix.mvvmframe.R.drawable.ic_mine_follow
    )

    fun getIconRes(item: FuncItemBean): Int {
        iconByModule[item.jumpModule]?.let { return it }
        return when {
            // Title keywords are checked only when the module key has no mapped icon, and the
            // first keyword that matches wins.
            item.title.contains("帮助") -> cn.obsarix.mvvmframe.R.drawable.ic_mine_help
            item.title.contains("客服") -> cn.obsarix.mvvmframe.R.drawable.ic_mine_service
            else -> 0
        }
    }

    fun handleClick(
        context: Context,
        item: FuncItemBean,
        onFinishedAction: (() -> Unit)?,
    ) {
        // A true result means the customer-service helper has already handled the item, so the
        // normal routing by jump type is skipped.
        if (CustomerServiceHelper.openWorkWeChat(context, item.jumpModule)) {
            return
        }
        when (item.jumpType) {
            1 -> openByJumpModule(context, item, onFinishedAction)
            2, 3 -> CommonWebActivity.start(context, item.jumpModule, item.title)
            else -> Unit
        }
    }

    fun openByJumpModule(
        context: Context,
        bean: FuncItemBean,
        onFinishedAction: (() -> Unit)?,
    ) {
        // The module key is trimmed before matching, so surrounding whitespace does not stop a
        // route from being found.
        when (bean.jumpModule.trim()) {
            "my/withdraw",
            "user/withdraw",
            "android-my-main-my-withdraw" -> WithdrawCenterActivity.launch(context)
            "android-my-main-my-orders" -> MyOrdersActivity.launch(context)
            "android-my-main-invite-friend" -> InviteFriendActivity.start(context)
            "android-my-main-my-shop" -> context.startActivity(Intent(context, ShopEntryActivity::class.java))
            "android-my-main-my-follow" -> MyFollowersActivity.start(context)
            "android-report-feedback" -> ReportFeedbackActivity.start(context)
            "android-invite-poup",
            "android-invite-popup" -> {
                val fragment = BindInviteCodeDialogFragment.newInstance()
                // The callback is attached before show(), so the dialog already holds it by the
                // time it can finish.
                fragment.onFinishedAction = onFinishedAction
                fragment.show(context)
            }
            else -> {
                // Unknown module keys get one more match on the trimmed title. Any other item only
                // shows a toast and does not navigate.
                if (bean.title.trim() == "我的提现") {
                    WithdrawCenterActivity.launch(context)
                } else {
                    ToastHelper.showToast(context, "${bean.title}开发中")
                }
            }
        }
    }
}
