/*
 * Reports click, close and skip events of strategy-driven slots to AdMediationReporter, passing
 * the strategy's location as fallbackAdCode; shown and failed events keep AdListener's empty
 * defaults.
 */
package ad.placement

/**
 * 传统广告位内部 reporter listener。
 */
class LoggingAdListener(private val location: String) : AdListener {
    override fun onAdClicked(slotId: String, adCode: String) {
        AdMediationReporter.reportSlotStep5(slotId = slotId, adCode = adCode, fallbackAdCode = location)
    }

    override fun onAdClosed(slotId: String, adCode: String) {
        AdMediationReporter.reportSlotStep1(slotId = slotId, adCode = adCode, fallbackAdCode = location)
    }

    override fun onAdSkipped(slotId: String, adCode: String) {
        AdMediationReporter.reportSlotStep3(slotId = slotId, adCode = adCode, fallbackAdCode = location)
    }
}
