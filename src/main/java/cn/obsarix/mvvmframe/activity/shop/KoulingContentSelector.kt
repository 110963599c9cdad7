/*
 * Picks a step's koulingContent; the private constructor makes the shared INSTANCE the only
 * instance.
 */
package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.bean.shop.StepConfigData

internal class KoulingContentSelector private constructor() : ((StepConfigData) -> String) {

    private fun selectKoulingContent(it: StepConfigData): String {
        // The text is returned untrimmed, unlike in StepSerializer.
        return it.koulingContent
    }

    override fun invoke(p1: StepConfigData): String {
        return selectKoulingContent(p1)
    }

    companion object {
        val INSTANCE = KoulingContentSelector()
    }
}
