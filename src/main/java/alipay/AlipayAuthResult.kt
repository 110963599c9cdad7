/*
 * Outcome of one Alipay authorization; AlipayHelper sets authCode and userId only on success.
 */
package alipay

data class AlipayAuthResult(
    val isSuccess: Boolean,
    val authCode: String? = null,
    val userId: String? = null,
    val isCancelled: Boolean = false,
    val errorMsg: String? = null
)
