/*
 * Marks the given phase index as selected in the activity's phase adapter.
 */
package cn.obsarix.mvvmframe.activity.cpa

internal class PhaseSelector(private val activity: CpaTaskDetailActivity) : (Int) -> Unit {
    override fun invoke(phase: Int) {
        activity.phaseAdapter.setSelectedIndex(phase)
    }
}
