package mock

import cn.obsarix.mvvmframe.bean.withdraw.WithdrawInfoBean
import cn.obsarix.mvvmframe.bean.withdraw.WithdrawRecordBean

/**
 * 提现页演示数据（仅演示模式使用）
 */
object MockWithdrawData {

    fun withdrawInfo(): WithdrawInfoBean = WithdrawInfoBean(
        walletBalance = "128.50",
        fixedWithdrawAmountList = listOf("10", "50", "100")
    )

    fun withdrawRecords(): List<WithdrawRecordBean> = listOf(
        WithdrawRecordBean(
            withdrawId = 1L,
            withdrawNo = "W202601150001",
            withdrawAmount = "50.00",
            serviceFee = "1.50",
            actualReceiveAmount = "48.50",
            withdrawTypeName = "支付宝",
            withdrawStatusDesc = "审核中",
            applyTime = "2026-01-15 12:30:00"
        )
    )
}
