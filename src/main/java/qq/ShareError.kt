package qq

/**
 * QQ 分享失败信息。
 */
class ShareError(val errorMessage: String?)
