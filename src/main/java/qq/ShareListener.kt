package qq

/**
 * QQ 分享结果回调。
 */
interface ShareListener {
    fun onError(response: ShareError?)

    fun onWarning(errorCode: Int)
}
