package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 流水信息（仲裁专用Wrapper）
 */
data class ArbitrationRecord(
    @SerializedName("recordId")
    val recordId: Int = 0,
    
    @SerializedName("userId")
    val userId: Int = 0,
    
    @SerializedName("nickname")
    val nickname: String = "",
    
    @SerializedName("avatar")
    val avatar: String = "",
    
    @SerializedName("execMainStatus")
    val execMainStatus: Int = 0,
    
    @SerializedName("execMainStatusName")
    val execMainStatusName: String = "",
    
    @SerializedName("execSubStatus")
    val execSubStatus: Int = 0,
    
    @SerializedName("execSubStatusName")
    val execSubStatusName: String = "",
    
    @SerializedName("taskId")
    val taskId: Int = 0,
    
    @SerializedName("taskName")
    val taskName: String = "",
    
    @SerializedName("itemId")
    val itemId: Int = 0,
    
    @SerializedName("rewardAmount")
    val rewardAmount: Double = 0.0,
    
    @SerializedName("rewardUnit")
    val rewardUnit: Int = 1,
    
    @SerializedName("rewardUnitName")
    val rewardUnitName: String = "",
    
    @SerializedName("execStartTime")
    val execStartTime: Long? = null,
    
    @SerializedName("submitTime")
    val submitTime: Long? = null,
    
    @SerializedName("duration")
    val duration: Long? = null,
    
    @SerializedName("stepInfo")
    val stepInfo: List<TaskProcessStepInfo> = emptyList(),
    
    @SerializedName("operationButtons")
    val operationButtons: List<ArbitrationOperationButton> = emptyList()
)
