package ad.pangle.reward

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util.ToastHelper
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.CommonWebActivity
import cn.obsarix.mvvmframe.activity.FansManageActivity
import cn.obsarix.mvvmframe.activity.OpenMemberActivity
import cn.obsarix.mvvmframe.activity.mine.ReportFeedbackActivity
import cn.obsarix.mvvmframe.activity.shop.ArbitrationManageActivity
import cn.obsarix.mvvmframe.activity.shop.AuditCenterActivity
import cn.obsarix.mvvmframe.activity.shop.ShopManagementActivity
import cn.obsarix.mvvmframe.activity.shop.ShopRechargeActivity
import cn.obsarix.mvvmframe.activity.shop.ShopWithdrawActivity
import cn.obsarix.mvvmframe.activity.shop.TaskCategorySelectActivity
import cn.obsarix.mvvmframe.activity.shop.TaskManageActivity
import cn.obsarix.mvvmframe.activity.shop.ViolationAppealListActivity
import cn.obsarix.mvvmframe.bean.shop.FeatureItem
import cn.obsarix.mvvmframe.config.AppConfig

object ShopRouter {

  /**
   * Several keys, including the fans and funs spellings, share one icon. The map has no entry for
   * android-shop-main-member-center, which routeToModule does handle.
   */
  private val iconByModule: Map<String, Int> = mapOf(
    "android-shop-main-task-management" to R.drawable.ic_shop_task_manage,
    "shop/task-manage" to R.drawable.ic_shop_task_manage,
    "android-shop-main-audit-center" to R.drawable.ic_shop_audit_center,
    "shop/audit-manage" to R.drawable.ic_shop_audit_center,
    "android-shop-main-arbitration-management" to R.drawable.ic_shop_arbitration,
    "shop/arbitration-manage" to R.drawable.ic_shop_arbitration,
    "android-shop-main-publish-task" to R.drawable.ic_shop_publish_task,
    "shop/publish-task" to R.drawable.ic_shop_publish_task,
    "android-shop-main-shop-management" to R.drawable.ic_shop_manage,
    "shop/shop-manage" to R.drawable.ic_shop_manage,
    "android-shop-main-shop-deposit" to R.drawable.ic_shop_deposit,
    "shop/deposit" to R.drawable.ic_shop_deposit,
    "android-shop-main-shop-recharge" to R.drawable.ic_shop_recharge,
    "android-shop-main-violation-appeal" to R.drawable.ic_shop_violation_appeal,
    "shop/violation-appeal" to R.drawable.ic_shop_violation_appeal,
    "android-shop-main-rule-center" to R.drawable.ic_shop_rule_center,
    "shop/rule-center" to R.drawable.ic_shop_rule_center,
    "android-shop-main-report-center" to R.drawable.ic_shop_report_center,
    "shop/report-center" to R.drawable.ic_shop_report_center,
    "android-report-feedback" to R.drawable.ic_shop_report_center,
    "android-shop-main-shop-withdraw" to R.drawable.ic_shop_withdraw,
    "android-shop-main-my-fans" to R.drawable.ic_shop_fans,
    "android-my-main-my-funs" to R.drawable.ic_shop_fans,
    "android-shop-main-fans-management" to R.drawable.ic_shop_fans,
    "android-shop-main-fans-manage" to R.drawable.ic_shop_fans,
    "shop/fans-manage" to R.drawable.ic_shop_fans,
    "android-shop-main-funs-management" to R.drawable.ic_shop_fans
  )

  /**
   * The lookup is exact and case-sensitive; any key not in iconByModule gets
   * ic_shop_feature_default.
   */
  fun getIconRes(jumpModule: String): Int {
    return iconByModule[jumpModule] ?: R.drawable.ic_shop_feature_default
  }

  private fun openUrl(context: Context, url: String) {
    // If no activity can handle the VIEW intent, startActivity throws; the failure is caught and
    // reported with the feature-unavailable toast instead of crashing.
    runCatching {
      context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }.onFailure {
      ToastHelper.showToast(context, context.getString(R.string.feature_unavailable))
    }
  }

  fun navigate(context: Context, item: FeatureItem, shopCode: String) {
    // A true result means the customer-service helper handled this entry, so jumpType routing is
    // skipped.
    if (CustomerServiceHelper.openWorkWeChat(context, item.jumpModule)) return
    when (item.jumpType) {
      1 -> routeToModule(context, item.jumpModule, shopCode)
      // Unlike type 3, the URL leaves the app through an ACTION_VIEW intent.
      2 -> openUrl(context, item.jumpModule)
      3 -> CommonWebActivity.start(context, item.jumpModule, item.title)
      else -> ToastHelper.showToast(context, context.getString(R.string.feature_unavailable))
    }
  }

  private fun routeToModule(context: Context, jumpModule: String, shopCode: String) {
    // Each branch matches exact keys. Deposit and recharge both open ShopRechargeActivity and
    // differ only in the recharge type passed (3 versus 1). Rule-center opens
    // AppConfig.taskPublishAgreementUrl in the web view rather than a native screen. Only shop
    // management and publish-task use shopCode.
    when (jumpModule) {
      "android-shop-main-task-management", "shop/task-manage" ->
        context.startActivity(Intent(context, TaskManageActivity::class.java))
      "android-shop-main-shop-management", "shop/shop-manage" ->
        context.startActivity(
          Intent(context, ShopManagementActivity::class.java).apply {
            // Renaming this extra key requires the same change wherever ShopManagementActivity
            // reads it.
            putExtra("shop_code", shopCode)
          }
        )
      "android-shop-main-audit-center", "shop/audit-manage" ->
        context.startActivity(Intent(context, AuditCenterActivity::class.java))
      "android-shop-main-publish-task", "shop/publish-task" ->
        TaskCategorySelectActivity.launchForShop(context, shopCode)
      "android-shop-main-shop-deposit", "shop/deposit" ->
        ShopRechargeActivity.launchWithRechargeType(context, 3)
      "android-shop-main-shop-recharge" ->
        ShopRechargeActivity.launchWithRechargeType(context, 1)
      "android-shop-main-shop-withdraw" -> ShopWithdrawActivity.start(context)
      "android-shop-main-violation-appeal", "shop/violation-appeal" ->
        ViolationAppealListActivity.start(context)
      "android-shop-main-member-center" -> OpenMemberActivity.startOpenMemberActivity(context)
      "android-shop-main-rule-center", "shop/rule-center" ->
        CommonWebActivity.start(context, AppConfig.taskPublishAgreementUrl)
      "android-shop-main-report-center", "shop/report-center", "android-report-feedback" ->
        ReportFeedbackActivity.start(context)
      "android-shop-main-fans-management", "android-shop-main-fans-manage",
      "android-shop-main-my-fans", "android-my-main-my-funs", "android-shop-main-funs-management",
      "shop/fans-manage" ->
        FansManageActivity.launch(context)
      "android-shop-main-arbitration-management", "shop/arbitration-manage" ->
        context.startActivity(Intent(context, ArbitrationManageActivity::class.java))
      else -> {
        // Fallback for unlisted keys: a case-insensitive fans or funs substring, as in
        // android-Fans-list, still opens FansManageActivity.
        if (jumpModule.contains("fans", ignoreCase = true) ||
          jumpModule.contains("funs", ignoreCase = true)) {
          FansManageActivity.launch(context)
        } else {
          // All remaining keys end with the same toast used for unknown jumpType values.
          ToastHelper.showToast(context, context.getString(R.string.feature_unavailable))
        }
      }
    }
  }
}
