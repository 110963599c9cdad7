/*
 * Flow collector that switches the fragment to its content state on each emitted value; the value
 * itself is ignored.
 */
package cn.obsarix.comlib

import kotlinx.coroutines.flow.FlowCollector

class ContentCollector(private val fragment: BaseLibraryFragment<*, *>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.showContent()
    }
}
