/*
 * Records a picked limit-time option in the current form and in its label view.
 */
package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.bean.shop.PublishTaskOption

internal class LimitTimeSelectCallback(
    private val activity: PublishStep2Activity,
    private val options: List<PublishTaskOption>
) : (Int, String) -> Unit {
    override fun invoke(index: Int, label: String) {
        activity.currentForm().apply {
            limitTimeTypeIndex = index
            limitTimeTypeLabel = label
            // An index outside options stores value 0; for example, index 3 with two options gives
            // 0.
            limitTimeTypeValue = options.getOrNull(index)?.value ?: 0
        }
        activity.mBinding.tvLimitTimeType.text = label
    }
}
