package cn.obsarix.mvvmframe.activity.shop

import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.shop.TaskAddPricePreviewResponse
import cn.obsarix.mvvmframe.bean.shop.TaskAddQuantityPreviewResponse
import cn.obsarix.mvvmframe.bean.shop.TaskManageListResponse
import cn.obsarix.mvvmframe.bean.shop.TaskOnlineResult
import cn.obsarix.mvvmframe.bean.shop.TaskPropStrategyPreviewResponse
import cn.obsarix.mvvmframe.bean.shop.TaskPropStrategySaveResult
import cn.obsarix.mvvmframe.bean.shop.TaskPropUseResult
import cn.obsarix.mvvmframe.bean.shop.TaskSubmitActionResult
import cn.obsarix.mvvmframe.config.status.CustomException
import cn.obsarix.mvvmframe.viewmodels.shop.TaskManageViewModel
import app.util.ToastHelper
import kotlin.jvm.internal.Ref
import task.TaskActionSuccessLine
import ui.dialog.BaseDialog

class TaskManageActivity :
  BaseActivity<TaskManageViewModel, ActivityTaskManageBinding>() {

  companion object {
    const val EXTRA_SHOP_CODE = "shop_code"
  }

  private val shopCode by argument<String>(EXTRA_SHOP_CODE)
  private val rawCards = mutableListOf<TaskCardData>()
  /*tab数据*/
  private var statusConditions: List<TaskManageStatusCondition> = emptyList()
  private val tabItems = mutableListOf<String>()
  private var currentSelectedConstant = ""

  private var isInitialized = false
  private var rawTotal = 0
  private var detailDialog: BaseDialog? = null
  private var boundDetailDialog: BaseDialog? = null
  private var pendingPropStrategySwipeRevert = false
  private var pendingPropStrategySuccessContext: TaskActionSuccessContext? = null
  private var pendingOnlineSuccessContext: TaskActionSuccessContext? = null
  private var propStrategyDialog: BaseDialog? = null
  private var propStrategySubmitDialog: BaseDialog? = null
  private var addPriceDialog: Dialog? = null
  private var addQuantityDialog: Dialog? = null
  private var propStrategyUseDays = true
  private var propStrategyValueCurrency = -1
  private var propStrategyMinMinutesAfterPayment = -1
  private var propStrategyMaxHoursAfterPayment = -1
  private var propStrategyMaxDaysAfterPayment = -1
  private var propStrategyRawResponse: TaskPropStrategyPreviewResponse? = null
  private var latestPropStrategyPreviewResponse: TaskPropStrategyPreviewResponse? = null
  private var latestPropStrategyPreviewSucceeded = false
  private var latestPropStrategyValueSuffix = "元"
  private var latestPropStrategyPreviewSubsidyFlag = -1
  private var latestPropStrategyPreviewSubsidyPercentText = "0"
  private var latestPropStrategyPreviewPaymentNoRefundFlag = -1
  private var latestPropStrategyPreviewMinHoursAfterPayment = 0
  private var latestPropStrategyPreviewMaxHoursAfterPayment = 0
  private var latestAddPricePreviewResponse: TaskAddPricePreviewResponse? = null
  private var latestAddPriceValidAfterHours = 0
  private var latestAddPricePriceFen = 0L
  private var currentPage = 1
  private var selectedTab = 0
  private var isShowingDateDialog = false
  private var isRestoringTab = false

  override fun getViewBinding() = ActivityTaskManageBinding.inflate(layoutInflater)

  override fun getViewModel(): TaskManageViewModel = viewModel()

  override fun initView() {
    /*设置标题*/
    vb.t.centerTitle.text = "刷单任务管理"
    vb.t.centerTitle.visibility = View.VISIBLE
    vb.tabLayout.removeAllViews()

    refreshLayout { page ->
      // 每次切 tab / pull to refresh 都回到第一页
      mViewModel.currentPage = 1

      requestTaskList()
    }
    /*第一次请求*/
    mViewModel.updateShopLabel(shopCode)
    requestTaskList()
    mViewModel.updateStratBal()
  }


// -----------------------------------------------------------------
// ---- 返回界面时刷新 ----
// -----------------------------------------------------------------
  override fun onResume() {
    super.onResume()
    /*日期弹窗显示期间不刷新*/
    if (isShowingDateDialog) return

    /*判断是否第一次请求--是否需要刷新数据*/
    if (isInitialized) {
      // --- 刷新列表
      val page: Int = (rvList.adapter as? PageAdapter<*>)?.page ?: 1
      ensureAdapterAndLoad(page)

      // --- 刷新余额
      mViewModel.updateStratBal()
    }
  }

  override fun onFirstResume() {
    /*标记已初始化*/
    isInitialized = true
  }

  override fun initEvent() {
    /*关闭相关弹窗并退出*/
    vb.taskModuleBack.setOnClickListener {
      dismissTaskModuleRelatedDialogs()
      finish()
    }
    onClickNoMultiClick(this, vb.opUpdate, vb.opSearch, vb.filter) { v: View ->
      when (v) {
        vb.opSearch -> {
          // --- 点击搜索，重新请求全部--
          mViewModel.currentPage = 1
          requestTaskList()
        }

        vb.opUpdate -> {
          // --- 点击刷新，清空搜索条件

          clean(vb.opKey, vb.opValue)

          // 执行刷新
          vb.swipe.autoRefresh()
          mViewModel.currentPage = 1
          requestTaskList()
        }
        // --- 筛选--
        vb.filter -> toFilter()
      }
    }

    mViewModel.loading.observe(this) { loading ->
      loadDialog(loading)
    }

    mViewModel.error.observe(this) { error ->
      vb.swipe.finish()
      tipLoadIfEmpty(error) {
        vb.swipe.autoRefresh()
      }
    }
    mViewModel.taskListSuccess.observe(this, ListResponseHandler(this))
    mViewModel.taskListError.observe(this, ListLoadErrorHandler(this))
    mViewModel.onlineSuccess.observe(this, OnlineSuccessHandler(this))
    mViewModel.onlineError.observe(this, OnlineErrorHandler(this))
    mViewModel.onlineRefreshSuccess.observe(this, OnlineRefreshHandler(this))
    mViewModel.onlineRefreshError.observe(this, OnlineRefreshErrorHandler(this))
    mViewModel.propUseSuccess.observe(this, PropUseSuccessHandler(this))
    mViewModel.propUseError.observe(this, PropUseErrorHandler(this))
    mViewModel.addPricePreviewSuccess.observe(this, AddPricePreviewHandler(this))
    mViewModel.addPricePreviewError.observe(this, AddPriceErrorHandler(this))
    mViewModel.addPriceSubmitSuccess.observe(this, AddPriceSubmitHandler(this))
    mViewModel.addPriceSubmitError.observe(this, AddPriceSubmitErrorHandler(this))
    mViewModel.addQuantityPreviewSuccess.observe(this, AddQuantityPreviewHandler(this))
    mViewModel.addQuantityPreviewError.observe(this, AddQuantityErrorHandler(this))
    mViewModel.addQuantitySubmitSuccess.observe(this, AddQuantitySubmitHandler(this))
    mViewModel.addQuantitySubmitError.observe(this, AddQuantitySubmitErrorHandler(this))
    mViewModel.propStrategyPreviewSuccess.observe(this, PropStrategyPreviewHandler(this))
    mViewModel.propStrategyPreviewError.observe(this, PropStrategyErrorHandler(this))
    mViewModel.propStrategyUpdateSuccess.observe(this, PropStrategySaveHandler(this))
    mViewModel.propStrategyUpdateError.observe(this, PropStrategySaveErrorHandler(this))

  }

  // -----------------------------------------------------------------
  //------------ 分页加载列表 --------------------
  // -----------------------------------------------------------------
  private fun ensureAdapterAndLoad(page: Int) {
    ensurePageAdapter(
      vb.rvList,
      create = {
        TaskListAdapter(mutableListOf(), ::onTaskCardAction)
      },
      load = { p ->
        rawCards.clear()
        mViewModel.currentPage = p.toInt()
        requestTaskList()
      },
      showDivider = false
    )
    val adapter = vb.rvList.adapter as PageAdapter<*>
    adapter.setOwnPageEnabled(false)
    adapter.page = page
  }

  // -----------------------------------------------------------------
  //-----------  viewmodel请求生成(刷新#tab)----------------------------
  // -----------------------------------------------------------------
  private fun requestTaskList() {
    val keyword = vb.opKey.text.toString().trim()
    val value = vb.opValue.text.toString().trim()
    val range = computeDateRange(vb.opRangeKey.text, vb.opBeginDate.text, vb.opEndDate.text)
    mViewModel.requestTaskList(
      status = if (isRestoringTab) null else normalizeSelectedConstant(),
      keyword = keyword,
      value = value,
      range = range
    )
  }


  // -----------------------------------------------------------------
  //------------  viewmodel回调(刷新#生成tab----------------------------
  // -----------------------------------------------------------------
  private class ListResponseHandler(
    private val activity: TaskManageActivity
  ) : Function1<TaskManageListResponse?, Unit> {
    override fun invoke(response: TaskManageListResponse?) {
      activity.onListLoaded(response)
    }
  }

  private class PropStrategyPreviewHandler(
    private val activity: TaskManageActivity
  ) : Function1<TaskPropStrategyPreviewResponse?, Unit> {
    override fun invoke(response: TaskPropStrategyPreviewResponse?) {
      activity.bindPropStrategyPreview(response)
    }
  }

  private class PropStrategyErrorHandler(
    private val activity: TaskManageActivity
  ) : Function1<CustomException, Unit> {
    override fun invoke(error: CustomException) {
      ToastHelper.showToast(activity, error.msg)
    }
  }

  private class PropStrategySaveHandler(
    private val activity: TaskManageActivity
  ) : Function1<TaskPropStrategySaveResult?, Unit> {
    override fun invoke(result: TaskPropStrategySaveResult?) {
      activity.showPropStrategySaveSuccessDialog(result)
    }
  }

  private class PropStrategySaveErrorHandler(
    private val activity: TaskManageActivity
  ) : Function1<CustomException, Unit> {
    override fun invoke(error: CustomException) {
      activity.pendingPropStrategySuccessContext = null
      ToastHelper.showToast(activity, error.msg)
    }
  }

  private class PropUseSuccessHandler(
    private val activity: TaskManageActivity
  ) : Function1<TaskPropUseResult?, Unit> {
    override fun invoke(result: TaskPropUseResult?) {
      activity.showPropUseSuccessDialog(result?.propCode)
    }
  }

  private class PropUseErrorHandler(
    private val activity: TaskManageActivity
  ) : Function1<CustomException, Unit> {
    override fun invoke(error: CustomException) {
      ToastHelper.showToast(activity, error.msg)
    }
  }

  private class OnlineSuccessHandler(
    private val activity: TaskManageActivity
  ) : Function1<TaskOnlineResult?, Unit> {
    override fun invoke(result: TaskOnlineResult?) {
      activity.showOnlineSuccessDialog(result)
    }
  }

  private class OnlineErrorHandler(
    private val activity: TaskManageActivity
  ) : Function1<CustomException, Unit> {
    override fun invoke(error: CustomException) {
      activity.pendingOnlineSuccessContext = null
      ToastHelper.showToast(activity, error.msg)
    }
  }

  private class OnlineRefreshHandler(
    private val activity: TaskManageActivity
  ) : Function1<TaskOnlineResult?, Unit> {
    override fun invoke(result: TaskOnlineResult?) {
      ToastHelper.showToast(activity, activity.getString(R.string.r9))
      activity.requestTaskList()
    }
  }

  private class OnlineRefreshErrorHandler(
    private val activity: TaskManageActivity
  ) : Function1<CustomException, Unit> {
    override fun invoke(error: CustomException) {
      ToastHelper.showToast(activity, error.msg)
    }
  }

  private class AddPricePreviewHandler(
    private val activity: TaskManageActivity
  ) : Function1<TaskAddPricePreviewResponse?, Unit> {
    override fun invoke(response: TaskAddPricePreviewResponse?) {
      activity.bindAddPricePreview(response)
    }
  }

  private class AddPriceErrorHandler(
    private val activity: TaskManageActivity
  ) : Function1<CustomException, Unit> {
    override fun invoke(error: CustomException) {
      ToastHelper.showToast(activity, error.msg)
    }
  }

  private class AddPriceSubmitHandler(
    private val activity: TaskManageActivity
  ) : Function1<TaskSubmitActionResult?, Unit> {
    override fun invoke(result: TaskSubmitActionResult?) {
      activity.addPriceDialog?.dismiss()
      activity.showAddPriceSuccessDialog(result)
    }
  }

  private class AddPriceSubmitErrorHandler(
    private val activity: TaskManageActivity
  ) : Function1<CustomException, Unit> {
    override fun invoke(error: CustomException) {
      ToastHelper.showToast(activity, error.msg)
    }
  }

  private class AddQuantityPreviewHandler(
    private val activity: TaskManageActivity
  ) : Function1<TaskAddQuantityPreviewResponse?, Unit> {
    override fun invoke(response: TaskAddQuantityPreviewResponse?) {
      activity.bindAddQuantityPreview(response)
    }
  }

  private class AddQuantityErrorHandler(
    private val activity: TaskManageActivity
  ) : Function1<CustomException, Unit> {
    override fun invoke(error: CustomException) {
      ToastHelper.showToast(activity, error.msg)
    }
  }

  private class AddQuantitySubmitHandler(
    private val activity: TaskManageActivity
  ) : Function1<TaskSubmitActionResult?, Unit> {
    override fun invoke(result: TaskSubmitActionResult?) {
      activity.addQuantityDialog?.dismiss()
      activity.showAddQuantitySuccessDialog(result)
    }
  }

  private class AddQuantitySubmitErrorHandler(
    private val activity: TaskManageActivity
  ) : Function1<CustomException, Unit> {
    override fun invoke(error: CustomException) {
      ToastHelper.showToast(activity, error.msg)
    }
  }

  private class ShowToastHandler(
    private val dialog: BaseDialog
  ) : Function1<String, Unit> {
    override fun invoke(message: String) {
      ToastHelper.showToast(dialog, message)
    }
  }

  // 成功弹窗中每一行的文本：标签 + 值
  private object SuccessLineTextFormatter : Function1<TaskActionSuccessLine, CharSequence> {
    override fun invoke(line: TaskActionSuccessLine): CharSequence {
      return line.label + line.value
    }
  }

  private fun onListLoaded(response: TaskManageListResponse?) {
    val list = response ?: return
    statusConditions = list.statusCondition
    rawTotal = list.total
    if (mViewModel.currentPage == 1) {
      rawCards.clear()
    }
    rawCards.addAll(list.list)
    renderTabs()
    renderList()
  }

  // -----------------------------------------------------------------
  //--------------   任务列表：tab数据生成----------------------------
  // -----------------------------------------------------------------

  private class ListLoadErrorHandler(
    private val activity: TaskManageActivity
  ) : Function1<CustomException, Unit> {
    override fun invoke(error: CustomException) {
      activity.renderList()
    }
  }

  private fun onClickNoMultiClick(activity: FragmentActivity,
                                  vararg views: View?,
                                  action: OnMultiClickListener.ClickAction<View>) {
    OnMultiClickListener.setOnMultiClick(activity, action, *views)
  }


  //---------------------------------------------------
  //---------------------------------------------------
  // 点击时保存当前 tab
  private inner class TabSelectHandler(
    private val selectedTab: Ref.IntRef,
    private val dialog: BaseDialog,
    private val lastTab: Ref.IntRef,
    private val tabTitles: MutableList<String>
  ) : Function2<Int, String, Unit> {
    override fun invoke(index: Int, name: String) {
      onTabSelected(index, name)
    }

    private fun onTabSelected(index: Int, name: String) {
      selectedTab.element = index
      dialog.setText(R.id.dh, name)
      if (lastTab.element < selectedTab.element) {
        lastTab.element = selectedTab.element
        dialog.setText(R.id.nd, tabTitles[selectedTab.element])
      }
    }
  }

  // 选择结束项时保存索引并显示
  private class EndTabSelectHandler(
    private val selectedTab: Ref.IntRef,
    private val dialog: BaseDialog
  ) : Function2<Int, String, Unit> {
    override fun invoke(index: Int, name: String) {
      selectedTab.element = index
      dialog.setText(R.id.nd, name)
    }
  }

  private inner class DateSelectedHandler(
    private val selected: Ref.ObjectRef<String>,
    private val dialog: BaseDialog,
    private val previous: Ref.ObjectRef<String>
  ) : Function1<String, Unit> {
    override fun invoke(value: String) {
      onDateSelected(value)
    }

    private fun onDateSelected(value: String) {
      selected.element = value
      dialog.setText(R.id.ch, value)
      if (compareOnlineDate(previous.element, selected.element) < 0) {
        previous.element = selected.element
        dialog.setText(R.id.md, previous.element)
      }
    }
  }

  private inner class ValueChangeHandler(
    private val valueRef: Ref.ObjectRef<String>,
    private val changed: Ref.BooleanRef,
    private val initialValue: String,
    private val dialog: BaseDialog
  ) : Function1<String, Unit> {
    override fun invoke(value: String) {
      onValueChanged(value)
    }

    private fun onValueChanged(value: String) {
      valueRef.element = value
      changed.element = value != initialValue
      dialog.setText(R.id.md, value)
    }
  }
//---------------------------------------------------
//---------------------------------------------------

  private fun compareOnlineDate(left: String, right: String): Int {
    val leftMillis = parseDayMillis(left)
    val rightMillis = parseDayMillis(right)
    return leftMillis.compareTo(rightMillis)
  }



 /*请求viewmodel数据，更新tab*/
  private fun renderTabs() {
    vb.tabLayout.removeAllViews()

    if (statusConditions.isEmpty()) {
      val singleTabKey = defaultStatusConstant()
      if (currentSelectedConstant != singleTabKey) {
        onTabChanged("", singleTabKey, isRestoring = true)
      }
      return
    }

    statusConditions.forEachIndexed { index, condition ->
      vb.tabLayout.addTab(condition.status, parseConstant(condition))
    }

    val defaultIndex = resolveDefaultStatusIndex()
    val selectedIndex = defaultIndex.coerceAtLeast(0).coerceAtMost(statusConditions.lastIndex)
    val selectedCondition = statusConditions[selectedIndex]
    val selectedConstant = parseConstant(selectedCondition)
    val constantChanged = currentSelectedConstant != selectedConstant

    if (constantChanged) {
      var isRestoring = true
      onTabChanged(selectedCondition.status, selectedConstant, isRestoring)
    }
  }

  /**
   * 渲染列表。
   * 根据当前筛选结果更新列表内容。
   */
  private fun renderList() {
    val filtered = if (statusConditions.isEmpty()) rawCards else rawCards
    val cards: MutableList<Any?> = filtered.toMutableList()

    rvList.bindRv(
      context = this,
      list = cards as MutableList<Any>?,
      page = 1,
      pageSize = 10,
      total = currentTabCount(filtered = cards as MutableList<TaskCardData>),
      adapter = TaskListAdapter(cards) { action, data ->
        onTaskCardAction(action, data)
      },
      showDivider = false,
      alphaInOut = true
    )
  }


  // -----------------------------------------------------------------
  //--------------   任务列表：tab常量解析----------------------------
  // -----------------------------------------------------------------
  private fun parseConstant(condition: TaskManageStatusCondition): String {
    return condition.constant.trim()
  }

  // -----------------------------------------------------------------
  //--------------  tab点击更新(存储,拼装,更新)--------------------
  // -----------------------------------------------------------------
  private fun onTabChanged(key: String, constant: String, isRestoring: Boolean) {
    selectedTab = resolveStatusIndex(key, constant)
    currentSelectedConstant = constant.ifBlank { defaultStatusConstant() }
    vb.ch.text = currentSelectedConstant
    currentPage = 1
    isRestoringTab = isRestoring
    requestTaskList()
    isRestoringTab = false
  }


  private fun resolveDefaultStatusIndex(): Int {
    return statusConditions.indexOfFirst { it.selected == "1" }.takeIf { it >= 0 }
      ?: statusConditions.indexOfFirst { it.status == "待运营" }.takeIf { it >= 0 }
      ?: 0
  }

  // -----------------------------------------------------------------
  //--------------   任务列表：列表卡片点击事件----------------------------
  // -----------------------------------------------------------------

  private fun onTaskCardAction(action: TaskCardAction, card: TaskCardData) {
    when (action) {
      is TaskCardAction.OperateCopy -> copyTaskInfo(card.operateCode)
      is TaskCardAction.OnlineNow -> showOnlineConfirmDialogIfAllowed(card)
      is TaskCardAction.ShowOnlineTime -> dismissOfflineUnavailableDialog()
      is TaskCardAction.AddPrice -> dismissOfflineUnavailableDialog()
      is TaskCardAction.AddQuantity -> dismissOfflineUnavailableDialog()
      TaskCardAction.Offline -> {
        // 暂不处理
      }
      TaskCardAction.OpenDetail -> showTaskDetailDialog(card)
      is TaskCardAction.PropAdminRetry -> showPropAdminRetryDialog(card)
      is TaskCardAction.PropStrategy -> showPropStrategyDialogIfAllowed(card)
      is TaskCardAction.PropUse -> showPropUseDialog(card)
    }
  }



}
