package cn.obsarix.mvvmframe.activity.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.InputFilter
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.util.setThrottledClick
import app.util.showToast
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.ImagePreviewActivity
import cn.obsarix.mvvmframe.activity.video.VideoPlayerActivity
import cn.obsarix.mvvmframe.adapter.mine.ReportEvidenceGridAdapter
import cn.obsarix.mvvmframe.bean.mine.ReportFeedbackLimits
import cn.obsarix.mvvmframe.bean.mine.ReportFeedbackMainResponse
import cn.obsarix.mvvmframe.bean.mine.ReportFeedbackOptionItem
import cn.obsarix.mvvmframe.bean.mine.ReportFeedbackTargetNameHintItem
import cn.obsarix.mvvmframe.chat.mediapicker.ui.MediaPickerActivity
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.config.status.ResultState
import cn.obsarix.mvvmframe.databinding.ActivityReportFeedbackBinding
import cn.obsarix.mvvmframe.viewmodels.ReportFeedbackViewModel
import com.google.android.flexbox.FlexboxLayout
import kotlinx.coroutines.launch
import media3.MediaPickerConfig

/**
 * 举报 / 反馈：类型、对象、分类、描述、图片视频证据、联系方式、匿名
 */
class ReportFeedbackActivity : BaseActivity<ActivityReportFeedbackBinding, ReportFeedbackViewModel>() {

    /** 证据媒体：uri 为本地待上传，url 为已上传地址 */
    data class MediaItem(val uri: Uri? = null, val url: String? = null, val isVideo: Boolean = false)

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_SHOP_NAME = "shop_name"
        private const val EXTRA_TASK_ID = "task_id"
        private const val EXTRA_SHOP_ID = "shop_id"

        private const val TYPE_REPORT = 1
        private const val TYPE_FEEDBACK = 2
        private const val TARGET_TASK = 1
        private const val TARGET_SHOP = 2

        fun start(context: Context) {
            context.startActivity(Intent(context, ReportFeedbackActivity::class.java))
        }

        fun startFeedback(context: Context, shopName: String, taskId: Int, shopId: Int) =
            startWith(context, TYPE_FEEDBACK, shopName, taskId, shopId)

        fun startReport(context: Context, shopName: String, taskId: Int, shopId: Int) =
            startWith(context, TYPE_REPORT, shopName, taskId, shopId)

        private fun startWith(context: Context, type: Int, shopName: String, taskId: Int, shopId: Int) {
            val intent = Intent(context, ReportFeedbackActivity::class.java)
            intent.putExtra(EXTRA_TYPE, type)
            intent.putExtra(EXTRA_SHOP_NAME, shopName)
            intent.putExtra(EXTRA_TASK_ID, taskId)
            intent.putExtra(EXTRA_SHOP_ID, shopId)
            context.startActivity(intent)
        }
    }

    var typeOptions: List<ReportFeedbackOptionItem> = emptyList()
    var targetTypeOptions: List<ReportFeedbackOptionItem> = emptyList()
    var categoryOptions: List<ReportFeedbackOptionItem> = emptyList()
    private var evidenceTypeOptions: List<ReportFeedbackOptionItem> = emptyList()
    private var targetNameHints: List<ReportFeedbackTargetNameHintItem> = emptyList()
    private var limits = ReportFeedbackLimits()

    private var selectedType: Int? = null
    private var selectedTargetType: Int? = null
    private var selectedCategory: Int? = null
    private var selectedEvidenceType: Int? = null

    private var taskId = 0
    private var shopId = 0

    /** 提交中（含上传证据），防止重复提交 */
    var isSubmitting = false

    private val mediaItems = mutableListOf<MediaItem>()
    private val evidenceAdapter = ReportEvidenceGridAdapter()

    private val mediaPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val picked = MediaPickerActivity.parseResult(result.data)?.selected ?: return@registerForActivityResult
            picked.take(limits.evidenceUrlMaxCount - mediaItems.size)
                .mapTo(mediaItems) { MediaItem(uri = it.uri, isVideo = it.isVideo) }
            refreshEvidence()
        }

    override fun setContentView(): Int = R.layout.activity_report_feedback

    override fun initData() {
        setStatusBarStyle(false)
        taskId = intent.getIntExtra(EXTRA_TASK_ID, 0)
        shopId = intent.getIntExtra(EXTRA_SHOP_ID, 0)
        intent.getIntExtra(EXTRA_TYPE, 0).takeIf { it > 0 }?.let { selectedType = it }
        selectedTargetType = when {
            taskId > 0 -> TARGET_TASK
            shopId > 0 -> TARGET_SHOP
            else -> null
        }
        mBinding.titleView.setTitle(if (selectedType == TYPE_FEEDBACK) "反馈" else "举报反馈")
        mBinding.reportFirstInput.setText(intent.getStringExtra(EXTRA_SHOP_NAME).orEmpty())
        mBinding.reportSecondInput.hint = "请详细描述问题"
        mBinding.reportThirdInput.hint = "联系方式（选填）"
        mBinding.reportSwitch.text = "匿名提交"
        mBinding.bottomText.text = "提交"

        mBinding.reportRecyclerView.layoutManager = GridLayoutManager(this, 4)
        mBinding.reportRecyclerView.adapter = evidenceAdapter
        refreshEvidence()
        updateSubmitButtonState()
        mViewModel.loadMain()
    }

    override fun initListener() {
        mBinding.reportFirstInput.doAfterTextChanged { updateCounters() }
        mBinding.reportSecondInput.doAfterTextChanged {
            updateCounters()
            updateSubmitButtonState()
        }
        mBinding.reportBottomLayout.setThrottledClick { submit() }
        evidenceAdapter.addListener = {
            mediaPickerLauncher.launch(
                MediaPickerActivity.createIntent(
                    this,
                    MediaPickerConfig(maxSelectCount = limits.evidenceUrlMaxCount - mediaItems.size)
                )
            )
        }
        evidenceAdapter.deleteListener = {
            mediaItems.remove(it)
            refreshEvidence()
        }
        evidenceAdapter.clickListener = { item ->
            val source = item.url?.takeIf { it.isNotBlank() } ?: item.uri.toString()
            if (item.isVideo) {
                VideoPlayerActivity.startDefault(this, source)
            } else {
                ImagePreviewActivity.launch(this, source)
            }
        }
    }

    override fun registerNecessaryObserver() {
        super.registerNecessaryObserver()
        lifecycleScope.launch {
            mViewModel.mainState.collect { state ->
                when (state) {
                    is ResultState.Success -> MainDataCallback(this@ReportFeedbackActivity).invoke(state.data)
                    is ResultState.Error -> LoadErrorHandler(this@ReportFeedbackActivity).invoke(state.error)
                    else -> Unit
                }
            }
        }
        lifecycleScope.launch {
            mViewModel.submitState.collect { state ->
                when (state) {
                    is ResultState.Success -> SubmitSuccessHandler(this@ReportFeedbackActivity).invoke(state.data)
                    is ResultState.Error -> {
                        isSubmitting = false
                        updateSubmitButtonState()
                        SubmitErrorHandler(this@ReportFeedbackActivity).invoke(state.error)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * 绑定选项与限制；已选值不在新选项中时，必选项回落到第一项，分类与证据类型清空
     */
    fun bindMainData(data: ReportFeedbackMainResponse) {
        typeOptions = data.typeList
        targetTypeOptions = data.targetTypeList
        categoryOptions = data.categoryList
        evidenceTypeOptions = data.evidenceTypeList
        targetNameHints = data.targetNameHintList
        limits = data.limits
        selectedType = selectedType.takeIf { v -> typeOptions.any { it.value == v } } ?: typeOptions.firstOrNull()?.value
        selectedTargetType = selectedTargetType.takeIf { v -> targetTypeOptions.any { it.value == v } }
            ?: targetTypeOptions.firstOrNull()?.value
        selectedCategory = selectedCategory.takeIf { v -> categoryOptions.any { it.value == v } }
        selectedEvidenceType = selectedEvidenceType.takeIf { v -> evidenceTypeOptions.any { it.value == v } }
        mBinding.reportFirstInput.filters = arrayOf(InputFilter.LengthFilter(limits.targetNameMaxLength))
        mBinding.reportSecondInput.filters = arrayOf(InputFilter.LengthFilter(limits.contentMaxLength))
        renderOptions()
        updateCounters()
        refreshEvidence()
        updateSubmitButtonState()
    }

    /** 接口失败时的本地兜底选项 */
    fun buildFallbackMainData(): ReportFeedbackMainResponse = ReportFeedbackMainResponse(
        typeList = listOf(ReportFeedbackOptionItem(TYPE_REPORT, "举报"), ReportFeedbackOptionItem(TYPE_FEEDBACK, "反馈")),
        targetTypeList = listOf(
            ReportFeedbackOptionItem(TARGET_TASK, "任务"),
            ReportFeedbackOptionItem(TARGET_SHOP, "店铺"),
            ReportFeedbackOptionItem(3, "其他")
        ),
        categoryList = listOf(
            ReportFeedbackOptionItem(1, "虚假任务"),
            ReportFeedbackOptionItem(2, "欺诈行为"),
            ReportFeedbackOptionItem(3, "违规内容"),
            ReportFeedbackOptionItem(4, "功能建议"),
            ReportFeedbackOptionItem(5, "其他")
        ),
        evidenceTypeList = listOf(ReportFeedbackOptionItem(1, "图片"), ReportFeedbackOptionItem(2, "视频"))
    )

    /** 任务对象提交任务ID，店铺对象提交店铺ID，其余为 0 */
    fun resolveTargetIdForSubmit(targetType: Int): Int = when (targetType) {
        TARGET_TASK -> taskId
        TARGET_SHOP -> shopId
        else -> 0
    }

    fun updateSubmitButtonState() {
        val ready = !isSubmitting && selectedType != null && selectedTargetType != null &&
            selectedCategory != null && mBinding.reportSecondInput.text.toString().isNotBlank()
        mBinding.reportBottomLayout.isEnabled = ready
        mBinding.reportBottomLayout.alpha = if (ready) 1f else 0.5f
        mBinding.bottomText.text = if (isSubmitting) "提交中..." else "提交"
    }

    private fun renderOptions() {
        renderOptionGroup(mBinding.reportFirstOptions, "类型", typeOptions, selectedType, false) { selectedType = it }
        renderOptionGroup(mBinding.reportSecondOptions, "对象", targetTypeOptions, selectedTargetType, false) {
            selectedTargetType = it
        }
        renderOptionGroup(mBinding.reportThirdOptions, "分类", categoryOptions, selectedCategory, false) { selectedCategory = it }
        renderOptionGroup(mBinding.reportFourthOptions, "证据", evidenceTypeOptions, selectedEvidenceType, true) {
            selectedEvidenceType = it
        }
        mBinding.reportFirstInput.hint = targetNameHints.firstOrNull { it.targetType == selectedTargetType }?.hint
            ?.takeIf { it.isNotBlank() } ?: "请输入对象名称"
    }

    private fun renderOptionGroup(
        container: FlexboxLayout,
        title: String,
        options: List<ReportFeedbackOptionItem>,
        selected: Int?,
        toggleable: Boolean,
        onSelect: (Int?) -> Unit
    ) {
        container.removeAllViews()
        val gap = resources.displayMetrics.density.times(8).toInt()
        container.addView(TextView(this).apply {
            text = title
            setPadding(0, gap / 2, gap, gap / 2)
        })
        options.forEach { item ->
            val chosen = item.value == selected
            val chip = TextView(this).apply {
                text = item.label
                setPadding(gap, gap / 2, gap, gap / 2)
                setTextColor(if (chosen) 0xFFFF6A00.toInt() else 0xFF333333.toInt())
                setBackgroundColor(if (chosen) 0xFFFFF0E6.toInt() else 0xFFF5F5F5.toInt())
                setOnClickListener(OptionClickListener(toggleable, selected, item) { value ->
                    onSelect(value)
                    renderOptions()
                    updateSubmitButtonState()
                })
            }
            val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(0, 0, gap, gap)
            container.addView(chip, params)
        }
    }

    private fun updateCounters() {
        mBinding.reportFirstText.text = "${mBinding.reportFirstInput.text.length}/${limits.targetNameMaxLength}"
        mBinding.reportSecondText.text = "${mBinding.reportSecondInput.text.length}/${limits.contentMaxLength}"
    }

    private fun refreshEvidence() {
        evidenceAdapter.setMedia(mediaItems, limits.evidenceUrlMaxCount)
    }

    private fun submit() {
        if (isSubmitting) return
        val type = selectedType ?: return showToast("请选择类型")
        val targetType = selectedTargetType ?: return showToast("请选择对象")
        val category = selectedCategory ?: return showToast("请选择分类")
        val content = mBinding.reportSecondInput.text.toString().trim()
        if (content.isEmpty()) {
            showToast("请填写描述")
            return
        }
        isSubmitting = true
        updateSubmitButtonState()
        val media = mediaItems.toList()
        lifecycleScope.launch {
            submitFeedbackCoroutine(
                media,
                this@ReportFeedbackActivity,
                type,
                targetType,
                mBinding.reportFirstInput.text.toString().trim(),
                category,
                content,
                selectedEvidenceType ?: 0,
                mBinding.reportThirdInput.text.toString().trim(),
                if (mBinding.reportSwitch.isChecked) 1 else 0
            )
        }
    }
}
