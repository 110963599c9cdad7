/*
 * Lets the user pick a first-level category from a horizontal tab strip and a second-level
 * category from a three-column grid, then passes the pair on to the publishing flow. initData
 * reads the intent extras, wires the lists, listeners and observer, and only then asks the view
 * model for categories. The loaded result fills categoryList and the tab adapter and applies any
 * preset selection. The sub adapter's selectedPosition is the shared state behind both the next
 * button and onNextStep. In edit mode the choice is written to PublishTaskStore and RESULT_OK is
 * returned. Otherwise the store is reset with the choice and PublishStep1Activity is launched.
 */
package cn.obsarix.mvvmframe.activity.shop

import android.content.Intent
import android.graphics.Rect

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.comlib.BaseLibraryActivity
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.adapter.shop.FirstCategoryTabAdapter
import cn.obsarix.mvvmframe.adapter.shop.SubCategoryCardAdapter
import cn.obsarix.mvvmframe.bean.shop.FirstCategory
import cn.obsarix.mvvmframe.bean.shop.PublishTaskSelection
import cn.obsarix.mvvmframe.databinding.ActivityTaskCategorySelectBinding
import cn.obsarix.mvvmframe.viewmodels.shop.TaskCategoryViewModel
import cn.obsarix.mvvmframe.widgets.TitleView

import app.util.setThrottledClick
import app.util.showToast
import viewmodel.handleResult
import viewmodel.observe
import ad.pangle.reward.ActivityStack
import ad.pangle.reward.PublishTaskStore

class TaskCategorySelectActivity :
    BaseLibraryActivity<ActivityTaskCategorySelectBinding, TaskCategoryViewModel>() {

    /**
     * Edit mode and both preset ids are set only by createEditIntent; each falls back to false or
     * 0 when the extra is absent.
     */
    private var isEditMode = false
    private var presetFirstCategoryId: Int = 0
    private var presetSecondCategoryId: Int = 0

    internal val tabAdapter = FirstCategoryTabAdapter()
    private val subAdapter = SubCategoryCardAdapter()

    /**
     * Replaced on every successful load; tabAdapter.selectedPosition indexes into this list.
     */
    internal var categoryList: List<FirstCategory> = emptyList()
    /**
     * Comes from the "shop_code" extra that launchForShop sets; it stays empty on the edit path,
     * which never sets it.
     */
    private var shopCode: String = ""

    override fun setContentView(): Int = R.layout.activity_task_category_select

    /**
     * Adapters and listeners are set up before observing, so a result that arrives at once finds
     * them ready; the button is refreshed before loading so it starts from the sub adapter's
     * current selection.
     */
    override fun initData() {
        ActivityStack.register(this)
        setStatusBarStyle(false)
        isEditMode = intent.getBooleanExtra(EXTRA_EDIT_MODE, false)
        presetFirstCategoryId = intent.getIntExtra(EXTRA_PRESET_FIRST_CATEGORY_ID, 0)
        presetSecondCategoryId = intent.getIntExtra(EXTRA_PRESET_SECOND_CATEGORY_ID, 0)
        shopCode = intent.getStringExtra("shop_code") ?: ""
        setupRecyclerViews()
        setupListeners()
        observeData()
        updateNextButton()
        mViewModel.loadCategories()
    }

    /**
     * Scrolls the first-level category RecyclerView so the tab at [targetIndex]
     * stays clear of the visible edges.
     */
    private fun adjustFirstCategoryScroll(targetIndex: Int) {
        val recyclerView = mBinding.rvFirstCategory
        val layoutManager = recyclerView.layoutManager
        
        // Without a LinearLayoutManager the method returns and no scrolling is done.
        val linearLayoutManager = layoutManager as? androidx.recyclerview.widget.LinearLayoutManager ?: return
        
        val density = resources.displayMetrics.density
        // Example: at density 3.0, edge is 60 px and scrollStep is 288 px.
        val edge = (TAB_VISIBILITY_EDGE_DP * density).toInt()
        val scrollStep = (TAB_SCROLL_STEP_DP * density).toInt()

        // Posting defers the measurement until pending layout passes run, so the target view's
        // bounds reflect the new selection.
        recyclerView.post {
            val targetView = linearLayoutManager.findViewByPosition(targetIndex)
            // A target that is not laid out on screen is brought into view with a plain position
            // scroll instead.
            if (targetView == null) {
                recyclerView.smoothScrollToPosition(targetIndex)
                return@post
            }

            val paddingLeft = recyclerView.paddingLeft
            val right = recyclerView.width - recyclerView.paddingRight
            val viewLeft = targetView.left
            val viewRight = targetView.right

            when {
                // Example: width 1080 with no padding gives right 1080; a tab ending at 1050 is
                // inside the 60 px edge, so deltaX is 1050 - 792 = 258, above the 144 px minimum,
                // and the list scrolls right 258 px.
                viewRight >= right - edge && recyclerView.canScrollHorizontally(1) -> {
                    val deltaX = viewRight - (right - scrollStep)
                    recyclerView.smoothScrollBy(deltaX.coerceAtLeast(scrollStep / 2), 0)
                }
                // Mirror case: a tab starting at 30 px gives deltaX 30 - 288 = -258, capped at no
                // more than -144, so the list scrolls left. A tab clear of both edges causes no
                // scroll.
                viewLeft <= paddingLeft + edge && recyclerView.canScrollHorizontally(-1) -> {
                    val deltaX = viewLeft - (paddingLeft + scrollStep)
                    recyclerView.smoothScrollBy(deltaX.coerceAtMost(-scrollStep / 2), 0)
                }
            }
        }
    }

    /**
     * Selects the preset first- and second-level categories once categories are loaded.
     * Falls back to the first category containing the preset second-level id, then to index 0.
     */
    internal fun applyPresetSelectionIfNeeded() {
        if (categoryList.isEmpty()) {
            return
        }

        // Example: if preset first id 0 matches no category but some category lists sub id 7, that
        // category's index is used; otherwise index 0.
        val firstCategoryIndex = categoryList.indexOfFirst { it.id == presetFirstCategoryId }
        val resolvedFirstIndex = if (firstCategoryIndex >= 0) {
            firstCategoryIndex
        } else {
            categoryList.indexOfFirst { category ->
                category.subCategoryList.any { it.id == presetSecondCategoryId }
            }.takeIf { it >= 0 } ?: 0
        }

        // The tab is selected and the grid refilled before the sub id is searched, so the search
        // runs in the resolved tab's subcategories only.
        tabAdapter.selectedPosition = resolvedFirstIndex
        adjustFirstCategoryScroll(resolvedFirstIndex)
        showSubCategories(resolvedFirstIndex)

        val subIndex = subAdapter.data.indexOfFirst { it.id == presetSecondCategoryId }
        if (subIndex >= 0) {
            subAdapter.setSelectedPosition(subIndex)
        } else {
            // No match, for example a preset sub id of 0, leaves nothing selected and so keeps the
            // next button disabled.
            subAdapter.clearSelection()
        }
    }

    private fun setupRecyclerViews() {
        val spacingPx = (TAB_ITEM_SPACING_DP * resources.displayMetrics.density).toInt()

        mBinding.rvFirstCategory.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )
        mBinding.rvFirstCategory.adapter = tabAdapter
        mBinding.rvFirstCategory.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: android.view.View,
                parent: RecyclerView, state: RecyclerView.State
            ) {
                // Only tabs after the first get a left offset, so spacing appears between tabs and
                // not before the first.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.left = spacingPx
                }
            }
        })

        mBinding.subcategoryRecyclerView.layoutManager = GridLayoutManager(this, 3)
        mBinding.subcategoryRecyclerView.adapter = subAdapter
        // 子项可绘制到边界之外，不被裁剪
        mBinding.subcategoryRecyclerView.clipChildren = false
        mBinding.subcategoryRecyclerView.clipToPadding = false
        mBinding.subcategoryRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: android.view.View,
                parent: RecyclerView, state: RecyclerView.State
            ) {
                val pos = parent.getChildAdapterPosition(view)
                // Example with spacingPx 30: column 0 gets left 0 and right 20, column 1 gets 10
                // and 10, column 2 gets 20 and 0. Every cell loses 20 px and each gap between
                // columns is 30 px. Rows after the first get a top offset.
                val column = pos % 3
                outRect.left = spacingPx * column / 3
                outRect.right = (2 - column) * spacingPx / 3
                if (pos >= 3) {
                    outRect.top = spacingPx
                }
            }
        })
        (mBinding.subcategoryRecyclerView.itemAnimator as? androidx.recyclerview.widget.SimpleItemAnimator)
            ?.supportsChangeAnimations = false
    }

    private fun setupListeners() {
        mBinding.titleView.setTitleListner(object : TitleView.TitleListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {}
        })

        tabAdapter.setOnItemClickListener { _, _, position ->
            switchTab(position)
        }

        subAdapter.setOnItemClickListener { _, _, position ->
            subAdapter.setSelectedPosition(position)
            updateNextButton()
        }

        mBinding.tvNextStep.setThrottledClick {
            onNextStep()
        }
    }

    /**
     * The scroll adjustment runs even when the same tab is tapped again; the early return then
     * keeps the current sub selection and grid.
     */
    private fun switchTab(position: Int) {
        val old = tabAdapter.selectedPosition
        tabAdapter.selectedPosition = position
        adjustFirstCategoryScroll(position)
        if (position == old) return
        // The selection is cleared before the grid is refilled, so an old index cannot point into
        // the new tab's list.
        subAdapter.clearSelection()
        showSubCategories(position)
        updateNextButton()
    }

    private fun showSubCategories(firstIndex: Int) {
        // An out-of-range index is ignored and the grid keeps its previous data.
        if (firstIndex in categoryList.indices) {
            subAdapter.setData(categoryList[firstIndex].subCategoryList)
        }
    }

    /** 底部「下一步」按钮：未选中二级分类时灰色禁用，点击后才变实心可用 */
    internal fun updateNextButton() {
        // The button is enabled exactly when a second-level item is selected, that is when
        // selectedPosition is zero or more.
        val enabled = subAdapter.selectedPosition >= 0
        mBinding.tvNextStep.isEnabled = enabled
        mBinding.tvNextStep.setBackgroundResource(if (enabled) R.drawable.bg_button_enabled else R.drawable.bg_button_disabled)
    }

    private fun onNextStep() {
        // This repeats the button-state check at click time.
        if (subAdapter.selectedPosition < 0) {
            showToast(getString(R.string.select_sub_category_tip))
            return
        }
        // An invalid tab index stops the step without feedback.
        val first = categoryList.getOrNull(tabAdapter.selectedPosition) ?: return
        val sub = subAdapter.data[subAdapter.selectedPosition]
        val selection = PublishTaskSelection(
            shopCode = shopCode,
            firstCategoryId = first.id,
            firstCategoryName = first.name,
            firstCategoryCode = first.code,
            firstOperRole = first.operRole,
            videoUrl = first.videoUrl,
            merchantVideoCover = first.merchantVideoCover,
            secondCategoryId = sub.id,
            secondCategoryName = sub.name,
            secondCategoryCode = sub.categoryCode,
            secondOperRole = sub.operRole,
            operationType = sub.operationType,
            minPrice = sub.minPrice,
            minQuantity = sub.minQuantity
        )
        // In edit mode, changing to a different second-level id first calls setEntity(0, "") on
        // the store; keeping the same id leaves that call out before the new selection is stored.
        if (isEditMode) {
            val oldSub = PublishTaskStore.selection?.secondCategoryId
            if (oldSub != selection.secondCategoryId) {
                PublishTaskStore.setEntity(0, "")
            }
            PublishTaskStore.setSelectionValue(selection)
            setResult(RESULT_OK)
            finish()
        } else {
            // A new flow resets the store around this selection before opening the first publish
            // step.
            PublishTaskStore.resetWithSelection(selection)
            PublishStep1Activity.launch(this, selection)
        }
    }

    private fun observeData() {
        // A null category yields an empty list; presets are applied only when categories exist,
        // and the button is refreshed in either case.
        observe(mViewModel.categoryData) { result ->
            handleResult(result, onSuccess = { category ->
                categoryList = category?.getFirstCategoryList() ?: emptyList()
                tabAdapter.setData(categoryList)
                if (categoryList.isNotEmpty()) {
                    applyPresetSelectionIfNeeded()
                }
                updateNextButton()
            })
        }
    }

    override fun onDestroy() {
        // Removes this activity from ActivityStack, where initData registered it, before the base
        // teardown.
        ActivityStack.unregister(this)
        super.onDestroy()
    }

    companion object {
        /**
         * The helper functions below write these same key values as string literals, so both
         * places must change together.
         */
        private const val EXTRA_EDIT_MODE = "extra_edit_mode"
        private const val EXTRA_PRESET_FIRST_CATEGORY_ID = "extra_preset_first_category_id"
        private const val EXTRA_PRESET_SECOND_CATEGORY_ID = "extra_preset_second_category_id"

        private const val TAB_ITEM_SPACING_DP = 10
        private const val TAB_VISIBILITY_EDGE_DP = 20
        private const val TAB_SCROLL_STEP_DP = 96

        /**
         * Starts the normal create flow with a shop code and no presets, so both preset ids read
         * back as 0.
         */
        fun launchForShop(context: android.content.Context, shopCode: String) {
            val intent = Intent(context, TaskCategorySelectActivity::class.java)
            intent.putExtra("shop_code", shopCode)
            context.startActivity(intent)
        }

        /**
         * Builds an intent for edit mode with preset ids to select; the caller starts it and
         * receives RESULT_OK after a confirmed choice.
         */
        fun createEditIntent(
            context: android.content.Context,
            presetFirstCategoryId: Int,
            presetSecondCategoryId: Int
        ): Intent {
            return Intent(context, TaskCategorySelectActivity::class.java).apply {
                putExtra("extra_edit_mode", true)
                putExtra("extra_preset_first_category_id", presetFirstCategoryId)
                putExtra("extra_preset_second_category_id", presetSecondCategoryId)
            }
        }
    }
}
