/*
 * Tracks a capped selection of media items keyed by id, in insertion order. After each change it
 * republishes the whole ordered list through a StateFlow. restore rebuilds the selection from
 * stored ids, and toggle adds or removes one item.
 */
package app.selection

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import media3.MediaItem as MediaItem2

class SelectionManager(private val maxCount: Int) {
    private val selectedItems = LinkedHashMap<Long, MediaItem2>()
    private val mutableState = MutableStateFlow<List<MediaItem2>>(emptyList())
    val state: StateFlow<List<MediaItem2>> = mutableState.asStateFlow()

    private fun publish() {
        mutableState.update { selectedItems.values.toList() }
    }

    fun restore(ids: List<Long>, sourceItems: List<MediaItem2>) {
        val itemsById = sourceItems.associateBy { it.id }
        selectedItems.clear()
        // Ids with no match in sourceItems are dropped, the order follows ids, and maxCount is not
        // checked here.
        ids.forEach { id ->
            itemsById[id]?.let { selectedItems[id] = it }
        }
        publish()
    }

    fun toggle(item: MediaItem2): ToggleResult {
        return if (item.id in selectedItems) {
            selectedItems.remove(item.id)
            publish()
            ToggleResult.Removed
        } else if (selectedItems.size >= maxCount) {
            ToggleResult.MaxReached(maxCount)
        } else {
            selectedItems[item.id] = item
            publish()
            ToggleResult.Added
        }
    }

    sealed class ToggleResult {
        data object Added : ToggleResult()
        data object Removed : ToggleResult()
        data class MaxReached(val maxCount: Int) : ToggleResult()
    }
}
