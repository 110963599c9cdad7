/*
 * When loading step types fails, the guide is still rendered, but only if no options were loaded
 * before; otherwise the error is ignored.
 */
package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.config.status.CustomException

internal class StepTypesErrorHandler(private val activity: PublishStep3Activity) :
    ((CustomException) -> Unit) {

    override fun invoke(p1: CustomException) {
        if (activity.stepTypeOptions.isEmpty()) {
            activity.renderStepTypeGuide()
        }
    }
}
