/*
 * Normalizes the step types from the server and stores them on the activity. It then reapplies
 * them to the current steps and redraws the guide, in that order.
 */
package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.bean.shop.PublishTaskStepConfigResponse
import cn.obsarix.mvvmframe.bean.shop.PublishTaskStepTypeOption

internal class StepTypesLoadHandler(private val activity: PublishStep3Activity) :
    ((PublishTaskStepConfigResponse?) -> Unit) {

    fun applyStepTypes(response: PublishTaskStepConfigResponse?) {
        // A null response gives an empty list. Types of zero or below are dropped, and a blank
        // label falls back to the activity's own label for that type. When a type repeats, the
        // first entry wins.
        val normalizedTypes = response?.stepTypes.orEmpty()
            .filter { it.stepType > 0 }
            .map { option ->
                val fallbackLabel = activity.resolveStepTypeLabel(option.stepType)
                val label = if (option.label.isBlank()) fallbackLabel else option.label
                PublishTaskStepTypeOption(option.stepType, label, option.description.trim())
            }
            .distinctBy { it.stepType }
        activity.stepTypeOptions = normalizedTypes
        activity.applyStepTypeOptionsToCurrentSteps()
        activity.renderStepTypeGuide()
    }

    override fun invoke(p1: PublishTaskStepConfigResponse?) {
        applyStepTypes(p1)
    }
}
