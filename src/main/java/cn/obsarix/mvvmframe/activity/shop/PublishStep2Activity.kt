package cn.obsarix.mvvmframe.activity.shop

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.setThrottledClick
import app.util.showToast
import cn.obsarix.comlib.BaseLibraryActivity
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.adapter.shop.SubTaskTabAdapter
import cn.obsarix.mvvmframe.bean.shop.FirstCategory
import cn.obsarix.mvvmframe.bean.shop.PublishTaskDetail
import cn.obsarix.mvvmframe.bean.shop.PublishTaskFlowResponse
import cn.obsarix.mvvmframe.bean.shop.PublishTaskOption
import cn.obsarix.mvvmframe.bean.shop.PublishTaskSaveParams
import cn.obsarix.mvvmframe.bean.shop.PublishTaskSelection
import cn.obsarix.mvvmframe.bean.shop.SubTaskFormData
import cn.obsarix.mvvmframe.bean.shop.toPublishTaskSelection
import cn.obsarix.mvvmframe.config.status.ResultState
import cn.obsarix.mvvmframe.databinding.ActivityPublishStepTwoBinding
import cn.obsarix.mvvmframe.dialog.SingleSelectDialogFragment
import cn.obsarix.mvvmframe.viewmodels.shop.PublishStepTwoViewModel
import ad.pangle.reward.ActivityStack
import ad.pangle.reward.PublishTaskStore
import kotlinx.coroutines.launch

/**
 * 发布任务步骤2：子任务设置（单价、数量、限时、审核周期），保存后进入步骤3
 */
class PublishStep2Activity : BaseLibraryActivity<ActivityPublishStepTwoBinding, PublishStepTwoViewModel>() {

    internal var currentItemId = 0
    internal var currentTaskId = 0
    // 表单在 PublishTaskStore 中的键；未保存的新子任务用负数临时键
    internal var currentTaskKey = NEW_TASK_KEY
    internal var currentTabIndex = 0
    internal var launchedFromTaskManage = false
    internal var pendingNavigateToStep3 = false
    internal var pendingOpenProjectStep = false
    internal var latestFlowResponse: PublishTaskFlowResponse? = null

    internal val defaultLimitTimeOptions = listOf(
        PublishTaskOption(1, "30分钟"), PublishTaskOption(2, "1小时"), PublishTaskOption(3, "3小时")
    )
    internal val defaultReviewCycleOptions = listOf(
        PublishTaskOption(1, "24小时"), PublishTaskOption(2, "48小时"), PublishTaskOption(3, "72小时")
    )
    internal var limitTimeOptions = defaultLimitTimeOptions
    internal var reviewCycleOptions = defaultReviewCycleOptions

    // 子任务标签对应的表单键；流程返回前为空
    private var taskKeys = emptyList<Int>()
    private var form = SubTaskFormData()
    private var formLoaded = false
    // 回填表单时不响应输入监听
    private var fillingForm = false
    private val tabAdapter = SubTaskTabAdapter()

    // 修改项目（步骤1编辑模式）返回后重新加载
    private val editStep1Launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            if (it.data?.getBooleanExtra("result_category_changed", false) == true) {
                showToast("分类已修改，请核对任务设置")
            }
            mViewModel.loadFlow(currentTaskId, currentItemId, true)
        }
    }

    // 原分类不可用时重新选择分类，选好后进入步骤1编辑
    private val categoryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) launchEditStep1()
    }

    override fun setContentView(): Int = R.layout.activity_publish_step_two

    override fun initData() {
        ActivityStack.register(this)
        setStatusBarStyle(false)
        currentItemId = intent.getIntExtra(EXTRA_ITEM_ID, PublishTaskStore.getItemId())
        currentTaskId = intent.getIntExtra(EXTRA_TASK_ID, 0)
        launchedFromTaskManage = intent.getBooleanExtra(EXTRA_FROM_TASK_MANAGE, false)
        if (currentTaskId > 0) currentTaskKey = currentTaskId
        mBinding.titleView.setTitle("任务设置")
        mBinding.stepIndicator.setCurrentStep(2)
        mBinding.rvSubTask.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvSubTask.adapter = tabAdapter
        observeData()
        // 新建子任务不必等流程返回即可填写
        if (currentTaskId <= 0) bindFlowData(emptyList())
        updateItemInfo()
        mViewModel.loadConfig()
        mViewModel.loadFlow(currentTaskId, currentItemId, true)
    }

    override fun initListener() {
        tabAdapter.setOnItemClickListener { _, _, position ->
            if (position == currentTabIndex) return@setOnItemClickListener
            tabAdapter.selectTab(position)
            loadFormData(position)
            updateScreenState()
        }
        listOf(mBinding.etTaskName, mBinding.etTaskDesc, mBinding.etUnitPrice, mBinding.etQuantity).forEach {
            it.doAfterTextChanged { updateScreenState() }
        }
        mBinding.tvLimitTimeType.setThrottledClick {
            showOptionDialog("选择限时", limitTimeOptions, form.limitTimeTypeIndex, LimitTimeSelectCallback(this, limitTimeOptions))
        }
        mBinding.tvReviewCycle.setThrottledClick {
            showOptionDialog("选择审核周期", reviewCycleOptions, form.reviewCycleIndex, ReviewCycleSelectCallback(this, reviewCycleOptions))
        }
        mBinding.tvEditItem.setThrottledClick {
            pendingOpenProjectStep = true
            mViewModel.loadCategories(true)
        }
        mBinding.tvNext.setThrottledClick { onNextStep() }
    }

    private fun observeData() {
        lifecycleScope.launch {
            mViewModel.configData.collect { result ->
                when (result) {
                    is ResultState.Success -> LimitTimeConfigCallback(this@PublishStep2Activity)(result.data)
                    is ResultState.Error -> LimitTimeErrorCallback(this@PublishStep2Activity)(result.error)
                    else -> Unit
                }
            }
        }
        lifecycleScope.launch {
            mViewModel.flowData.collect { result ->
                when (result) {
                    is ResultState.Success -> FlowResponseCallback(this@PublishStep2Activity)(result.data)
                    is ResultState.Error -> FlowErrorCallback(this@PublishStep2Activity)(result.error)
                    else -> Unit
                }
                updateItemInfo()
            }
        }
        lifecycleScope.launch {
            mViewModel.saveResult.collect { result ->
                when (result) {
                    is ResultState.Success -> SaveResponseCallback(this@PublishStep2Activity)(result.data)
                    is ResultState.Error -> SaveErrorCallback(this@PublishStep2Activity)(result.error)
                    else -> Unit
                }
            }
        }
        lifecycleScope.launch {
            mViewModel.categoryData.collect { result ->
                when (result) {
                    is ResultState.Success -> CategorySelectCallback(this@PublishStep2Activity)(result.data)
                    is ResultState.Error -> CategoryErrorCallback(this@PublishStep2Activity)(result.error)
                    else -> Unit
                }
            }
        }
    }

    private fun showOptionDialog(title: String, options: List<PublishTaskOption>, selected: Int, onSelect: (Int, String) -> Unit) {
        SingleSelectDialogFragment.newInstance(title, options.map { it.label }, selected).apply {
            onItemSelected = onSelect
        }.show(this)
    }

    internal fun currentForm(): SubTaskFormData = form

    /** 服务端选项优先；没有可用的服务端选项时用默认值 */
    internal fun mergeOptions(server: List<PublishTaskOption>, defaults: List<PublishTaskOption>): List<PublishTaskOption> =
        server.filter { it.value > 0 && it.label.isNotBlank() }.distinctBy { it.value }.ifEmpty { defaults }

    /** 按已存的选项值刷新下标与文案 */
    internal fun syncOptionLabels() {
        limitTimeOptions.indexOfFirst { it.value == form.limitTimeTypeValue }.takeIf { it >= 0 }?.let {
            form.limitTimeTypeIndex = it
            form.limitTimeTypeLabel = limitTimeOptions[it].label
        }
        reviewCycleOptions.indexOfFirst { it.value == form.reviewCycleValue }.takeIf { it >= 0 }?.let {
            form.reviewCycleIndex = it
            form.reviewCycleLabel = reviewCycleOptions[it].label
        }
        mBinding.tvLimitTimeType.text = form.limitTimeTypeLabel.ifBlank { "请选择" }
        mBinding.tvReviewCycle.text = form.reviewCycleLabel.ifBlank { "请选择" }
    }

    internal fun bindFlowData(taskList: List<PublishTaskDetail>) {
        val sorted = taskList.sortedWith(OnDaysComparator().then(OnTimesComparator()))
        taskKeys = sorted.map { it.taskId }.ifEmpty { listOf(currentTaskKey.takeIf { it < 0 } ?: NEW_TASK_KEY) }
        tabAdapter.setData(taskKeys.mapIndexed { index, key ->
            PublishTaskStore.getSubTaskForm(key).tabName.ifBlank { "任务${index + 1}" }
        })
        mBinding.rvSubTask.visibility = if (taskKeys.size > 1) View.VISIBLE else View.GONE
        val index = taskKeys.indexOf(currentTaskKey).takeIf { it >= 0 } ?: 0
        tabAdapter.selectTab(index)
        loadFormData(index)
        updateScreenState()
    }

    internal fun loadFormData(tabIndex: Int) {
        if (taskKeys.isEmpty()) return
        // 切换前先把当前表单存回 PublishTaskStore
        if (formLoaded) collectForm()
        currentTabIndex = tabIndex.coerceIn(0, taskKeys.lastIndex)
        currentTaskKey = taskKeys[currentTabIndex]
        if (currentTaskKey > 0) currentTaskId = currentTaskKey
        form = PublishTaskStore.getSubTaskForm(currentTaskKey)
        fillingForm = true
        mBinding.etTaskName.setText(form.taskName)
        mBinding.etTaskDesc.setText(form.taskDesc)
        mBinding.etUnitPrice.setText(if (form.unitPrice > 0) form.unitPrice.toString() else "")
        mBinding.etQuantity.setText(if (form.quantity > 0) form.quantity.toString() else "")
        fillingForm = false
        formLoaded = true
        syncOptionLabels()
    }

    private fun collectForm() {
        form.taskName = mBinding.etTaskName.text.toString().trim()
        form.taskDesc = mBinding.etTaskDesc.text.toString().trim()
        form.unitPrice = mBinding.etUnitPrice.text.toString().toDoubleOrNull() ?: 0.0
        form.quantity = mBinding.etQuantity.text.toString().toIntOrNull() ?: 0
        PublishTaskStore.putSubTaskForm(currentTaskKey, form)
    }

    private fun validateForm(): String? {
        val selection = PublishTaskStore.getSelection()
        val minPrice = selection?.minPrice ?: 0.0
        val minQuantity = selection?.minQuantity ?: 0
        return when {
            form.taskName.isBlank() -> "请输入任务名称"
            form.unitPrice <= 0 -> "请输入任务单价"
            form.unitPrice < minPrice -> "单价不能低于${minPrice}元"
            form.quantity <= 0 -> "请输入任务数量"
            form.quantity < minQuantity -> "数量不能少于${minQuantity}单"
            form.limitTimeTypeValue <= 0 -> "请选择限时"
            form.reviewCycleValue <= 0 -> "请选择审核周期"
            else -> null
        }
    }

    internal fun updateScreenState() {
        if (fillingForm || !formLoaded) return
        collectForm()
        mBinding.tvNext.setBackgroundResource(
            if (validateForm() == null) R.drawable.bg_button_enabled else R.drawable.bg_button_disabled
        )
    }

    private fun updateItemInfo() {
        mBinding.tvItemTitle.text = PublishTaskStore.getItemTitle()
        val selection = PublishTaskStore.getSelection() ?: return
        mBinding.tvMinTip.text = "${selection.secondCategoryName} 单价不低于${selection.minPrice}元，数量不少于${selection.minQuantity}单"
    }

    private fun onNextStep() {
        if (!formLoaded) return
        collectForm()
        validateForm()?.let {
            showToast(it)
            return
        }
        pendingNavigateToStep3 = true
        mViewModel.saveTask(
            PublishTaskSaveParams(
                taskId = currentTaskKey.coerceAtLeast(0),
                taskName = form.taskName,
                taskDesc = form.taskDesc,
                taskTips = form.taskTips,
                rewardAmount = form.unitPrice,
                taskQuantity = form.quantity,
                limitTimeType = form.limitTimeTypeValue,
                auditCycle = form.reviewCycleValue,
                onDays = form.dayNumber.toIntOrNull(),
                taskTypeLabelNo = form.taskTypeLabelNo,
                itemId = currentItemId.takeIf { it > 0 }
            )
        )
    }

    /** 分类树中仍有流程里的二级分类时，才用流程数据生成选择结果 */
    internal fun buildSelectionFromCategory(flow: PublishTaskFlowResponse, categories: List<FirstCategory>): PublishTaskSelection? {
        val secondId = flow.adItem.businessCategory?.secondLevel?.id ?: flow.adItem.businessCategoryId
        if (categories.none { first -> first.subCategoryList.any { it.id == secondId } }) return null
        return flow.toPublishTaskSelection()
    }

    internal fun launchCategoryReselect(businessCategoryId: Int) {
        categoryLauncher.launch(TaskCategorySelectActivity.createEditIntent(this, 0, businessCategoryId))
    }

    internal fun launchEditStep1() {
        val entity = latestFlowResponse?.adItem?.entitys?.firstOrNull { it.entityId > 0 }
        editStep1Launcher.launch(
            PublishStep1Activity.createEditIntent(this, currentItemId, entity?.entityId ?: 0, entity?.entityName.orEmpty())
        )
    }

    override fun onDestroy() {
        ActivityStack.unregister(this)
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_ITEM_ID = "item_id"
        private const val EXTRA_TASK_ID = "task_id"
        private const val EXTRA_FROM_TASK_MANAGE = "from_task_manage"
        private const val NEW_TASK_KEY = -1

        /** 步骤1创建广告后进入，或任务管理编辑广告 */
        fun start(context: Context, itemId: Int = 0) {
            val fromTaskManage = context is TaskManageActivity
            // 从任务管理进入时丢弃上一次发布流程的缓存
            if (fromTaskManage) PublishTaskStore.reset(itemId, 0)
            context.startActivity(Intent(context, PublishStep2Activity::class.java).apply {
                putExtra(EXTRA_ITEM_ID, itemId)
                putExtra(EXTRA_FROM_TASK_MANAGE, fromTaskManage)
            })
        }

        /** 任务管理编辑某个子任务 */
        fun startEdit(context: Context, taskId: Int, itemId: Int) {
            PublishTaskStore.reset(itemId, taskId)
            context.startActivity(Intent(context, PublishStep2Activity::class.java).apply {
                putExtra(EXTRA_ITEM_ID, itemId)
                putExtra(EXTRA_TASK_ID, taskId)
                putExtra(EXTRA_FROM_TASK_MANAGE, true)
            })
        }
    }
}
