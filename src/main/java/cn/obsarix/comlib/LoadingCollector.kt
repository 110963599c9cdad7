/*
 * Flow collector that passes each emitted value to the fragment's showLoading as the loading text.
 */
package cn.obsarix.comlib

import kotlinx.coroutines.flow.FlowCollector

class LoadingCollector(private val fragment: BaseLibraryFragment<*, *>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.showLoading(value)
    }
}
