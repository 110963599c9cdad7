package task

/**
 * 暂停、下线前先预览的任务操作
 */
enum class TaskPreActionType {
    PauseItem,
    PauseTask,
    OfflineItem
}
