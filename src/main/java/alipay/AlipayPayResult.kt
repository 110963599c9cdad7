/*
 * Outcome of one Alipay payment; isPending and isCancelled distinguish non-final and user-aborted
 * results while isSuccess stays false.
 */
package alipay

data class AlipayPayResult(
    val isSuccess: Boolean,
    val resultStatus: String? = null,
    val result: String? = null,
    val memo: String? = null,
    val isCancelled: Boolean = false,
    val isPending: Boolean = false,
    val errorMsg: String? = null
)
