/*
 * Picks a step's qrcodeImagePath as stored, without trimming; the private constructor makes the
 * shared INSTANCE the only instance there is.
 */
package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.bean.shop.StepConfigData

internal class QrcodePathSelector private constructor() : ((StepConfigData) -> String) {

    private fun selectQrcodePath(it: StepConfigData): String {
        return it.qrcodeImagePath
    }

    override fun invoke(p1: StepConfigData): String {
        return selectQrcodePath(p1)
    }

    companion object {
        val INSTANCE = QrcodePathSelector()
    }
}
