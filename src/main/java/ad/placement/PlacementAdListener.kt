/*
 * Reports click, close and skip events of runtime placements to AdMediationReporter with the
 * Placement built in createPlacementListener; slotId is not used, and shown and failed events keep
 * the empty defaults.
 */
package ad.placement

/**
 * runtime 广告位 reporter listener。
 */
internal class PlacementAdListener(private val placement: AdMediationReporter.Placement) : AdListener {
    override fun onAdClicked(slotId: String, adCode: String) {
        AdMediationReporter.reportPlacementStep5(placement = placement, adCode = adCode)
    }

    override fun onAdClosed(slotId: String, adCode: String) {
        AdMediationReporter.reportPlacementStep1(placement = placement, adCode = adCode)
    }

    override fun onAdSkipped(slotId: String, adCode: String) {
        AdMediationReporter.reportPlacementStep3(placement = placement, adCode = adCode)
    }
}
