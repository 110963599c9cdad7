/*
 * Passes a QR URL and target package to saveAndLaunch on the activity's QR countdown coordinator.
 */
package cn.obsarix.mvvmframe.activity.cpa

internal class QrCountdownStarter(private val activity: CpaTaskDetailActivity) : (String, String) -> Unit {
    override fun invoke(qrUrl: String, targetPackage: String) {
        activity.qrCountdownCoordinator.saveAndLaunch(qrUrl, targetPackage)
    }
}
