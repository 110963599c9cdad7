/*
 * Sets the activity's pending claim-popup-result and popup-report-exit flags to true when invoked.
 */
package cn.obsarix.mvvmframe.activity.cpa

internal class ClaimPendingMarker(private val activity: CpaTaskDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.pendingClaimPopupResult = true
        activity.pendingPopupReportExit = true
    }
}
