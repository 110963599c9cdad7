/*
 * Records a picked review-cycle option in the current form and its label. It then refreshes the
 * screen state, which the limit-time picker does not do.
 */
package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.bean.shop.PublishTaskOption

internal class ReviewCycleSelectCallback(
    private val activity: PublishStep2Activity,
    private val options: List<PublishTaskOption>
) : (Int, String) -> Unit {
    override fun invoke(index: Int, label: String) {
        activity.currentForm().apply {
            reviewCycleIndex = index
            reviewCycleLabel = label
            // An index past the end of options stores value 0.
            reviewCycleValue = options.getOrNull(index)?.value ?: 0
        }
        activity.mBinding.tvReviewCycle.text = label
        activity.updateScreenState()
    }
}
