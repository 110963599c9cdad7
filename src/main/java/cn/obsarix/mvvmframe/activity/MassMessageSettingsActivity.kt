/*
 * Screen for setting up a mass message: the user picks an audience and a send time through
 * dialogs, types a recipient count, and sees fee figures held by the view model. Clicks and text
 * edits write into the view model's observable values, and the observers set up in observeFee push
 * those values back into the views. Paying checks audience, then count, then time, and then opens
 * a payment-method dialog. The chosen method ends in a status toast and the screen closing.
 */
package cn.obsarix.mvvmframe.activity

import alipay.WeChatManager
import android.text.Editable
import android.text.TextWatcher
import app.util.showToast
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.shop.PaymentMethodDialog
import cn.obsarix.mvvmframe.activity.shop.ShopRechargeActivity
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.databinding.ActivityMassMessageSettingsBinding
import cn.obsarix.mvvmframe.dialog.SelectSendTimeDialog
import cn.obsarix.mvvmframe.dialog.SelectTargetAudienceDialog
import cn.obsarix.mvvmframe.viewmodels.MassMessageSettingsViewModel
import cn.obsarix.mvvmframe.widgets.TitleView
import viewmodel.observe

class MassMessageSettingsActivity : BaseActivity<ActivityMassMessageSettingsBinding, MassMessageSettingsViewModel>() {

    override fun setContentView(): Int = R.layout.activity_mass_message_settings

    override fun initData() {
        setStatusBarStyle(false)
        setupTitleBar()
        setupListeners()
        observeFee()
    }

    private fun setupTitleBar() {
        mBinding.titleView.setTitleListner(object : TitleView.TitleListener {
            override fun onLeftClick() {
                finish()
            }
        })
    }

    private fun setupListeners() {
        // 选择目标受众
        mBinding.audienceButton.setOnClickListener {
            showAudienceDialog()
        }

        // 选择发送时间
        mBinding.timeButton.setOnClickListener {
            showTimeDialog()
        }

        // 自动统计人数
        mBinding.autoCountButton.setOnClickListener {
            mViewModel.autoCountPeople()
        }

        // 返回
        mBinding.backButton.setOnClickListener {
            finish()
        }

        // 支付按钮
        mBinding.payButton.setOnClickListener {
            validateAndPay()
        }

        // 充值
        mBinding.rechargeButton.setOnClickListener {
            ShopRechargeActivity.launchWithRechargeType(this, 1)
        }

        // 群发人数输入
        mBinding.sendCountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Blank or non-numeric input, such as "abc" or an emptied field, becomes 0, which
                // validateAndPay later rejects.
                val count = s.toString().toIntOrNull() ?: 0
                mViewModel.sendCount.value = count
                // Each edit both stores the parsed count and passes it to updateFee, so the fee
                // observers below can follow the typed value.
                mViewModel.updateFee(count)
            }
        })
    }

    private fun observeFee() {
        observe(mViewModel.feePeople) { 
            mBinding.feePeopleText.text = getString(R.string.mass_message_fee_people, it.toString())
        }
        observe(mViewModel.feeUnits) { 
            mBinding.feeUnitsText.text = getString(R.string.mass_message_fee_units, it.toString())
        }
        observe(mViewModel.feeAmount) { 
            mBinding.feeAmountText.text = getString(R.string.mass_message_fee_amount, it.toString())
        }
        observe(mViewModel.sendCount) { count ->
            if (mBinding.sendCountInput.text.toString() != count.toString() && count > 0) {
                // Rewrite the field only when it differs from the stored count and that count is
                // positive. Typing "5" stores 5, which already matches the text, so
                // afterTextChanged does not re-enter. A count of 0 leaves a cleared field empty
                // instead of forcing "0" into it.
                mBinding.sendCountInput.setText(count.toString())
                // Moves the cursor to the end after a programmatic setText.
                mBinding.sendCountInput.setSelection(mBinding.sendCountInput.text.length)
            }
        }
        observe(mViewModel.audienceText) { mBinding.audienceText.text = it }
        observe(mViewModel.sendTimeText) { mBinding.sendTimeText.text = it }
    }

    private fun showAudienceDialog() {
        val dialog = SelectTargetAudienceDialog.newInstance(mViewModel.selectedAudienceIndex.value)
        dialog.onConfirm = { index, text ->
            mViewModel.selectedAudienceIndex.value = index
            mViewModel.audienceText.value = text
        }
        dialog.show(supportFragmentManager, "audience")
    }

    private fun showTimeDialog() {
        val dialog = SelectSendTimeDialog.newInstance(mViewModel.sendTimeText.value)
        // Sets the text view directly as well as through the sendTimeText observer.
        dialog.onTimeSelected = { text ->
            mViewModel.sendTimeText.value = text
            mBinding.sendTimeText.text = text
        }
        dialog.show(supportFragmentManager, "time")
    }

    private fun validateAndPay() {
        // An index below 0 counts as no audience chosen.
        if (mViewModel.selectedAudienceIndex.value < 0) {
            showToast(getString(R.string.mass_message_select_audience))
            return
        }
        if (mViewModel.sendCount.value <= 0) {
            showToast(getString(R.string.mass_message_enter_send_count))
            return
        }
        // An empty time text means no send time has been picked yet.
        if (mViewModel.sendTimeText.value.isEmpty()) {
            showToast(getString(R.string.mass_message_select_send_time))
            return
        }

        // 显示支付方式选择弹窗
        showPaymentMethodDialog()
    }

    private fun showPaymentMethodDialog() {
        val amount = mViewModel.feeAmount.value
        // A negative fee is shown as 0 in the dialog.
        PaymentMethodDialog.showWithDefaults(
            this,
            amount.coerceAtLeast(0).toString()
        ) { paymentMethod ->
            val payType = if (paymentMethod == "alipay") 1 else 2
            // 检测支付方式对应的平台是否安装
            if (payType == 2 && !WeChatManager.isWxInstalled()) {
                showToast("请先安装微信")
                // Only pay type 2 needs WeChat. Returning from the lambda keeps this screen open
                // and submits nothing.
                return@showWithDefaults
            }
            submitMassMessage(payType)
        }
    }

    /**
     * Only shows a status message and closes the screen. Pay type 1 gets the Alipay message and
     * any other value gets the WeChat one.
     */
    private fun submitMassMessage(payType: Int) {
        val msg = if (payType == 1) {
            "已提交，等待支付宝支付"
        } else {
            "已提交，等待微信支付"
        }
        showToast(msg)
        finish()
    }
}
