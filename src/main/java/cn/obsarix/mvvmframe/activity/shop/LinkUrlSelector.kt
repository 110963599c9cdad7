/*
 * Picks a step's linkUrl as stored, with no trimming; the private constructor leaves INSTANCE as
 * the only instance.
 */
package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.bean.shop.StepConfigData

internal class LinkUrlSelector private constructor() : ((StepConfigData) -> String) {

    private fun selectLinkUrl(it: StepConfigData): String {
        return it.linkUrl
    }

    override fun invoke(p1: StepConfigData): String {
        return selectLinkUrl(p1)
    }

    companion object {
        val INSTANCE = LinkUrlSelector()
    }
}
