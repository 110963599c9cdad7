package toast

/**
 * Toast 显示策略：IMMEDIATELY 新消息立即替换正在显示的，QUEUE 排在后面依次显示
 */
class ShowStrategy(val type: Int) {
    companion object {
        const val IMMEDIATELY = 0
        const val QUEUE = 1
    }
}
