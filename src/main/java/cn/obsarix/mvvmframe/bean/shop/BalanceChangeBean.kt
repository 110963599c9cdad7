package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 余额变动列表项
 */
data class BalanceChangeBean(
    @SerializedName("id") val id: Int = 0,
    @SerializedName(value = "balance_type", alternate = ["amount_type"]) val balanceType: Int = 0, // 变动余额类型
    @SerializedName("change_type") val changeType: Int = 0, // 变动类型
    @SerializedName(value = "change_type_name", alternate = ["changeTypeName"]) val changeTypeName: String = "", // 变动类型名
    @SerializedName("amount") val amount: String = "0.00", // 变动数值
    @SerializedName(value = "direction", alternate = ["amount_flow_type"]) val direction: Int = 1, // 流水方向
    @SerializedName(value = "amount_type_name", alternate = ["balance_type_name"]) val amountTypeName: String = "", // 余额类型名
    @SerializedName(value = "before_balance", alternate = ["balance_before"]) val beforeBalance: String = "0.00", // 变动前余额
    @SerializedName(value = "after_balance", alternate = ["balance_after"]) val afterBalance: String = "0.00", // 变动后余额
    @SerializedName("related_business") val relatedBusiness: String = "", // 关联业务
    @SerializedName("remark") val remark: String = "", // 备注
    @SerializedName("shop_code") val shopCode: String = "", // 商店码
    @SerializedName("create_time") val createTime: String = "", // 余额变动时间
    @SerializedName("ip") val ip: String = "" // IP
)
