package ad.pangle.reward

/**
 * 下载类任务的本地步骤
 */
enum class StepType {
    INSTALL_APP_STORE,
    OPEN_APP_STORE,
    DOWNLOAD,
    INSTALL,
    OPEN
}
