package cn.obsarix.mvvmframe.activity.shop

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.photopicker.ImagePicker
import app.photopicker.ImagePickerConfig
import app.ui.loadImage
import app.util.setThrottledClick
import app.util.showToast
import cn.obsarix.comlib.BaseLibraryActivity
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.shop.CollectField
import cn.obsarix.mvvmframe.bean.shop.PublishTaskFlowResponse
import cn.obsarix.mvvmframe.bean.shop.PublishTaskStepInfo
import cn.obsarix.mvvmframe.bean.shop.PublishTaskStepTypeOption
import cn.obsarix.mvvmframe.bean.shop.StepConfigData
import cn.obsarix.mvvmframe.config.status.ResultState
import cn.obsarix.mvvmframe.databinding.ActivityPublishStepThreeBinding
import cn.obsarix.mvvmframe.dialog.SingleSelectDialogFragment
import cn.obsarix.mvvmframe.viewmodels.shop.PublishStepThreeViewModel
import ad.pangle.reward.ActivityStack
import ad.pangle.reward.PublishTaskStore
import kotlinx.coroutines.launch

/**
 * 发布任务步骤3：编辑任务步骤（新增、排序、删除），保存后进入步骤5
 */
class PublishStep3Activity : BaseLibraryActivity<ActivityPublishStepThreeBinding, PublishStepThreeViewModel>() {

    /** 步骤类型角标：背景与文字颜色 */
    data class StepTypeBadgeStyle(@DrawableRes val backgroundRes: Int, @ColorRes val textColorRes: Int)

    internal var currentTaskId = 0
    private var currentItemId = 0
    private var launchedFromTaskManage = false
    internal var currentMainStatus = 0
    internal var currentSubStatus = 0
    internal var currentCanEditStepsByCaps = true
    internal var stepList: MutableList<StepConfigData> = mutableListOf()
    internal val removedStepIds = mutableSetOf<Int>()
    internal var stepTypeOptions: List<PublishTaskStepTypeOption> = emptyList()
    // 最近一次与服务端一致时的步骤签名，不同即有未保存的修改
    internal var lastCommittedSignature = ""
    internal var pendingSyncAction: (() -> Unit)? = null
    internal var pendingSyncSuccessMessage: String? = null
    internal var forceUseServerStepsOnNextFlowLoad = false
    internal var pendingFlowRefreshAction: (() -> Unit)? = null

    private val badgeStyles = DefaultStepTypeStyles()()
    // 选图上传成功后写入的位置
    private var pendingImageTarget: ((String) -> Unit)? = null
    private val imagePicker = ImagePicker.createForActivity(this, ImagePickerConfig())

    override fun setContentView(): Int = R.layout.activity_publish_step_three

    override fun initData() {
        ActivityStack.register(this)
        setStatusBarStyle(false)
        currentTaskId = intent.getIntExtra(EXTRA_TASK_ID, PublishTaskStore.getTaskId())
        currentItemId = intent.getIntExtra(EXTRA_ITEM_ID, PublishTaskStore.getItemId())
        launchedFromTaskManage = intent.getBooleanExtra(EXTRA_FROM_TASK_MANAGE, false)
        if (currentTaskId <= 0) {
            showToast("任务信息无效")
            finish()
            return
        }
        mBinding.titleView.setTitle("任务步骤")
        mBinding.stepIndicator.setCurrentStep(3)
        imagePicker.errorCallback = { result ->
            result.onSuccess { url -> pendingImageTarget?.invoke(url) }
                .onFailure { showToast(it.message ?: "上传失败") }
            pendingImageTarget = null
        }
        bindSteps(PublishTaskStore.getStepConfigs(currentTaskId))
        renderStepTypeGuide()
        observeData()
        mViewModel.loadStepTypeConfig()
        mViewModel.loadFlow(currentTaskId, currentItemId)
    }

    override fun initListener() {
        mBinding.tvAddStep.setThrottledClick { showAddStepDialog() }
        mBinding.tvSave.setThrottledClick {
            if (buildCurrentSyncSignature() == lastCommittedSignature) {
                showToast("已保存")
            } else {
                requestSync("保存成功", null)
            }
        }
        mBinding.tvNext.setThrottledClick { onNextStep() }
    }

    private fun observeData() {
        lifecycleScope.launch {
            mViewModel.flowData.collect { result ->
                when (result) {
                    is ResultState.Success -> TaskFlowLoadHandler(this@PublishStep3Activity)(result.data)
                    is ResultState.Error -> TaskFlowErrorHandler(this@PublishStep3Activity)(result.error)
                    else -> Unit
                }
            }
        }
        lifecycleScope.launch {
            mViewModel.stepTypeConfig.collect { result ->
                when (result) {
                    is ResultState.Success -> StepTypesLoadHandler(this@PublishStep3Activity)(result.data)
                    is ResultState.Error -> StepTypesErrorHandler(this@PublishStep3Activity)(result.error)
                    else -> Unit
                }
            }
        }
        lifecycleScope.launch {
            mViewModel.syncResult.collect { result ->
                when (result) {
                    is ResultState.Success -> SaveResultHandler(this@PublishStep3Activity)(result.data)
                    is ResultState.Error -> SaveErrorHandler(this@PublishStep3Activity)(result.error)
                    else -> Unit
                }
            }
        }
    }

    /** 没有该任务的能力项时允许编辑 */
    internal fun resolveTaskCanEditStepsByCaps(response: PublishTaskFlowResponse?, taskId: Int): Boolean =
        response?.merchantCaps?.tasks?.firstOrNull { it.taskId == taskId }?.canEditSteps ?: true

    internal fun bindSteps(steps: List<StepConfigData>) {
        stepList = steps.toMutableList()
        applyStepTypeOptionsToCurrentSteps()
    }

    internal fun resolveStepTypeLabel(stepType: Int): String = when (stepType) {
        1 -> "复制口令"
        2 -> "保存二维码"
        3 -> "打开链接"
        4 -> "收集文本"
        5 -> "示例图上传"
        6 -> "图文说明"
        else -> "其他步骤"
    }

    private fun availableStepTypes(): List<PublishTaskStepTypeOption> =
        stepTypeOptions.ifEmpty { (1..6).map { PublishTaskStepTypeOption(it, resolveStepTypeLabel(it)) } }

    internal fun applyStepTypeOptionsToCurrentSteps() {
        stepList.forEach { step ->
            step.stepTypeLabel = stepTypeOptions.firstOrNull { it.stepType == step.stepType }?.label
                ?: resolveStepTypeLabel(step.stepType)
        }
        renderSteps()
    }

    internal fun renderStepTypeGuide() {
        mBinding.tvStepTypeGuide.text = availableStepTypes().joinToString("\n") { option ->
            if (option.description.isBlank()) option.label else "${option.label}：${option.description}"
        }
    }

    internal fun buildSyncSignature(steps: List<StepConfigData>, removed: Set<Int>): String =
        steps.joinToString("\n", transform = StepSerializer.INSTANCE) + "#" + removed.sorted().joinToString(",")

    internal fun buildCurrentSyncSignature(): String = buildSyncSignature(stepList, removedStepIds)

    internal fun persistDrafts() {
        PublishTaskStore.putStepConfigs(currentTaskId, stepList)
    }

    private fun canEditSteps() = currentCanEditStepsByCaps

    private fun showAddStepDialog() {
        val options = availableStepTypes()
        SingleSelectDialogFragment.newInstance("添加步骤", options.map { it.label }, -1).apply {
            onItemSelected = { index, _ ->
                val option = options[index]
                stepList.add(StepConfigData(stepType = option.stepType, stepTypeLabel = option.label))
                onStepsChanged()
            }
        }.show(this)
    }

    private fun onStepsChanged() {
        stepList.forEachIndexed { index, step -> step.stepSort = index + 1 }
        persistDrafts()
        renderSteps()
    }

    private fun moveStep(index: Int, offset: Int) {
        val target = index + offset
        if (target !in stepList.indices) return
        stepList.add(target, stepList.removeAt(index))
        onStepsChanged()
    }

    private fun deleteStep(index: Int) {
        val step = stepList.removeAt(index)
        // 已保存过的步骤在下次同步时删除
        if (step.stepId > 0) removedStepIds.add(step.stepId)
        onStepsChanged()
    }

    private fun renderSteps() {
        val editable = canEditSteps()
        mBinding.tvAddStep.visibility = if (editable) View.VISIBLE else View.GONE
        mBinding.tvSave.visibility = if (editable) View.VISIBLE else View.GONE
        mBinding.stepContainer.removeAllViews()
        stepList.forEachIndexed { index, step -> mBinding.stepContainer.addView(buildStepView(index, step, editable)) }
    }

    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

    private fun actionText(label: String, onClick: () -> Unit) = TextView(this).apply {
        text = label
        setTextColor(ContextCompat.getColor(context, R.color.highlight))
        setPadding(dp(8), dp(6), dp(8), dp(6))
        setThrottledClick { onClick() }
    }

    private fun inputView(hint: String, value: String, editable: Boolean, onChange: (String) -> Unit) = EditText(this).apply {
        this.hint = hint
        textSize = 14f
        setText(value)
        isEnabled = editable
        doAfterTextChanged {
            onChange(it.toString())
            persistDrafts()
        }
    }

    private fun buildStepView(index: Int, step: StepConfigData, editable: Boolean): View {
        val card = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(dp(12), dp(12), dp(12), dp(12))
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { topMargin = dp(12) }
        }
        val style = badgeStyles[(step.stepType - 1).mod(badgeStyles.size)]
        val header = LinearLayout(this).apply { gravity = Gravity.CENTER_VERTICAL }
        header.addView(TextView(this).apply {
            text = "第${index + 1}步 ${step.stepTypeLabel}"
            setBackgroundResource(style.backgroundRes)
            setTextColor(ContextCompat.getColor(context, style.textColorRes))
            setPadding(dp(8), dp(2), dp(8), dp(2))
        })
        header.addView(View(this), LinearLayout.LayoutParams(0, 0, 1f))
        if (editable) {
            if (index > 0) header.addView(actionText("上移") { moveStep(index, -1) })
            if (index < stepList.lastIndex) header.addView(actionText("下移") { moveStep(index, 1) })
            header.addView(actionText("删除") { deleteStep(index) })
        }
        card.addView(header)
        card.addView(inputView("请输入步骤说明", step.stepDesc, editable) { step.stepDesc = it })
        when (step.stepType) {
            1 -> {
                card.addView(inputView("请输入口令", step.koulingContent, editable) { step.koulingContent = it }.apply { id = R.id.f0 })
                val copyAction = KoulingCopyAction(card, this)
                card.addView(actionText("复制口令") { copyAction(card) })
            }
            2 -> card.addView(buildImageRow(listOf(step.qrcodeImagePath).filter { it.isNotBlank() }, 1, editable,
                onAdd = { step.qrcodeImagePath = it }, onRemove = { step.qrcodeImagePath = "" }))
            3 -> {
                card.addView(inputView("请输入链接地址", step.linkUrl, editable) { step.linkUrl = it })
                card.addView(actionText("打开方式：" + OPEN_METHODS[step.openMethodIndex.coerceIn(0, 1)]) {
                    if (editable) {
                        step.openMethodIndex = 1 - step.openMethodIndex.coerceIn(0, 1)
                        onStepsChanged()
                    }
                })
            }
            4 -> {
                step.collectFields.forEachIndexed { fieldIndex, field ->
                    val row = LinearLayout(this).apply { gravity = Gravity.CENTER_VERTICAL }
                    row.addView(inputView("收集项名称", field.fieldName, editable) { field.fieldName = it },
                        LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                    row.addView(inputView("填写提示", field.fieldHint, editable) { field.fieldHint = it },
                        LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                    if (editable) row.addView(actionText("删除") {
                        step.collectFields.removeAt(fieldIndex)
                        onStepsChanged()
                    })
                    card.addView(row)
                }
                if (editable) card.addView(actionText("添加收集项") {
                    step.collectFields.add(CollectField())
                    onStepsChanged()
                })
            }
            5, 6 -> {
                if (step.stepType == 5) {
                    card.addView(inputView("请输入上传要求", step.uploadInstruction, editable) { step.uploadInstruction = it })
                }
                card.addView(buildImageRow(step.exampleImagePaths.toList(), MAX_EXAMPLE_IMAGES, editable,
                    onAdd = {
                        step.exampleImagePaths.add(it)
                        step.exampleUploadRequiredFlags.add(1)
                    },
                    onRemove = { imageIndex ->
                        step.exampleImagePaths.removeAt(imageIndex)
                        if (imageIndex < step.exampleUploadRequiredFlags.size) step.exampleUploadRequiredFlags.removeAt(imageIndex)
                    }))
            }
        }
        return card
    }

    /** 示例图 / 二维码：缩略图可删除，未满时可继续上传 */
    private fun buildImageRow(urls: List<String>, max: Int, editable: Boolean, onAdd: (String) -> Unit, onRemove: (Int) -> Unit): View {
        val row = LinearLayout(this).apply { gravity = Gravity.CENTER_VERTICAL }
        urls.forEachIndexed { imageIndex, url ->
            val cell = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
            }
            cell.addView(ImageView(this).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                loadImage(url)
            }, LinearLayout.LayoutParams(dp(64), dp(64)))
            if (editable) cell.addView(actionText("删除") {
                onRemove(imageIndex)
                onStepsChanged()
            })
            row.addView(cell)
        }
        if (editable && urls.size < max) row.addView(actionText("上传图片") {
            pendingImageTarget = { url ->
                onAdd(url)
                onStepsChanged()
            }
            imagePicker.showPickerDialog()
        })
        return row
    }

    private fun validateSteps(): String? {
        if (stepList.isEmpty()) return "请至少添加一个步骤"
        stepList.forEachIndexed { index, step ->
            val missing = when {
                step.stepDesc.isBlank() -> "步骤说明"
                step.stepType == 1 && step.koulingContent.isBlank() -> "口令"
                step.stepType == 2 && step.qrcodeImagePath.isBlank() -> "二维码"
                step.stepType == 3 && step.linkUrl.isBlank() -> "链接地址"
                step.stepType == 4 && (step.collectFields.isEmpty() || step.collectFields.any { it.fieldName.isBlank() }) -> "收集项"
                step.stepType in 5..6 && step.exampleImagePaths.isEmpty() -> "示例图"
                else -> null
            }
            if (missing != null) return "请填写第${index + 1}步的$missing"
        }
        return null
    }

    private fun requestSync(successMessage: String?, action: (() -> Unit)?) {
        validateSteps()?.let {
            showToast(it)
            return
        }
        pendingSyncSuccessMessage = successMessage
        pendingSyncAction = action
        mViewModel.syncSteps(currentTaskId, stepList.map { it.toStepInfo() }, removedStepIds.toList())
    }

    private fun onNextStep() {
        if (!canEditSteps() || buildCurrentSyncSignature() == lastCommittedSignature) {
            goStep5()
            return
        }
        requestSync(null) {
            // 保存后以服务端步骤为准，刷新完成再进入下一步
            forceUseServerStepsOnNextFlowLoad = true
            pendingFlowRefreshAction = { goStep5() }
            mViewModel.loadFlow(currentTaskId, currentItemId)
        }
    }

    private fun goStep5() {
        PublishStep5Activity.start(this, currentTaskId, !canEditSteps(), launchedFromTaskManage)
    }

    /** 按步骤类型组装 stepBasicParams，字段与流程详情接口一致 */
    private fun StepConfigData.toStepInfo(): PublishTaskStepInfo {
        val params: Map<String, Any> = when (stepType) {
            1 -> mapOf("password" to koulingContent.trim())
            2 -> mapOf("qrcodeUrl" to qrcodeImagePath.trim())
            3 -> mapOf("linkUrl" to linkUrl.trim(), "targetBrowser" to openMethodIndex.toString())
            4 -> mapOf(
                "collectFields" to collectFields.associate { it.fieldName.trim() to it.fieldHint.trim() },
                "fieldSort" to collectFields.map { it.fieldName.trim() }
            )
            5 -> mapOf(
                "uploadDesc" to uploadInstruction.trim(),
                "uploadImg" to exampleImagePaths.mapIndexed { i, path ->
                    mapOf("imgUrl" to path, "isUpload" to (exampleUploadRequiredFlags.getOrNull(i) ?: 1))
                }
            )
            6 -> mapOf("demoImages" to exampleImagePaths.toList())
            else -> emptyMap()
        }
        return PublishTaskStepInfo(stepId, stepType, stepDesc.trim(), params)
    }

    override fun onDestroy() {
        ActivityStack.unregister(this)
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_TASK_ID = "task_id"
        private const val EXTRA_ITEM_ID = "item_id"
        private const val EXTRA_FROM_TASK_MANAGE = "from_task_manage"
        private const val MAX_EXAMPLE_IMAGES = 6
        private val OPEN_METHODS = listOf("内置浏览器", "外部浏览器")

        fun start(context: Context, taskId: Int, itemId: Int, fromTaskManage: Boolean = false) {
            context.startActivity(Intent(context, PublishStep3Activity::class.java).apply {
                putExtra(EXTRA_TASK_ID, taskId)
                putExtra(EXTRA_ITEM_ID, itemId)
                putExtra(EXTRA_FROM_TASK_MANAGE, fromTaskManage)
            })
        }
    }
}
