/*
 * Carries eight required string values together; with no defaults, each one must be supplied when
 * an instance is built.
 */
package cn.obsarix.mvvmframe.bean.shop

data class PropCenterBuyWechatPayParams(
    val appId: String,
    val partnerId: String,
    val prepayId: String,
    val timeStamp: String,
    val nonceStr: String,
    val packageValue: String,
    val signType: String,
    val paySign: String
)
