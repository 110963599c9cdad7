package cn.obsarix.mvvmframe.activity.shop

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.GlideConfig
import app.ui.loadImage
import app.util.setThrottledClick
import app.util.showToast
import cn.obsarix.comlib.BaseLibraryActivity
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.adapter.shop.ProjectCardAdapter
import cn.obsarix.mvvmframe.bean.shop.ProjectInfo
import cn.obsarix.mvvmframe.bean.shop.PublishTaskSelection
import cn.obsarix.mvvmframe.bean.shop.toPublishAdItemParams
import cn.obsarix.mvvmframe.config.status.ResultState
import cn.obsarix.mvvmframe.databinding.ActivityPublishStepOneBinding
import cn.obsarix.mvvmframe.viewmodels.shop.PublishStepOneViewModel
import ad.pangle.reward.ActivityStack
import ad.pangle.reward.PublishTaskStore
import kotlinx.coroutines.launch

/**
 * 发布任务步骤1：搜索选择项目，创建广告父项
 */
class PublishStep1Activity : BaseLibraryActivity<ActivityPublishStepOneBinding, PublishStepOneViewModel>() {

    enum class ProjectSearchState { IDLE, SEARCHING }

    internal var projectSearchState = ProjectSearchState.IDLE
    internal var selectedProject: ProjectInfo? = null
    internal var isEditMode = false
    private var editItemId = 0
    private var initialSecondCategoryId = 0
    private var selection: PublishTaskSelection? = null
    private val projectAdapter = ProjectCardAdapter()

    // 编辑模式下重新选择分类
    private val categoryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != RESULT_OK) return@registerForActivityResult
        val newSelection = PublishTaskStore.getSelection()
        // 换了二级分类时，原先关联的项目不再有效
        if (newSelection?.secondCategoryId != selection?.secondCategoryId) {
            selectProject(null)
        }
        selection = newSelection
        bindSelection()
        updateNextButton()
    }

    override fun setContentView(): Int = R.layout.activity_publish_step_one

    override fun initData() {
        ActivityStack.register(this)
        setStatusBarStyle(false)
        selection = PublishTaskStore.getSelection()
        if (selection == null) {
            showToast("请先选择任务分类")
            finish()
            return
        }
        isEditMode = intent.getBooleanExtra(EXTRA_EDIT_MODE, false)
        initialSecondCategoryId = selection?.secondCategoryId ?: 0
        mBinding.titleView.setTitle("选择项目")
        mBinding.stepIndicator.setCurrentStep(1)
        mBinding.fourthLabel.text = "未找到相关项目"
        mBinding.fifthLabel.text = "下一步"
        mBinding.recyclerList.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerList.adapter = projectAdapter
        projectAdapter.setClickListener { selectProject(it) }
        bindSelection()
        selectProject(null)
        if (isEditMode) {
            editItemId = intent.getIntExtra(EXTRA_ITEM_ID, 0)
            mBinding.editText.setText(PublishTaskStore.getItemTitle())
            val entityId = intent.getIntExtra(EXTRA_ENTITY_ID, 0)
            if (entityId > 0) {
                selectProject(ProjectInfo(entityId = entityId, entityName = intent.getStringExtra(EXTRA_ENTITY_NAME).orEmpty(), deliveryStatus = 1))
            }
        }
        hideSearchResults()
        observeData()
        updateNextButton()
    }

    override fun initListener() {
        mBinding.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH && requiresProjectSelection()) {
                searchProjects()
                true
            } else {
                false
            }
        }
        mBinding.editText.doAfterTextChanged { text ->
            // 输入内容与已选项目不一致时视为重新选择
            val project = selectedProject
            if (project != null && text.toString().trim() != project.entityName) {
                selectProject(null)
            }
            updateNextButton()
        }
        mBinding.firstLabel.setThrottledClick {
            val current = selection ?: return@setThrottledClick
            if (isEditMode) {
                categoryLauncher.launch(
                    TaskCategorySelectActivity.createEditIntent(this, current.firstCategoryId, current.secondCategoryId)
                )
            }
        }
        mBinding.fifthLabel.setThrottledClick { onNextStep() }
    }

    private fun observeData() {
        lifecycleScope.launch {
            mViewModel.searchResult.collect { result ->
                when (result) {
                    is ResultState.Success -> SearchResultHandler(this@PublishStep1Activity)(result.data)
                    is ResultState.Error -> SearchErrorHandler(this@PublishStep1Activity)(result.error)
                    else -> Unit
                }
            }
        }
        lifecycleScope.launch {
            mViewModel.createResult.collect { result ->
                when (result) {
                    is ResultState.Success -> PublishResultHandler(this@PublishStep1Activity)(result.data)
                    is ResultState.Error -> PublishErrorHandler(this@PublishStep1Activity)(result.error)
                    else -> Unit
                }
            }
        }
    }

    private fun bindSelection() {
        val current = selection ?: return
        val categoryName = listOf(current.firstCategoryName, current.secondCategoryName)
            .filter { it.isNotBlank() }.joinToString(" - ")
        // 编辑模式可点击分类重新选择
        mBinding.firstLabel.text = if (isEditMode) "$categoryName  更换分类" else categoryName
        mBinding.secondLabel.text = current.mergedRuleText
        mBinding.secondLayout.visibility = if (current.mergedRuleText.isBlank()) View.GONE else View.VISIBLE
        mBinding.editText.hint = if (requiresProjectSelection()) "输入项目名称搜索" else "请输入广告名称"
        mBinding.editText.setSingleLine()
        mBinding.editText.imeOptions = if (requiresProjectSelection()) EditorInfo.IME_ACTION_SEARCH else EditorInfo.IME_ACTION_DONE
    }

    /** operationType 为 1 的分类需要关联一个项目 */
    internal fun requiresProjectSelection(): Boolean = selection?.operationType == 1

    internal fun hasCategoryChangedForResult(): Boolean =
        initialSecondCategoryId != (selection?.secondCategoryId ?: 0)

    private fun searchProjects() {
        val keyword = mBinding.editText.text.toString().trim()
        val current = selection ?: return
        if (keyword.isEmpty()) {
            showToast("请输入项目名称")
            return
        }
        projectSearchState = ProjectSearchState.SEARCHING
        updateNextButton()
        mViewModel.searchProjects(current, keyword)
    }

    internal fun showSearchResults(list: List<ProjectInfo>) {
        projectSearchState = ProjectSearchState.IDLE
        projectAdapter.setData(list)
        mBinding.recyclerList.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        mBinding.fourthLayout.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        updateNextButton()
    }

    internal fun hideSearchResults() {
        mBinding.recyclerList.visibility = View.GONE
        mBinding.fourthLayout.visibility = View.GONE
    }

    private fun selectProject(project: ProjectInfo?) {
        selectedProject = project
        mBinding.thirdLayout.visibility = if (project == null) View.GONE else View.VISIBLE
        if (project != null) {
            mBinding.secondImage.loadImage(project.iconUrl, GlideConfig(cornerRadius = 8f))
            mBinding.thirdLabel.text = listOf(project.entityName, project.platformName, project.targetIdentifier)
                .filter { it.isNotBlank() }.joinToString("\n")
            // 先记录选择再回填名称，避免文本监听把选择清掉
            if (mBinding.editText.text.toString().trim() != project.entityName) {
                mBinding.editText.setText(project.entityName)
            }
            hideSearchResults()
        }
        updateNextButton()
    }

    internal fun updateNextButton() {
        val ready = if (requiresProjectSelection()) {
            selectedProject != null
        } else {
            mBinding.editText.text.toString().isNotBlank()
        }
        val enabled = ready && projectSearchState == ProjectSearchState.IDLE
        mBinding.fifthLabel.isEnabled = enabled
        mBinding.fifthLabel.setBackgroundResource(if (enabled) R.drawable.bg_button_enabled else R.drawable.bg_button_disabled)
    }

    private fun onNextStep() {
        val current = selection ?: return
        val project = selectedProject.takeIf { requiresProjectSelection() }
        if (requiresProjectSelection() && project == null) {
            showToast("请选择项目")
            return
        }
        val itemName = project?.entityName ?: mBinding.editText.text.toString().trim()
        if (itemName.isBlank()) {
            showToast("请输入广告名称")
            return
        }
        mViewModel.createItem(current.toPublishAdItemParams(itemName, project, editItemId))
    }

    override fun onDestroy() {
        ActivityStack.unregister(this)
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_EDIT_MODE = "extra_edit_mode"
        private const val EXTRA_ITEM_ID = "extra_item_id"
        private const val EXTRA_ENTITY_ID = "extra_entity_id"
        private const val EXTRA_ENTITY_NAME = "extra_entity_name"

        fun launch(context: Context, selection: PublishTaskSelection) {
            PublishTaskStore.setSelectionValue(selection)
            context.startActivity(Intent(context, PublishStep1Activity::class.java))
        }

        /** 第2步修改项目：完成后带 result_category_changed 返回 */
        fun createEditIntent(context: Context, itemId: Int, entityId: Int, entityName: String): Intent =
            Intent(context, PublishStep1Activity::class.java).apply {
                putExtra(EXTRA_EDIT_MODE, true)
                putExtra(EXTRA_ITEM_ID, itemId)
                putExtra(EXTRA_ENTITY_ID, entityId)
                putExtra(EXTRA_ENTITY_NAME, entityName)
            }
    }
}
