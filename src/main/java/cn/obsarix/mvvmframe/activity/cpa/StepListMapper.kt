package cn.obsarix.mvvmframe.activity.cpa

import cn.obsarix.mvvmframe.bean.cpa.CpaStepItem
import app.cpa.CpaStepParser

/**
 * Stateless object, so one shared instance serves every caller without an activity.
 */
object StepListMapper : (CpaStepItem) -> List<*> {
    override fun invoke(step: CpaStepItem): List<*> = CpaStepParser.stepFields(step)
}
