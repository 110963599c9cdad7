/*
 * Trims one example image path so that StepSerializer's joined text ignores surrounding
 * whitespace.
 */
package cn.obsarix.mvvmframe.activity.shop

internal class ExamplePathFormatter private constructor() : ((String) -> CharSequence) {

    private fun formatExamplePath(it: String): CharSequence {
        // For " /a.png " the result is "/a.png"; a blank path becomes empty.
        return it.trim()
    }

    override fun invoke(p1: String): CharSequence {
        return formatExamplePath(p1)
    }

    companion object {
        val INSTANCE = ExamplePathFormatter()
    }
}
