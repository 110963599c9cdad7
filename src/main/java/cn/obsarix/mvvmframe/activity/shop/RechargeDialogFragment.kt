/*
 * Dialog that lets the user pick a recharge amount and a payment type, and hands them back through
 * a callback without making any request. The amount comes from getAmount, where typed text takes
 * precedence over the selected preset (100, 500, 1000 or 2000 yuan). That amount drives both the
 * live price label and the final check. Picking a preset clears the text box so the preset takes
 * effect again. Confirming rejects a missing amount or one under 10, then invokes the callback
 * with the amount and payType and dismisses. The callback has to be set, normally through
 * newInstance, or the result is dropped.
 */
package cn.obsarix.mvvmframe.activity.shop

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.comlib.BaseLibraryDialogFragment
import cn.obsarix.comlib.DialogStyle
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.adapter.shop.AmountPresetAdapter
import cn.obsarix.mvvmframe.databinding.DialogRechargeBinding
import cn.obsarix.mvvmframe.viewmodels.EmptyViewModel
import app.util.showToast
import app.util.setThrottledClick as singleClick
import java.math.BigDecimal

/**
 * 充值金额选择弹窗。
 *
 * 职责：收集充值参数并返回给调用方，不在内部发起接口请求。
 */
class RechargeDialogFragment : BaseLibraryDialogFragment<DialogRechargeBinding, EmptyViewModel>() {

    companion object {
        fun newInstance(callback: (rechargeAmount: String, payType: Int) -> Unit): RechargeDialogFragment =
            RechargeDialogFragment().also { it.callback = callback }
    }
    override fun setContentView(): Int = R.layout.dialog_recharge

    /** 当前支付方式：1=支付宝，2=微信 */
    private var payType = 1

    /** 预设金额列表（整数，单位元） */
    private val amounts = listOf(100, 500, 1000, 2000)

    private val presetAdapter = AmountPresetAdapter()

    /** 确认充值回调：(金额字符串单位元, 支付方式) */
    var callback: ((rechargeAmount: String, payType: Int) -> Unit)? = null

    override fun onStart() {
        super.onStart()
        // The animation is set in onStart because the dialog's window exists by then.
        dialog?.window?.setWindowAnimations(DialogStyle.windowAnimation)
    }

    override fun initData() {
        // Converts 10dp to pixels; for example, a density of 3.0 gives 30px.
        val spacing = (10 * resources.displayMetrics.density).toInt()
        with(mBinding) {
            recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = presetAdapter
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Only items after the first get a left gap, so the first preset sits flush
                    // with the start.
                    if (parent.getChildAdapterPosition(view) > 0) outRect.left = spacing
                }
            })
        }
        presetAdapter.setData(amounts)
        // Preselects the first preset, so the label shows ￥100 before any input.
        presetAdapter.setSelectedPosition(0)
        updateAmountText()
    }

    override fun initListener() {
        with(mBinding) {
            ivClose.singleClick { dismiss() }

            presetAdapter.setOnItemClickListener { _, _, position ->
                presetAdapter.setSelectedPosition(position)
                // Clearing the text makes getAmount fall back to the newly selected preset.
                editText.setText("")
                updateAmountText()
            }

            editText.addTextChangedListener(object : android.text.TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: android.text.Editable?) = updateAmountText()
            })

            llAlipay.singleClick { selectPayType(1) }

            llWechat.singleClick { selectPayType(2) }

            btnConfirmRecharge.singleClick { confirm() }
        }
    }

    /**
     * 获取当前用户输入的充值金额。
     * 优先使用输入框内容，为空时返回预设选中项，均无则返回 null。
     */
    private fun getAmount(): BigDecimal? {
        // Unparseable text such as "1.2.3" returns null instead of falling back to the preset, so
        // the label shows ￥0 and confirm rejects it.
        val input = mBinding.editText.text.toString().trim()
        if (input.isNotEmpty()) {
            return try {
                BigDecimal(input)
            } catch (e: Exception) {
                null
            }
        }
        // Used only when the input is blank; if no preset is selected either, the result is null.
        return presetAdapter.getSelectedItem()?.let { BigDecimal(it) }
    }

    /**
     * 校验金额并触发回调，最终通过 [callback] 通知调用方充值参数。
     */
    private fun confirm() {
        val amountBigDecimal = getAmount()
        // The minimum is 10 inclusive and compared by value, so "10.00" passes and "9.99" fails.
        if (amountBigDecimal == null || amountBigDecimal < BigDecimal.TEN) {
            showToast(getString(R.string.recharge_min_amount_tip))
            return
        }
        // toPlainString avoids exponent notation; for example, input "1E+3" is sent as "1000".
        callback?.invoke(amountBigDecimal.toPlainString(), payType)
        dismiss()
    }

    private fun selectPayType(type: Int) {
        payType = type
        // Exactly one of the two indicators shows as checked, matching the type just stored.
        mBinding.secondImageView.setImageResource(if (type == 1) R.drawable.ic_pay_checked else R.drawable.ic_pay_unchecked)
        mBinding.thirdImageView.setImageResource(if (type == 2) R.drawable.ic_pay_checked else R.drawable.ic_pay_unchecked)
    }

    private fun updateAmountText() {
        val amount = getAmount()
        // The label mirrors getAmount; for example, input "50.5" shows ￥50.5.
        mBinding.secondTextView.text = if (amount != null) {
            "￥${amount.toPlainString()}"
        } else {
            "￥0"
        }
    }

}
