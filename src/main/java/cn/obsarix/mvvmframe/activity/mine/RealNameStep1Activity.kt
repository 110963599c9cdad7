package cn.obsarix.mvvmframe.activity.mine

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.util.setThrottledClick
import app.util.showToast
import cn.obsarix.comlib.BaseLibraryActivity
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.config.status.ResultState
import cn.obsarix.mvvmframe.databinding.ActivityRealnameStep1Binding
import cn.obsarix.mvvmframe.viewmodels.RealNameViewModel
import kotlinx.coroutines.launch

/**
 * 实名认证第一步：手机号 + 短信验证码校验，通过后进入第二步
 */
class RealNameStep1Activity : BaseLibraryActivity<ActivityRealnameStep1Binding, RealNameViewModel>() {

    companion object {
        private const val EXTRA_MOBILE = "mobile"
        private const val EXTRA_SOURCE = "source"

        fun start(context: Context, mobile: String, source: String) {
            val intent = Intent(context, RealNameStep1Activity::class.java)
            intent.putExtra(EXTRA_MOBILE, mobile)
            intent.putExtra(EXTRA_SOURCE, source)
            context.startActivity(intent)
        }
    }

    /** 来源，透传给第二步与结果页 */
    var source: String = "source_unknown"
        private set

    override fun setContentView(): Int = R.layout.activity_realname_step1

    override fun initData() {
        setStatusBarStyle(false)
        source = intent.getStringExtra(EXTRA_SOURCE).orEmpty().ifBlank { "source_unknown" }
        mBinding.titleView.setTitle("实名认证")
        mBinding.etPhone.setText(intent.getStringExtra(EXTRA_MOBILE).orEmpty())
    }

    override fun initListener() {
        mBinding.btnSendSms.setOnClickListener {
            if (mBinding.btnSendSms.isCounting()) return@setOnClickListener
            val phone = mBinding.etPhone.text.toString().trim()
            if (!phone.matches(Regex("^1\\d{10}$"))) {
                showToast("请输入正确的手机号")
                return@setOnClickListener
            }
            mViewModel.sendSmsCode(phone)
        }
        mBinding.tvConfirm.setThrottledClick {
            mViewModel.verifyCode(
                mBinding.etPhone.text.toString().trim(),
                mBinding.etSmsCode.text.toString().trim()
            )
        }
    }

    override fun registerNecessaryObserver() {
        super.registerNecessaryObserver()
        lifecycleScope.launch {
            mViewModel.sendCodeResult.collect { state ->
                when (state) {
                    is ResultState.Success -> SendCodeSuccessHandler(this@RealNameStep1Activity, state).invoke(state.data)
                    is ResultState.Error -> SendCodeErrorHandler(this@RealNameStep1Activity).invoke(state.error)
                    else -> Unit
                }
            }
        }
        lifecycleScope.launch {
            mViewModel.verifyCodeResult.collect { state ->
                when (state) {
                    is ResultState.Success -> NextStepHandler(this@RealNameStep1Activity).invoke(state.data)
                    is ResultState.Error -> VerifyErrorHandler(this@RealNameStep1Activity).invoke(state.error)
                    else -> Unit
                }
            }
        }
    }

    /** 验证码发送成功后开始倒计时 */
    fun startCountDown() {
        mBinding.btnSendSms.startCounting()
    }
}
