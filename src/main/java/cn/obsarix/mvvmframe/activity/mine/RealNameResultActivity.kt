/*
 * Shows the outcome of a real-name check and routes the user onward by a source string carried in
 * the launching Intent. start packs the success flag, failure text and source into extras;
 * initData reads them back, sets the icon and texts for the success or failure case, and wires the
 * action button and both back paths. Back from the title bar or the system reopens a known source
 * screen and then finishes; the action button either moves toward withdrawal or restarts the
 * check.
 */
package cn.obsarix.mvvmframe.activity.mine

import android.content.Context
import android.content.Intent
import androidx.activity.addCallback
import cn.obsarix.comlib.BaseLibraryActivity
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.AccountSettingActivity
import cn.obsarix.mvvmframe.activity.shop.ShopWithdrawActivity
import cn.obsarix.mvvmframe.databinding.ActivityRealnameResultBinding
import cn.obsarix.mvvmframe.viewmodels.EmptyViewModel
import cn.obsarix.mvvmframe.widgets.TitleView
import ad.pangle.reward.RealNameAuthHelper
import app.util.setThrottledClick

class RealNameResultActivity : BaseLibraryActivity<ActivityRealnameResultBinding, EmptyViewModel>() {

    companion object {
        private const val EXTRA_SUCCESS = "is_success"
        private const val EXTRA_FAIL_MESSAGE = "fail_message"
        private const val EXTRA_SOURCE = "source"

        fun start(context: Context, isSuccess: Boolean, failMessage: String, source: String) {
            val intent = Intent(context, RealNameResultActivity::class.java).apply {
                putExtra(EXTRA_SUCCESS, isSuccess)
                putExtra(EXTRA_FAIL_MESSAGE, failMessage)
                putExtra(EXTRA_SOURCE, source)
            }
            context.startActivity(intent)
        }
    }

    override fun setContentView(): Int = R.layout.O

    override fun initData() {

        setStatusBarStyle(false)

        val isSuccess = intent.getBooleanExtra(EXTRA_SUCCESS, false)
        // Missing extras become empty strings; a missing or blank source becomes source_unknown,
        // which matches no branch in navigateBackToSource, so back then just finishes.
        val failMessage = intent.getStringExtra(EXTRA_FAIL_MESSAGE).orEmpty()
        val source = intent.getStringExtra(EXTRA_SOURCE).orEmpty().ifBlank { "source_unknown" }

        // 标题栏返回与系统返回都按本次的 source 回到来源页
        val capturedSource = source

        mBinding.titleBar.setTitleListner(object : TitleView.TitleListener {
            override fun onLeftClick() = navigateBackToSource(capturedSource)
            override fun onRightClick() {}
        })
        // Bound to this activity's lifecycle, the callback takes over system back so it follows
        // the same route as the title bar's left button.
        onBackPressedDispatcher.addCallback(this) { navigateBackToSource(capturedSource) }

        if (isSuccess) {
            mBinding.iconImage.setImageResource(R.drawable.x1)
            mBinding.secondaryText.text = getString(R.string.R3)
            mBinding.tvAction.text = getString(R.string.N0)
        } else {
            mBinding.iconImage.setImageResource(R.drawable.w1)
            // A blank failure message falls back to a string resource.
            mBinding.secondaryText.text = failMessage.ifBlank { getString(R.string.Q3) }
            mBinding.tvAction.text = getString(R.string.P0)
        }

        mBinding.tvAction.setThrottledClick {
            if (isSuccess) {
                // 成功 → 按来源前往提现页
                navigateToWithdrawBySource(capturedSource)
            } else {
                // Failure retries the check with the same source; the trailing lambda finishes
                // this screen whenever the helper invokes it.
                RealNameAuthHelper.startRealNameCheck(this, source = capturedSource) {
                    finish()
                }
            }
        }
    }

    private fun navigateBackToSource(source: String) {
        // CLEAR_TOP with SINGLE_TOP brings an existing instance of the source screen forward and
        // drops screens above it rather than stacking a new copy.
        when (source) {
            "source_shop_withdraw" -> {
                val intent = Intent(this, ShopWithdrawActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
                startActivity(intent)
            }
            "source_account_setting" -> {
                val intent = Intent(this, AccountSettingActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
                startActivity(intent)
            }
            "source_withdraw_center" -> {
                val intent = Intent(this, WithdrawCenterActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
                startActivity(intent)
            }
        }
        finish()
    }

    private fun navigateToWithdrawBySource(source: String) {
        // Both withdraw sources only finish, so the screen below shows again; any other source,
        // such as source_account_setting, launches WithdrawCenter first.
        if (source == "source_withdraw_center" || source == "source_shop_withdraw") {
            // 来自提现页：直接关闭，回到下层的提现页
            finish()
            return
        }
        // 其他来源 → 跳转 WithdrawCenter
        WithdrawCenterActivity.launch(this)
        finish()
    }
}
