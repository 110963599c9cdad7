/*
 * Opens real-name step two with step one's source, then finishes step one.
 */
package cn.obsarix.mvvmframe.activity.mine

internal class NextStepHandler(
    private val activity: RealNameStep1Activity
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        RealNameStep2Activity.start(activity, activity.source)
        activity.finish()
    }
}
