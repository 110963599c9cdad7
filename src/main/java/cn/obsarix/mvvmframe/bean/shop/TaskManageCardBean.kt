package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * mainTask throws NoSuchElementException when taskList is empty, so check the list before reading
 * it.
 */
data class TaskManageCardBean(
    @SerializedName("adItem") val adItem: TaskManageAdItem = TaskManageAdItem(),
    @SerializedName("adItemAppRelationList") val adItemAppRelationList: List<TaskManageAppRelation> = emptyList(),
    @SerializedName("taskList") val taskList: List<TaskManageTaskBean> = emptyList(),
) {
    // The task of type 1, or else the first task in the list
    val mainTask: TaskManageTaskBean
        get() = taskList.firstOrNull { it.taskType == 1 } ?: taskList.first()
}
