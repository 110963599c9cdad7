/*
 * Turns actions sent over the app bridge into native screen launches. handleAction reads the
 * payload's "action" and handles a few fixed actions. A "route" action takes data.name, normalizes
 * it through mapRouteRaw, and passes it to navigate. navigate opens the matching screen or main
 * tab, finishes an overlay Activity once a route is handled, and logs and shows a toast for
 * unknown names.
 */
package ad.pangle.reward

import android.app.Activity
import android.content.Context
import android.content.Intent
import cn.obsarix.mvvmframe.activity.FansManageActivity
import cn.obsarix.mvvmframe.activity.MainActivity
import cn.obsarix.mvvmframe.activity.OpenMemberActivity
import cn.obsarix.mvvmframe.activity.mine.InviteFriendActivity
import cn.obsarix.mvvmframe.activity.mine.MyFollowersActivity
import cn.obsarix.mvvmframe.activity.mine.MyOrdersActivity
import cn.obsarix.mvvmframe.activity.mine.WithdrawCenterActivity
import cn.obsarix.mvvmframe.activity.shop.ArbitrationManageActivity
import cn.obsarix.mvvmframe.activity.shop.AuditCenterActivity
import cn.obsarix.mvvmframe.activity.shop.PropCenterActivity
import cn.obsarix.mvvmframe.activity.shop.ShopEntryActivity
import cn.obsarix.mvvmframe.activity.shop.ShopRechargeActivity
import cn.obsarix.mvvmframe.activity.shop.ShopWithdrawActivity
import cn.obsarix.mvvmframe.activity.shop.TaskCategorySelectActivity
import cn.obsarix.mvvmframe.activity.shop.TaskManageActivity
import org.json.JSONObject
import ad.pangle.reward.MyShopHolder
import app.util.showToast

/** 交互桥 handleAction 复用的客户端路由 */
object BridgeRouter {

    /**
     * Maps alias names to the canonical names navigate switches on, e.g. "myFans" becomes
     * "fansManage" and "merchantShopMain" becomes "shopEntry". Any other input is returned as it
     * is, including the empty string, so navigate decides whether it is known.
     */
    fun mapRouteRaw(raw: String): String = when (raw) {
        "invite" -> "inviteFriend"
        "myOrders", "myOrderReceive" -> "myOrders"
        "myFollowers", "myFollows" -> "myFollowers"
        "fansManage", "myFans" -> "fansManage"
        "myShop", "merchantShopMain" -> "shopEntry"
        "shopEntry" -> "shopEntry"
        "myWithdraw" -> "withdrawCenter"
        "auditCenter" -> "auditCenter"
        "taskCategorySelect", "taskPublish" -> "taskCategorySelect"
        "shopRecharge" -> "shopRecharge"
        "shopWithdraw" -> "shopWithdraw"
        "propCenter" -> "propCenter"
        "openMember", "memberCenter" -> "openMember"
        "customerService" -> "customerService"
        "arbitrationManage" -> "arbitrationManage"
        "taskHall", "mainHall" -> "mainHall"
        "homeRecommend", "mainHome" -> "mainHome"
        "mainMine", "mine" -> "mainMine"
        "inviteFriend" -> "inviteFriend"
        "withdrawCenter" -> "withdrawCenter"
        "taskManage" -> "taskManage"
        else -> raw
    }

    /**
     * Returns true whenever the action is recognized, even if nothing was launched, and false for
     * any other action. When isOverlay is set and the context is an Activity, that Activity is
     * finished after acting; a non-Activity context is never finished.
     */
    fun handleAction(context: Context, payload: JSONObject, isOverlay: Boolean): Boolean {
        val action = payload.optString("action").trim()
        return when (action) {
            "close" -> {
                // Outside an overlay, "close" does nothing but still reports the action as
                // handled.
                if (isOverlay && context is Activity) context.finish()
                true
            }
            "openAddress" -> {
                Logger.log("appBridge action=openAddress pending implementation")
                true
            }
            "openTaskList" -> {
                // navigate finishes the overlay itself, so this branch does not call finish.
                navigate(context, "mainHall", isOverlay)
                true
            }
            "openInvite" -> {
                InviteFriendActivity.start(context)
                if (isOverlay && context is Activity) context.finish()
                true
            }
            "route" -> {
                // A missing "data" object falls back to an empty one, so name reads as "" instead
                // of failing.
                val data = payload.optJSONObject("data") ?: JSONObject()
                val name = data.optString("name").trim()
                val norm = mapRouteRaw(name)
                // An empty name comes out of mapRouteRaw unchanged. This return leaves
                // handleAction directly, without the toast that navigate would show.
                if (norm.isEmpty()) {
                    Logger.log("appBridge action=route missing data.name")
                    return true
                }
                // navigate's result is ignored, so "route" reports true even for unknown names. In
                // that case the user sees navigate's toast instead.
                navigate(context, norm, isOverlay)
                true
            }
            else -> false
        }
    }

    /**
     * The tab_index extra selects the tab. CLEAR_TOP with SINGLE_TOP removes activities above an
     * existing MainActivity in the task, and the intent reaches that instance instead of a new
     * one.
     */
    fun openMainTab(context: Context, index: Int) {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("tab_index", index)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        context.startActivity(intent)
    }

    fun navigate(context: Context, routeName: String, isOverlay: Boolean): Boolean {
        val handled = when (routeName) {
            "mainHall" -> {
                // "mainHall" opens tab 1, "mainHome" tab 0 and "mainMine" tab 4.
                openMainTab(context, 1)
                true
            }
            "mainHome" -> {
                openMainTab(context, 0)
                true
            }
            "mainMine" -> {
                openMainTab(context, 4)
                true
            }
            "taskCategorySelect" -> {
                TaskCategorySelectActivity.launchForShop(context, "")
                true
            }
            "taskManage" -> {
                context.startActivity(Intent(context, TaskManageActivity::class.java))
                true
            }
            "myOrders" -> {
                MyOrdersActivity.launch(context)
                true
            }
            "inviteFriend" -> {
                InviteFriendActivity.start(context)
                true
            }
            "openMember" -> {
                OpenMemberActivity.startOpenMemberActivity(context)
                true
            }
            "shopEntry" -> {
                val act = context as? Activity
                // relaunch is only tried when the context is an Activity. ShopEntryActivity opens
                // when there is no Activity or relaunch returns false.
                if (act != null && MyShopHolder.relaunch(act)) {
                    // 已由店铺页处理，无需再打开入驻页
                } else {
                    context.startActivity(Intent(context, ShopEntryActivity::class.java))
                }
                true
            }
            "shopRecharge" -> {
                ShopRechargeActivity.launch(context)
                true
            }
            "shopWithdraw" -> {
                ShopWithdrawActivity.start(context)
                true
            }
            "propCenter" -> {
                PropCenterActivity.start(context)
                true
            }
            "auditCenter" -> {
                context.startActivity(Intent(context, AuditCenterActivity::class.java))
                true
            }
            "withdrawCenter" -> {
                WithdrawCenterActivity.launch(context)
                true
            }
            "myFollowers" -> {
                MyFollowersActivity.start(context)
                true
            }
            "fansManage" -> {
                FansManageActivity.launch(context)
                true
            }
            "arbitrationManage" -> {
                context.startActivity(Intent(context, ArbitrationManageActivity::class.java))
                true
            }
            "customerService" -> {
                CustomerServiceHelper.showDevelopingToast(context)
                true
            }
            else -> false
        }
        // Finishing runs after the new screen has been started, so the overlay closes and leaves
        // that screen in front.
        if (handled && isOverlay && context is Activity) context.finish()
        // For an unknown route nothing is launched and the overlay stays open. The name is logged
        // and a "feature in development" toast is shown.
        if (!handled) {
            Logger.log("appBridge unknown routeName=$routeName")
            context.showToast("功能开发中")
        }
        return handled
    }
}
