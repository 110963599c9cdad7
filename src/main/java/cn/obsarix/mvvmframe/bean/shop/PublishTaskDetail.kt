package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

//发布任务详情
data class PublishTaskDetail(
    @SerializedName("itemId")
    val itemId: Int=0,
    @SerializedName("taskId")
    val taskId: Int=0,
    @SerializedName("taskLayer")
    val taskLayer: Int=0,
    @SerializedName("tabName")
    val tabName: String="",
    @SerializedName("taskName")
    val taskName: String="",
    @SerializedName("taskType")
    val taskType: Int=0,
    @SerializedName("rewardAmount")
    val rewardAmount: String="0",
    @SerializedName("rewardUnit")
    val rewardUnit: Int=0,
    @SerializedName("auditCycle")
    val auditCycle: Int=0,
    @SerializedName("taskQuantityType")
    val taskQuantityType: Int=1,
    @SerializedName("taskQuantity")
    val taskQuantity: Int=0,
    @SerializedName("taskDesc")
    val taskDesc: String="",
    @SerializedName("taskTips")
    val taskTips: String="",
    @SerializedName("limitTimeType")
    val limitTimeType: Int=0,
    @SerializedName("deliverySpeed")
    val deliverySpeed: Int=2,
    @SerializedName("mainStatus")
    val mainStatus: Int=0,
    @SerializedName("subStatus")
    val subStatus: Int=0,
    @SerializedName("onDays")
    val onDays: Int=1,
    @SerializedName("onTimes")
    val onTimes: Int=1,
    @SerializedName("stepList")
    val stepList: List<PublishTaskStepDetail> = emptyList()
)
