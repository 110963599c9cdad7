/*
 * Lets the user pick images and videos from device storage in a four-column grid, narrowed by
 * media type and album, and returns the choice through a token. onCreate reads the config from
 * intent extras and builds the selection manager and media query. It wires the list and buttons,
 * starts collecting selection state, and then asks for read permissions. Once permissions are
 * granted, loadMedia fetches the items for the current filter and groups them into albums, and
 * applyAlbumFilter narrows them to visibleMedia, which the adapter shows. Image taps open a
 * preview whose returned ids are restored into the selection; done stores a MediaPickerResult in
 * ResultRegistry and returns only its token, which callers resolve with parseResult.
 */
package cn.obsarix.mvvmframe.chat.mediapicker.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.video.VideoPlayerActivity
import cn.obsarix.mvvmframe.chat.mediapicker.ui.adapter.MediaGridAdapter
import cn.obsarix.mvvmframe.chat.mediapicker.ui.album.AlbumBottomSheet
import cn.obsarix.mvvmframe.chat.mediapicker.ui.preview.MediaPreviewActivity
import cn.obsarix.mvvmframe.databinding.ActivityMediaPickerBinding
import kotlinx.coroutines.launch
import media3.MediaAlbum
import media3.MediaFilter
import media3.MediaItem as MediaItem2
import media3.MediaPickerConfig
import media3.MediaPickerResult
import media2.MediaQuery
import data.registry.ResultRegistry
import app.selection.SelectionManager
import app.util.showToast

class MediaPickerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMediaPickerBinding
    private lateinit var config: MediaPickerConfig
    private lateinit var selectionController: SelectionManager
    private lateinit var mediaStoreRepository: MediaQuery
    private lateinit var mediaGridAdapter: MediaGridAdapter

    /**
     * Set in onCreate; falls back to string resource F5 when the configured text is blank or only
     * whitespace.
     */
    private var actionButtonText: String = ""
    /**
     * Starts as the config value and changes only through setFilterType, which also triggers a
     * reload.
     */
    private var filterType: MediaFilter = MediaFilter.ALL
    /**
     * ALBUM_ALL means no album narrowing; it is reset whenever the type filter changes, because
     * album ids come from a fresh load.
     */
    private var selectedAlbumId: String = ALBUM_ALL
    private var allMedia: List<MediaItem2> = emptyList()
    /**
     * Subset of allMedia that the grid shows; it is also the list handed to the preview, so
     * adapter positions index into it.
     */
    private var visibleMedia: List<MediaItem2> = emptyList()
    private var albums: List<MediaAlbum> = emptyList()

    /**
     * Both launchers are registered as property initializers so they exist before the activity
     * starts, as the Activity Result API requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { handlePermissionResult(it) }

    private val pickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { handlePickerResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMediaPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Order matters: config must exist before the selection manager and before
        // updateSelectionCount reads maxSelectCount, and observeSelection starts before loading so
        // no emission is missed.
        config = readConfig(intent)
        actionButtonText = config.actionButtonText.trim().ifBlank { getString(R.string.F5) }
        filterType = config.filterType
        selectionController = SelectionManager(config.maxSelectCount)
        mediaStoreRepository = MediaQuery(applicationContext)

        setupList()
        setupActions()
        updateSelectionCount(0)
        applyFilterVisibility()
        observeSelection()
        requestMediaPermissions()
    }

    private fun setupActions() {
        binding.imageView.setOnClickListener { finish() }
        binding.contentLayout.setOnClickListener { showAlbumSheet() }
        binding.fourthTextView.setOnClickListener { onDoneClick() }
        binding.secondTextView.setOnClickListener { setFilterType(MediaFilter.ALL) }
        binding.thirdTextView.setOnClickListener { setFilterType(MediaFilter.IMAGE_ONLY) }
        binding.fifthTextView.setOnClickListener { setFilterType(MediaFilter.VIDEO_ONLY) }
    }

    private fun setupList() {
        mediaGridAdapter = MediaGridAdapter()
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.adapter = mediaGridAdapter
        // The check mark toggles selection, while tapping the item body opens the player for
        // videos or the preview for images.
        mediaGridAdapter.checkClickListener = { item -> toggleSelection(item) }
        mediaGridAdapter.itemClickListener = { item, position ->
            if (item.isVideo) {
                VideoPlayerActivity.startDefault(this, item.uri.toString())
            } else {
                // Position comes from the adapter, which holds visibleMedia, so passing the same
                // list keeps initialIndex pointing at the tapped item.
                val intent = MediaPreviewActivity.createIntent(
                    context = this,
                    mediaList = visibleMedia,
                    selectedIds = selectionController.state.value.map { it.id },
                    initialIndex = position
                )
                // Launched through pickerLauncher so the preview's result arrives in
                // handlePickerResult.
                pickerLauncher.launch(intent)
            }
        }
    }

    private fun observeSelection() {
        lifecycleScope.launch {
            // Collection lives in lifecycleScope, and each emission repaints the check marks and
            // the done button label.
            selectionController.state.collect { selected ->
                mediaGridAdapter.updateSelection(selected)
                updateSelectionCount(selected.size)
            }
        }
    }

    private fun loadMedia() {
        // Captured before the suspending load; if the user switches tabs meanwhile, the check
        // below drops the stale result so a slower, older query cannot overwrite the newer one.
        val requestedFilter = filterType
        lifecycleScope.launch {
            val loaded = mediaStoreRepository.loadMedia(requestedFilter)
            if (requestedFilter != filterType) return@launch
            allMedia = loaded
            // Albums are recomputed from each fresh load, and bindAlbumTitle runs after so it
            // looks up the title in the new list.
            albums = mediaStoreRepository.groupByAlbum(allMedia)
            applyAlbumFilter()
            bindAlbumTitle()
            updateFilterTabs()
        }
    }

    private fun applyAlbumFilter() {
        // With ALBUM_ALL the whole list is shown; otherwise only items whose bucketId equals the
        // chosen id are kept, which may be none.
        visibleMedia = if (selectedAlbumId == ALBUM_ALL) {
            allMedia
        } else {
            allMedia.filter { it.bucketId == selectedAlbumId }
        }
        mediaGridAdapter.submitList(visibleMedia)
    }

    private fun toggleSelection(item: MediaItem2) {
        // MaxReached shows a toast with the limit; Added and Removed need nothing here because the
        // state flow updates the UI.
        when (val result = selectionController.toggle(item)) {
            is SelectionManager.ToggleResult.MaxReached ->
                showToast("\u6700\u591a\u9009\u62e9${result.maxCount}\u4e2a")
            SelectionManager.ToggleResult.Added,
            SelectionManager.ToggleResult.Removed -> Unit
        }
    }

    private fun onDoneClick() {
        // Backs up the disabled button, so an empty selection is never returned.
        if (selectionController.state.value.isEmpty()) return
        finishWithSelection()
    }

    private fun finishWithSelection() {
        val payload = MediaPickerResult(
            selected = selectionController.state.value,
            sendOriginal = false,
            filterType = filterType
        )
        // The payload is not put into the intent; only the registry token is, and parseResult
        // takes the payload back by it.
        val token = ResultRegistry.store(payload)
        setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT_TOKEN, token))
        finish()
    }

    private fun showAlbumSheet() {
        val sheet = AlbumBottomSheet()
        // The current id is passed so the sheet can mark the active album.
        sheet.setAlbumData(albums, selectedAlbumId)
        sheet.onAlbumSelected = { album ->
            selectedAlbumId = album.bucketId
            bindAlbumTitle()
            applyAlbumFilter()
        }
        sheet.show(supportFragmentManager, "media_album_sheet")
    }

    private fun setFilterType(type: MediaFilter) {
        // Tapping the active tab returns early, which avoids a reload and an album reset.
        if (type == filterType) return
        filterType = type
        selectedAlbumId = ALBUM_ALL
        loadMedia()
    }

    private fun bindAlbumTitle() {
        // When the id is ALBUM_ALL or absent from albums, a fixed fallback title is used.
        val title = albums.firstOrNull { it.bucketId == selectedAlbumId }?.bucketName ?: "\u6240\u6709\u5a92\u4f53"
        binding.firstTextView.text = title
    }

    private fun updateFilterTabs() {
        // Called after each completed load, so the highlighted tab matches the data on screen.
        binding.secondTextView.isSelected = filterType == MediaFilter.ALL
        binding.thirdTextView.isSelected = filterType == MediaFilter.IMAGE_ONLY
        binding.fifthTextView.isSelected = filterType == MediaFilter.VIDEO_ONLY
    }

    private fun applyFilterVisibility() {
        // Uses the initial config filter, not the current one, so an image-only or video-only
        // picker shows only its own tab, while ALL shows all three.
        when (config.filterType) {
            MediaFilter.IMAGE_ONLY -> {
                binding.secondTextView.visibility = View.GONE
                binding.thirdTextView.visibility = View.VISIBLE
                binding.fifthTextView.visibility = View.GONE
            }

            MediaFilter.VIDEO_ONLY -> {
                binding.secondTextView.visibility = View.GONE
                binding.thirdTextView.visibility = View.GONE
                binding.fifthTextView.visibility = View.VISIBLE
            }

            MediaFilter.ALL -> {
                binding.secondTextView.visibility = View.VISIBLE
                binding.thirdTextView.visibility = View.VISIBLE
                binding.fifthTextView.visibility = View.VISIBLE
            }
        }
    }

    private fun updateSelectionCount(count: Int) {
        val enabled = count > 0
        // Example: with 3 selected and a max of 9, G5 is formatted with the action text, 3 and 9;
        // at 0 the plain text is shown and the button is disabled.
        val maxCount = config.maxSelectCount.coerceAtLeast(1)
        binding.fourthTextView.isEnabled = enabled
        binding.fourthTextView.text = if (enabled) {
            getString(R.string.G5, actionButtonText, count, maxCount)
        } else {
            actionButtonText
        }
    }

    private fun requestMediaPermissions() {
        // Only permissions not yet granted are requested; if none are missing, loading starts at
        // once.
        val denied = getRequiredPermissions().filter { permission ->
            ContextCompat.checkSelfPermission(
                this,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        }
        if (denied.isEmpty()) {
            loadMedia()
        } else {
            permissionLauncher.launch(denied.toTypedArray())
        }
    }

    private fun handlePermissionResult(result: Map<String, Boolean>) {
        // Any single denial blocks loading; an empty map counts as all granted because all returns
        // true.
        if (result.values.all { it }) {
            loadMedia()
        } else {
            showToast("\u7f3a\u5c11\u8bfb\u53d6\u6743\u9650\uff0c\u65e0\u6cd5\u9009\u62e9\u5a92\u4f53")
        }
    }

    private fun handlePickerResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) return
        // The preview returns ids as a serializable ArrayList; non-Long elements are dropped by
        // filterIsInstance before restore matches them against allMedia.
        val selectedIds = result.data?.getSerializableExtra(EXTRA_SELECTED_IDS)
        if (selectedIds is ArrayList<*>) {
            selectionController.restore(selectedIds.filterIsInstance<Long>(), allMedia)
        }
    }

    companion object {
        private const val EXTRA_MAX_COUNT = "extra_max_count"
        private const val EXTRA_FILTER_TYPE = "extra_filter_type"
        private const val EXTRA_ACTION_BUTTON_TEXT = "extra_action_button_text"
        private const val EXTRA_SELECTED_IDS = "extra_selected_ids"

        private const val EXTRA_RESULT_TOKEN = "extra_result_token"

        private const val ALBUM_ALL = "album_all"

        /**
         * The filter travels as its enum name, which readConfig parses back.
         */
        fun createIntent(context: Context, config: MediaPickerConfig): Intent = Intent(context, MediaPickerActivity::class.java)
            .putExtra(EXTRA_MAX_COUNT, config.maxSelectCount)
            .putExtra(EXTRA_FILTER_TYPE, config.filterType.name)
            .putExtra(EXTRA_ACTION_BUTTON_TEXT, config.actionButtonText)

        fun parseResult(intent: Intent?): MediaPickerResult? {
            // The token is null when the intent or the extra is missing, and it is passed to take
            // unchanged.
            val token = intent?.getStringExtra(EXTRA_RESULT_TOKEN)
            return ResultRegistry.take(token)
        }

        private fun readConfig(intent: Intent): MediaPickerConfig = MediaPickerConfig(
            maxSelectCount = intent.getIntExtra(EXTRA_MAX_COUNT, 9).coerceAtLeast(1),
            filterType = runCatching {
                // A missing extra becomes an empty string; valueOf throws for empty or unknown
                // names, and runCatching turns that into ALL.
                MediaFilter.valueOf(intent.getStringExtra(EXTRA_FILTER_TYPE).orEmpty())
            }.getOrDefault(MediaFilter.ALL),
            actionButtonText = intent.getStringExtra(EXTRA_ACTION_BUTTON_TEXT).orEmpty()
        )

        /**
         * From Android 13, media reads need separate image and video permissions; older versions
         * use READ_EXTERNAL_STORAGE.
         */
        private fun getRequiredPermissions(): List<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }
}
