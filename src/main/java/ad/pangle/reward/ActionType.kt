package ad.pangle.reward

/**
 * CPA 任务底部按钮动作
 */
enum class ActionType {
    START,
    DOWNLOAD,
    INSTALL,
    OPEN,
    INSTALL_APP_STORE,
    OPEN_APP_STORE,
    ASO_SKIP_TO_OPEN,
    ASO_SKIP_TO_OPEN_STORE,
    UNINSTALL,
    SUBMIT,
    WAIT_AUDIT,
    CLAIM_REWARD,
    COMPLETED,
    FAILED,
    CONFIRM_FAILURE,
    APPLY_ARBITRATION,
    ARBITRATION_CHAT,
    EXPIRED,
    TIMEOUT,
    GAVE_UP
}
