/*
 * Turns one collect field into trimmed name:hint text; StepSerializer passes the shared INSTANCE
 * as its join transform.
 */
package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.bean.shop.CollectField

internal class CollectFieldFormatter private constructor() : ((CollectField) -> CharSequence) {

    private fun formatCollectField(it: CollectField): CharSequence {
        // For name " Phone " and hint " 11 digits " the result is "Phone:11 digits".
        return "${it.fieldName.trim()}:${it.fieldHint.trim()}"
    }

    override fun invoke(p1: CollectField): CharSequence {
        return formatCollectField(p1)
    }

    companion object {
        val INSTANCE = CollectFieldFormatter()
    }
}
