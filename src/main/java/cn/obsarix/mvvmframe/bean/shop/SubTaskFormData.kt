package cn.obsarix.mvvmframe.bean.shop

//创建时录入的数据
data class SubTaskFormData (
    var taskId: Int = 0,
    var tabName: String = "",
    var taskTypeLabelNo: Int = 1,
    var dayNumber: String = "",
    var taskName: String = "",
    var taskDesc: String = "",
    var taskTips: String = "",
    //单号复购次数
    var limitTimeTypeIndex: Int = -1,
    var limitTimeTypeLabel: String = "",
    var limitTimeTypeValue: Int = 0,
    //复购周期：天
    var reviewCycleIndex: Int = -1,
    var reviewCycleLabel: String = "",
    var reviewCycleValue: Int = 0,
    //写入数据
    var unitPrice: Double = 0.0,
    var quantity: Int = 0
)
