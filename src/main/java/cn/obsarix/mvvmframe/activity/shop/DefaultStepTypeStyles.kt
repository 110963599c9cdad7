/*
 * Supplies a fixed list of five badge styles for PublishStep3Activity, each pairing a drawable
 * resource with a color resource.
 */
package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.R

internal class DefaultStepTypeStyles : (() -> List<PublishStep3Activity.StepTypeBadgeStyle>) {

    override fun invoke(): List<PublishStep3Activity.StepTypeBadgeStyle> {
        // A new list of the same five entries in the same order is built on every call.
        return listOf(
            PublishStep3Activity.StepTypeBadgeStyle(R.drawable.j1, R.color.v),
            PublishStep3Activity.StepTypeBadgeStyle(R.drawable.l1, R.color.c),
            PublishStep3Activity.StepTypeBadgeStyle(R.drawable.h1, R.color.h),
            PublishStep3Activity.StepTypeBadgeStyle(R.drawable.i1, R.color.M),
            PublishStep3Activity.StepTypeBadgeStyle(R.drawable.k1, R.color.D),
        )
    }
}
