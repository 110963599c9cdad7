/*
 * An Android activity that lets the user pick files. It reads a FilePickerConfig from the
 * launching intent and builds a FilePickerViewModel through a factory backed by MediaScanner. It
 * draws that model's uiState into a RecyclerView, the tabs and the confirm button. onCreate sets
 * up views and listeners, then the collectors, then the permission check, and the first tab load
 * happens only once permissions are present. Confirming exports the selection and stores the paths
 * in ResultCache, and the result intent carries only a token that callers pass to
 * parseResultPaths.
 */
package cn.obsarix.mvvmframe.filepicker.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.picker.model.FilePickerConfig
import app.picker.model.PickerTab
import app.picker.ui.ResultCache
import util.PermissionChecker
import util.SelectionExporter
import app.media2.MediaScanner
import app.util.showToast
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.databinding.ActivityFilePickerBinding
import kotlinx.coroutines.launch

class FilePickerActivity : AppCompatActivity() {

    companion object {
        fun createIntent(context: Context, config: FilePickerConfig): Intent {
            return Intent(context, FilePickerActivity::class.java)
                .putExtra("extra_file_picker_config", config)
        }

        /**
         * Looks up the cached result for the token in the result intent. Non-String entries are
         * dropped, and a null result from ResultCache becomes an empty list, never null.
         */
        fun parseResultPaths(intent: Intent?): List<String> {
            val token = intent?.getStringExtra("extra_file_picker_result_token")
            return ResultCache.takeResult(token)?.filterIsInstance<String>().orEmpty()
        }

        /**
         * API 33 and up uses the typed overload, while older releases cast the untyped extra. A
         * missing extra or one of the wrong type falls back to a default FilePickerConfig().
         */
        private fun parseConfig(intent: Intent): FilePickerConfig {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("extra_file_picker_config", FilePickerConfig::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("extra_file_picker_config") as? FilePickerConfig
            } ?: FilePickerConfig()
        }
    }

    private lateinit var binding: ActivityFilePickerBinding
    /**
     * It is lazy so the intent is read on first use, after the activity has been given it, not
     * while the object is being built.
     */
    private val pickerConfig by lazy { parseConfig(intent) }
    private val fileAdapter by lazy { FileAdapter() }
    /**
     * The factory lambda runs only when no stored ViewModel exists, so after a configuration
     * change the existing model and its state are reused.
     */
    private val viewModel: FilePickerViewModel by viewModels {
        ViewModelFactory(MediaScanner(applicationContext), pickerConfig)
    }

    /**
     * It is registered as a field so registration happens before the activity starts, as the
     * Activity Result API requires. The tab reloads only if every requested permission was
     * granted, and any denial closes the picker.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (result.values.all { it }) {
            viewModel.reloadCurrentTab()
        } else {
            showToast(getString(R.string.file_picker_permission_denied))
            finish()
        }
    }

    class ViewModelFactory(
        private val repository: MediaScanner,
        private val config: FilePickerConfig
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored and a FilePickerViewModel is always returned, so this factory must
         * only be asked for that type.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FilePickerViewModel(repository, config) as T
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFilePickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        observeViewModel()
        requestPermissions()
    }

    fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = fileAdapter
        fileAdapter.onItemClick = { item ->
            viewModel.toggleSelection(item)
        }
        binding.backButton.setOnClickListener { finish() }
        binding.albumTab.setOnClickListener { viewModel.switchTab(PickerTab.PHONE_ALBUM) }
        binding.fileTab.setOnClickListener { viewModel.switchTab(PickerTab.PHONE_FILE) }
        binding.confirmButton.setOnClickListener { confirmSelection() }
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // Every keystroke forwards the whole current text, and null text becomes an empty
            // query.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.updateQuery(s?.toString().orEmpty())
            }
            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    private fun observeViewModel() {
        // Both collectors run in lifecycleScope until the activity is destroyed, including while
        // it is stopped.
        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                fileAdapter.submitList(state.rows)
                binding.loadingView.visibility = if (state.loading) View.VISIBLE else View.GONE
                // The empty view stays hidden during loading, so it never shows at the same time
                // as the spinner.
                binding.emptyView.visibility =
                    if (state.emptyVisible && !state.loading) View.VISIBLE else View.GONE
                binding.albumTab.isSelected = state.activeTab == PickerTab.PHONE_ALBUM
                binding.fileTab.isSelected = state.activeTab == PickerTab.PHONE_FILE
                // INVISIBLE rather than GONE keeps the indicators' layout space, so the tabs do
                // not shift when switching.
                binding.albumIndicator.visibility =
                    if (state.activeTab == PickerTab.PHONE_ALBUM) View.VISIBLE else View.INVISIBLE
                binding.fileIndicator.visibility =
                    if (state.activeTab == PickerTab.PHONE_FILE) View.VISIBLE else View.INVISIBLE
                binding.confirmButton.isEnabled = state.selectedCount > 0
                // For example, selectedCount 3 enables the button and shows the counted label with
                // 3, while 0 disables it with the plain label.
                binding.confirmButton.text = if (state.selectedCount > 0) {
                    getString(R.string.file_picker_confirm_count, state.selectedCount)
                } else {
                    getString(R.string.file_picker_confirm)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.events.collect { message ->
                showToast(message)
            }
        }
    }

    private fun requestPermissions() {
        val required = PermissionChecker.requiredPermissions()
        val missing = PermissionChecker.missingPermissions(this, required)
        if (missing.isEmpty()) {
            viewModel.reloadCurrentTab()
        } else {
            permissionLauncher.launch(missing.toTypedArray())
        }
    }

    /**
     * The button is disabled during export to block repeated taps. If export returns no paths, the
     * button and its counted label are restored from the selection taken at tap time.
     */
    private fun confirmSelection() {
        val selected = viewModel.getSelectedFiles()
        if (selected.isEmpty()) return
        binding.confirmButton.isEnabled = false
        binding.confirmButton.text = getString(R.string.file_picker_processing)
        lifecycleScope.launch {
            val paths = SelectionExporter.exportSelection(this@FilePickerActivity, selected)
            if (paths.isEmpty()) {
                binding.confirmButton.isEnabled = true
                binding.confirmButton.text = getString(R.string.file_picker_confirm_count, selected.size)
                showToast(getString(R.string.file_picker_export_failed))
            } else {
                finishWithResult(paths)
            }
        }
    }

    /**
     * Only a token goes into the result intent, and the path list itself stays in ResultCache
     * until parseResultPaths retrieves it.
     */
    private fun finishWithResult(paths: List<String>) {
        val token = ResultCache.storeResult(paths)
        setResult(RESULT_OK, Intent().putExtra("extra_file_picker_result_token", token))
        finish()
    }
}
