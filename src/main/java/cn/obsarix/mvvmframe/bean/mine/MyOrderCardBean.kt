package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * @des 我的订单卡片数据模型
 */
data class MyOrderCardBean(
    @SerializedName("adItem") val adItem: MyOrderAdItem = MyOrderAdItem(),
    @SerializedName("adItemAppRelationList") val appRelationList: List<MyOrderAppRelation> = emptyList(),
    @SerializedName("taskList") val taskList: List<MyOrderTaskItem> = emptyList()
)
