/*
 * Builds a text signature of one step. The step's ids, type and sort order, its trimmed text
 * fields, and its collect fields, example paths and flags (each joined with semicolons) are joined
 * with pipes. Two step states can then be compared as plain strings.
 */
package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.bean.shop.StepConfigData

internal class StepSerializer private constructor() : ((StepConfigData) -> CharSequence) {

    private fun serializeStep(step: StepConfigData): String {
        val fields = step.collectFields.joinToString(";", transform = CollectFieldFormatter.INSTANCE)
        val examplePaths = step.exampleImagePaths.joinToString(";", transform = ExamplePathFormatter.INSTANCE)
        val exampleFlags = step.exampleUploadRequiredFlags.joinToString(";", transform = ExampleFlagFormatter.INSTANCE)
        val values = listOf(
            step.stepId,
            step.stepType,
            step.stepSort,
            step.stepDesc.trim(),
            step.koulingContent.trim(),
            step.qrcodeImagePath.trim(),
            step.linkUrl.trim(),
            fields,
            examplePaths,
            exampleFlags
        )
        // For example, stepId 7, type 2, sort 1, desc " Open " and every other part empty gives
        // "7|2|1|Open||||||": ten values with nine pipes.
        return values.joinToString("|")
    }

    override fun invoke(p1: StepConfigData): CharSequence {
        return serializeStep(p1)
    }

    companion object {
        val INSTANCE = StepSerializer()
    }
}
