/*
 * Backs a file picker screen. It loads files for the active tab through the scanner and caches
 * each tab's list, newest first. It filters that list by the search query, marks the selected
 * items, and splits the result into age sections with header rows before publishing it in uiState.
 * Every change to the query, tab, selection or cache goes through applyFilters, so the state is
 * always rebuilt from the cache plus the selection map. The selection is kept across tab switches,
 * and the limit message is sent through events.
 */
package cn.obsarix.mvvmframe.filepicker.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.media2.MediaScanner
import app.picker.model.FilePickerConfig
import app.picker.model.PickerTab as FileTab
import app.picker.model.LocalFileItem
import app.picker.ui.FilePickerUiState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.math.abs

class FilePickerViewModel(
    private val repository: MediaScanner,
    private val config: FilePickerConfig
) : ViewModel() {

    /**
     * Starts with the selection limit from the config, so the UI knows the maximum before any file
     * has loaded.
     */
    private val mutableState = MutableStateFlow(
        FilePickerUiState(maxSelectCount = config.effectiveMaxSelectCount)
    )
    val uiState = mutableState.asStateFlow()

    /**
     * Created with no replay and no buffer, so a message emitted while nothing is collecting
     * events is dropped.
     */
    private val eventChannel = MutableSharedFlow<String>()
    val events = eventChannel.asSharedFlow()

    /**
     * A key is present only after a tab's query has finished, and applyFilters reads that presence
     * to derive the loading and empty flags.
     */
    private val tabCache = mutableMapOf<FileTab, List<LocalFileItem>>()
    /**
     * Keyed by uriString in insertion order, so getSelectedFiles returns files in the order they
     * were picked, whichever tab they came from.
     */
    private val selectedItems = linkedMapOf<String, LocalFileItem>()

    /**
     * The album tab is loaded as soon as the view model is created.
     */
    init {
        loadTab(FileTab.PHONE_ALBUM)
    }

    fun updateQuery(query: String) {
        mutableState.update { it.copy(query = query) }
        applyFilters()
    }

    fun switchTab(tab: FileTab) {
        // Reselecting the active tab would otherwise clear the visible rows for no reason.
        if (mutableState.value.activeTab == tab) return
        // Clears the previous tab's rows and empty view, so they do not show while the new tab
        // loads or is re-rendered from cache.
        mutableState.update {
            it.copy(
                activeTab = tab,
                rows = emptyList(),
                emptyVisible = false
            )
        }
        loadTab(tab)
    }

    fun toggleSelection(item: LocalFileItem) {
        // Items without a uri can never be selected.
        item.uri ?: return
        val key = item.uriString
        // Deselecting is always allowed, even when the limit has been reached.
        if (selectedItems.containsKey(key)) {
            selectedItems.remove(key)
            applyFilters()
            return
        }
        val max = config.effectiveMaxSelectCount
        // With a limit of 9 and 9 already selected, a tenth pick is rejected, and only the message
        // is emitted.
        if (selectedItems.size >= max) {
            viewModelScope.launch {
                eventChannel.emit("最多选择${max}个文件")
            }
            return
        }
        selectedItems[key] = item.copy(isSelected = true)
        applyFilters()
    }

    fun reloadCurrentTab() {
        val tab = mutableState.value.activeTab
        // Dropping the cache entry forces loadTab to query again, and the old rows stay visible
        // until the new result arrives.
        tabCache.remove(tab)
        loadTab(tab)
    }

    fun getSelectedFiles(): List<LocalFileItem> = selectedItems.values.toList()

    private fun loadTab(tab: FileTab) {
        val cached = tabCache[tab]
        // A cached tab is only re-rendered, with no query.
        if (cached != null) {
            applyFilters()
            return
        }
        // If the user switches tabs during the query, the result is still cached under the tab
        // that started it, and applyFilters renders whichever tab is active then.
        viewModelScope.launch {
            mutableState.update { it.copy(loading = true) }
            val result = when (tab) {
                FileTab.PHONE_ALBUM -> repository.queryAlbums(config)
                FileTab.PHONE_FILE -> repository.queryFiles(config)
            }
            // Sorting newest first here means the items inside each age section are also newest
            // first.
            tabCache[tab] = result.sortedByDescending { current -> current.modifiedTimeMillis }
            mutableState.update { it.copy(loading = false) }
            applyFilters()
        }
    }

    private fun applyFilters() {
        val state = mutableState.value
        // A tab that has not loaded yet yields an empty list rather than null.
        val source = tabCache[state.activeTab].orEmpty()
        val keyword = state.query.trim()
        // A blank or whitespace-only query keeps every item, and otherwise the match is a
        // case-insensitive substring of the name.
        val filtered = source.filter { item ->
            keyword.isBlank() || item.name.contains(keyword, ignoreCase = true)
        }.map { item ->
            item.copy(isSelected = selectedItems.containsKey(item.uriString))
        }

        val sectioned = buildSections(filtered)
        // Loading is derived from the cache, so this overrides whatever loading flag was set
        // before.
        val loaded = tabCache.containsKey(state.activeTab)
        mutableState.update {
            it.copy(
                loading = !loaded,
                rows = sectioned,
                selectedCount = selectedItems.size,
                emptyVisible = loaded && sectioned.isEmpty()
            )
        }
    }

    // Groups items by age in days, each group preceded by a header row.
    private fun buildSections(items: List<LocalFileItem>): List<LocalFileItem> {
        // Empty input produces no header rows at all.
        if (items.isEmpty()) return emptyList()
        val now = System.currentTimeMillis()
        val recent7 = mutableListOf<LocalFileItem>()
        val recent30 = mutableListOf<LocalFileItem>()
        val older = mutableListOf<LocalFileItem>()

        // Whole days come from integer division of the absolute gap, so 8.5 days counts as 8 and
        // falls in the 30-day group, 7 days 23 hours counts as 7, and future timestamps count by
        // their distance from now.
        items.forEach { item ->
            val days = abs(now - item.modifiedTimeMillis) / (1000 * 60 * 60 * 24)
            when {
                days <= 7 -> recent7.add(item)
                days <= 30 -> recent30.add(item)
                else -> older.add(item)
            }
        }

        // Each non-empty group is added after its header row, in the order 7 days, 30 days, older,
        // and items keep their order from the input.
        val sections = mutableListOf<LocalFileItem>()
        if (recent7.isNotEmpty()) {
            sections.add(LocalFileItem.createHeader("前7天"))
            sections.addAll(recent7)
        }
        if (recent30.isNotEmpty()) {
            sections.add(LocalFileItem.createHeader("前30天"))
            sections.addAll(recent30)
        }
        if (older.isNotEmpty()) {
            sections.add(LocalFileItem.createHeader("更早"))
            sections.addAll(older)
        }
        return sections
    }

    companion object
}
