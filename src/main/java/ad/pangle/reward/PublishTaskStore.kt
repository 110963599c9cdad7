/*
 * Singleton that holds one task-publishing session: the selection, the item and task ids, the
 * entity, the last applied flow, and caches of sub-task forms and step configs keyed by taskId.
 * resetWithSelection or reset starts a session and wipes the rest. applyFlow then fills the
 * session from a server flow. Form and step getters return copies, so edits only take effect once
 * they are put back.
 */
package ad.pangle.reward

import cn.obsarix.mvvmframe.bean.shop.PublishTaskFlowResponse
import cn.obsarix.mvvmframe.bean.shop.PublishTaskSelection
import cn.obsarix.mvvmframe.bean.shop.StepConfigData
import cn.obsarix.mvvmframe.bean.shop.SubTaskFormData
import cn.obsarix.mvvmframe.bean.shop.toStepConfigData
import cn.obsarix.mvvmframe.bean.shop.toSubTaskFormData

object PublishTaskStore {

    internal var selection: PublishTaskSelection? = null

    internal var itemId: Int = 0

    private var itemTitle: String = ""

    internal var taskId: Int = 0

    private var entityId: Int = 0

    private var entityName: String = ""

    private var flow: PublishTaskFlowResponse? = null

    /** 各子任务表单缓存（按 taskId） */
    private val formsByTaskId = mutableMapOf<Int, SubTaskFormData>()

    /** 各子任务步骤配置缓存（按 taskId） */
    private val stepsByTaskId = mutableMapOf<Int, List<StepConfigData>>()

    /**
     * Starts from a selection. Ids go to 0 and titles to empty, meaning unset, and both caches are
     * cleared.
     */
    fun resetWithSelection(selection: PublishTaskSelection) {
        this.selection = selection
        itemId = 0
        itemTitle = ""
        taskId = 0
        entityId = 0
        entityName = ""
        flow = null
        formsByTaskId.clear()
        stepsByTaskId.clear()
    }

    /**
     * Starts from known ids instead, dropping the selection and all other state.
     */
    fun reset(itemId: Int, taskId: Int) {
        this.selection= null
        this.itemId = itemId
        itemTitle = ""
        this.taskId = taskId
        entityId = 0
        entityName = ""
        flow = null
        formsByTaskId.clear()
        stepsByTaskId.clear()
    }

    fun setEntity(entityId: Int, entityName: String) {
        // Non-positive ids are stored as 0, e.g. -3 becomes 0.
        this.entityId = entityId.takeIf { it > 0 } ?: 0
        this.entityName = entityName
    }

    fun getSelection(): PublishTaskSelection? = selection

    fun setSelectionValue(selection: PublishTaskSelection?) {
        this.selection = selection
    }

    fun getItemId(): Int = itemId

    fun getItemTitle(): String = itemTitle

    fun setItemTitle(itemTitle: String) {
        this.itemTitle = itemTitle
    }

    fun getTaskId(): Int = taskId

    fun getEntityName(): String = entityName

    fun updateItemAndTask(itemId: Int, taskId: Int) {
        // Only positive values overwrite, so updateItemAndTask(0, 7) keeps itemId and sets taskId
        // to 7.
        if (itemId > 0) this.itemId = itemId
        if (taskId > 0) this.taskId = taskId
    }

    fun setTaskId(taskId: Int) {
        this.taskId = taskId
    }

    fun getSubTaskForm(taskId: Int): SubTaskFormData {
        // Hands out copy() of the cached form; an unknown taskId yields a new form carrying only
        // that id.
        return formsByTaskId[taskId]?.copy() ?: SubTaskFormData(taskId = taskId)
    }

    fun putSubTaskForm(taskId: Int, form: SubTaskFormData) {
        formsByTaskId[taskId] = form.copy(taskId = taskId)
    }

    fun removeSubTaskForm(taskId: Int) {
        formsByTaskId.remove(taskId)
    }

    fun getStepConfigs(taskId: Int): List<StepConfigData> {
        // Each step is rebuilt with copied collectFields entries and new example path and flag
        // lists, so callers can edit the result without touching the cache; an unknown taskId
        // gives an empty list.
        return stepsByTaskId[taskId]?.map { it.copy(collectFields = it.collectFields.map { f -> f.copy() }.toMutableList(), exampleImagePaths = it.exampleImagePaths.toMutableList(), exampleUploadRequiredFlags = it.exampleUploadRequiredFlags.toMutableList()) }?.toMutableList() ?: mutableListOf()
    }

    fun putStepConfigs(taskId: Int, steps: List<StepConfigData>) {
        stepsByTaskId[taskId] = steps.map { it.copy(collectFields = it.collectFields.map { f -> f.copy() }.toMutableList(), exampleImagePaths = it.exampleImagePaths.toMutableList(), exampleUploadRequiredFlags = it.exampleUploadRequiredFlags.toMutableList()) }.toMutableList()
    }

    /** 应用 flow，并用其中的数据填充各子任务表单与步骤配置。 */
    fun applyFlow(flow: PublishTaskFlowResponse) {
        this.flow = flow
        itemId = flow.adItem.itemId
        itemTitle = flow.adItem.itemTitle
        // The entity is the first with a positive id; with none, id is 0 and name empty.
        val first = flow.adItem.entitys.firstOrNull { it.entityId > 0 }
        entityId = first?.entityId ?: 0
        entityName = first?.entityName ?: ""
        if (flow.taskList.isNotEmpty()) {
            // 当前 taskId 未设置或不在 taskList 中时，改用第一个子任务
            if (taskId == 0 || flow.taskList.none { it.taskId == taskId }) {
                // An empty taskList changes nothing here; otherwise taskId 5 with tasks 3 and 8
                // becomes 3.
                taskId = flow.taskList.first().taskId
            }
            flow.taskList.forEach { task ->
                formsByTaskId[task.taskId] = formsByTaskId[task.taskId] ?: task.toSubTaskFormData()
                stepsByTaskId[task.taskId] = stepsByTaskId[task.taskId] ?: task.stepList.map { it.toStepConfigData() }.toMutableList()
            }
        }
    }
}
