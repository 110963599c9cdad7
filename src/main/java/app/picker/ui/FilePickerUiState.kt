/*
 * Immutable snapshot of the picker screen: loading, active tab, rows, selection count and limit,
 * query, and empty-view visibility.
 */
package app.picker.ui

import app.picker.model.LocalFileItem
import app.picker.model.PickerTab

data class FilePickerUiState(
    val loading: Boolean = false,
    val activeTab: PickerTab = PickerTab.PHONE_ALBUM,
    val rows: List<LocalFileItem> = emptyList(),
    val selectedCount: Int = 0,
    val maxSelectCount: Int = 1,
    val query: String = "",
    val emptyVisible: Boolean = false
)
