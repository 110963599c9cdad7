/*
 * Passes each of the five callbacks to two listeners with identical arguments, always first and
 * then second; combineListeners puts the reporting listener first and the caller's listener
 * second.
 */
package ad.placement

/**
 * 组合 listener：内部 reporter 先执行，业务侧 listener 后执行。
 */
class CompositeAdListener(
    private val first: AdListener,
    private val second: AdListener
) : AdListener {
    override fun onAdShown(slotId: String, adCode: String) {
        // If first throws, second is not called for that event.
        first.onAdShown(slotId, adCode)
        second.onAdShown(slotId, adCode)
    }

    override fun onAdClicked(slotId: String, adCode: String) {
        first.onAdClicked(slotId, adCode)
        second.onAdClicked(slotId, adCode)
    }

    override fun onAdFailed(slotId: String, adCode: String, errorCode: Int, errorMessage: String?) {
        first.onAdFailed(slotId, adCode, errorCode, errorMessage)
        second.onAdFailed(slotId, adCode, errorCode, errorMessage)
    }

    override fun onAdClosed(slotId: String, adCode: String) {
        first.onAdClosed(slotId, adCode)
        second.onAdClosed(slotId, adCode)
    }

    override fun onAdSkipped(slotId: String, adCode: String) {
        first.onAdSkipped(slotId, adCode)
        second.onAdSkipped(slotId, adCode)
    }
}
