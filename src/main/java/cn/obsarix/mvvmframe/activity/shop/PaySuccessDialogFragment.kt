/*
 * Shows a confirmation dialog whose text holds the order number and the paid amount, and closes it
 * when confirm is pressed.
 */
package cn.obsarix.mvvmframe.activity.shop

import app.util.setThrottledClick
import cn.obsarix.comlib.BaseLibraryDialogFragment
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.databinding.DialogPaySuccessBinding
import cn.obsarix.mvvmframe.viewmodels.EmptyViewModel

/**
 * 支付成功弹窗。
 */
class PaySuccessDialogFragment :
    BaseLibraryDialogFragment<DialogPaySuccessBinding, EmptyViewModel>() {
    companion object {
        /**
         * Assigns the values to the new instance's fields, which initData reads when it fills the
         * text.
         */
        fun newInstance(orderNo: String, payAmount: String): PaySuccessDialogFragment =
            PaySuccessDialogFragment().also {
                it.orderNo = orderNo
                it.payAmount = payAmount
            }
    }

    var orderNo: String = ""

    var payAmount: String = ""

    override fun setContentView() = R.layout.dialog_pay_success

    override fun initData() {
        // orderNo and payAmount fill the string's format arguments in that order; both stay empty
        // if the fields were never set.
        mBinding.secondTextView.text = getString(R.string.pay_success_content, orderNo, payAmount)
    }

    override fun initListener() {
        // 点击确定按钮关闭弹窗
        mBinding.btnConfirm.setThrottledClick { dismiss() }
    }
}
