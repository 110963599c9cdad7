/*
 * One entry of the progress response list, grouping an ad item with its linked apps and tasks;
 * absent keys give empty defaults.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class TaskProcessCenterCard(
    @SerializedName("adItem") val adItem: TaskProcessCenterAdItem = TaskProcessCenterAdItem(),
    @SerializedName("adItemAppRelationList") val adItemAppRelationList: List<TaskProcessCenterAppRelation> = emptyList(),
    @SerializedName("taskList") val taskList: List<TaskProcessCenterTask> = emptyList()
)
