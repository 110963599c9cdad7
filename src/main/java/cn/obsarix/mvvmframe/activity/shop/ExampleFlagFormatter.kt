/*
 * Renders one example upload-required flag as decimal text, for StepSerializer to join with
 * semicolons.
 */
package cn.obsarix.mvvmframe.activity.shop

internal class ExampleFlagFormatter private constructor() : ((Int) -> CharSequence) {

    private fun formatExampleFlag(it: Int): CharSequence {
        // For 1 the result is "1"; negative values keep their minus sign.
        return it.toString()
    }

    override fun invoke(p1: Int): CharSequence {
        return formatExampleFlag(p1)
    }

    companion object {
        val INSTANCE = ExampleFlagFormatter()
    }
}
