/*
 * Stateless singleton that maps a step to its collect field metadata list through stepFields.
 */
package cn.obsarix.mvvmframe.activity.cpa

import cn.obsarix.mvvmframe.bean.cpa.CpaStepItem
import app.cpa.CpaCollectFieldMeta
import app.cpa.stepFields

object StepListMapper : (CpaStepItem) -> List<CpaCollectFieldMeta> {
    override fun invoke(step: CpaStepItem): List<CpaCollectFieldMeta> = stepFields(step)
}
