/*
 * Chat room screen that reads room parameters from the launching Intent, enters the room through
 * the view model, and renders a message list, a task banner and an input area whose state follows
 * the mute and media-upload flags held by the view model. Text is sent straight through the view
 * model, while picked images or videos come back through the picker callback, are uploaded by the
 * coordinator in a lifecycle coroutine, and each uploaded URL is then sent as a media message.
 * Keyboard visibility comes from window insets once they are dispatched, with a global layout
 * listener as a fallback until then, and it drives the bottom action row and the input container
 * padding. Scrolling upward near the top requests older history and stores an anchor so the
 * viewport can be restored when the HISTORY update arrives. initData must run the setup steps
 * before enterRoom, and onNewIntent reuses the same instance for another room.
 */
package cn.obsarix.mvvmframe.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.GlideConfig
import app.ui.loadImage
import app.util.showToast
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.cpa.CpaTaskDetailActivity
import cn.obsarix.mvvmframe.activity.shop.ArbitrationManageActivity
import cn.obsarix.mvvmframe.activity.shop.TaskAuditListActivity
import cn.obsarix.mvvmframe.activity.shop.TaskManageActivity
import cn.obsarix.mvvmframe.adapter.message.ChatMessageAdapter
import cn.obsarix.mvvmframe.bean.message.ChatTaskBannerBean
import cn.obsarix.mvvmframe.chat.mediapicker.ui.MediaPickerActivity
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.config.status.ResultState
import cn.obsarix.mvvmframe.databinding.ActivityChatroomBinding
import cn.obsarix.mvvmframe.viewmodels.ChatMessageUpdate
import cn.obsarix.mvvmframe.viewmodels.ChatMuteUiState
import cn.obsarix.mvvmframe.viewmodels.ChatRoomIdentity
import cn.obsarix.mvvmframe.viewmodels.ChatroomViewModel
import media3.MediaFilter
import media3.MediaItem
import media3.MediaPickerConfig
import mediaupload.MediaUploadCoordinator
import mediaupload.MediaUploader
import org.json.JSONObject
import viewmodel.observe
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 聊天页：文本消息直接发送，媒体消息先上传再发送。
 */
class ChatroomActivity : BaseActivity<ActivityChatroomBinding, ChatroomViewModel>() {

    /** 当前任务条绑定的任务记录数据 */
    private var currentTaskBanner: ChatTaskBannerBean? = null

    /** 当前房间身份信息 */
    private var currentRoomIdentity = ChatRoomIdentity()

    /** 标记键盘是否已可见（用于驱动按钮区域显隐） */
    private var keyboardVisible = false

    /** 标记窗口 insets 是否已至少分发一次（分发后不再依赖布局监听判断键盘） */
    private var hasInsetsDispatched = false

    /** 输入框容器初始内边距快照，用于与系统栏/键盘高度做增量叠加 */
    private var inputContainerInitialPadding: ViewPadding? = null

    /** 当前房间 code（Intent 携带） */
    private var roomCode: String = ""

    /** 当前任务记录 ID（Intent 携带，可为空） */
    private var recordId: Int? = null

    /** 当前房间名称（Intent 携带） */
    private var currentRoomName: String = ""

    /** 消息列表 Adapter */
    private lateinit var messageAdapter: ChatMessageAdapter

    /** 输入框默认 hint 文本色 */
    private var defaultInputHintColor: Int = 0

    /** 媒体选择结果回调：选中媒体后上传并发送。 */
    private val mediaPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            // A null parse result or an empty selection ends the callback silently, so only a
            // RESULT_OK result with at least one item reaches the upload.
            val pickerResult = MediaPickerActivity.parseResult(activityResult.data) ?: return@registerForActivityResult
            if (pickerResult.selected.isEmpty()) return@registerForActivityResult
            startUploadAndSend(pickerResult.selected)
        }

    /** 媒体上传协调器。 */
    private lateinit var mediaUploadCoordinator: MediaUploadCoordinator

    /** 媒体上传任务句柄（用于做并发保护） */
    private var mediaUploadJob: Job? = null

    /** 待消费的历史滚动锚点（加载历史后用于稳住视口） */
    private var pendingHistoryAnchor: ListAnchor? = null

    /** 键盘检测时复用的可见区域 */
    private val keyboardRect = Rect()

    /**
     * 视图内边距快照。
     */
    data class ViewPadding(
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int,
    ) {
        // Factory used once in setupWindowInsets, so each later insets dispatch adds its height to
        // the original bottom padding instead of piling onto the previous adjusted value.
        companion object {
            fun from(view: View): ViewPadding = ViewPadding(
                left = view.paddingLeft,
                top = view.paddingTop,
                right = view.paddingRight,
                bottom = view.paddingBottom,
            )
        }
    }

    /**
     * 记录一条锚点信息，用于恢复列表滚动位置。
     */
    data class ListAnchor(
        val position: Int,
        val topOffset: Int,
    )

    /** 历史分页滚动监听：向上滚动时尝试加载更多。 */
    private val historyScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // A negative dy means the content moved toward the top; downward or zero scrolls never
            // page, and every upward scroll frame re-checks the gates in
            // tryLoadMoreHistoryIfNeeded.
            if (dy >= 0) return
            tryLoadMoreHistoryIfNeeded()
        }
    }

    /**
     * 解析启动 Intent 中的房间参数，房间编码为空时返回 false。
     */
    private fun applyLaunchIntent(intent: Intent): Boolean {
        // The room code is trimmed and required; a missing extra becomes an empty string and fails
        // the blank check before any field is changed, so the previous room's values stay in
        // place.
        val loadRoomCode = intent.getStringExtra(EXTRA_ROOM_CODE).orEmpty().trim()
        if (loadRoomCode.isBlank()) return false
        roomCode = loadRoomCode
        // getIntExtra falls back to 0, and any non-positive value is stored as null, matching
        // buildIntent, which only writes positive IDs.
        val inRecordId = intent.getIntExtra(EXTRA_RECORD_ID, 0)
        recordId = if (inRecordId > 0) inRecordId else null
        // A missing or blank name falls back to the default room name string resource.
        currentRoomName = intent.getStringExtra(EXTRA_ROOM_NAME).orEmpty().ifBlank {
            getString(R.string.chat_room_default_name)
        }
        return true
    }

    override fun setContentView(): Int = R.layout.activity_chatroom

    /**
     * 初始化页面并进入房间。
     */
    override fun initData() {
        // ADJUST_RESIZE makes the window content shrink when the keyboard appears, which the
        // visible-frame check in keyboardLayoutListener measures.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // On a bad Intent the screen finishes before any setup runs, so no listener, adapter or
        // room entry is created.
        if (!applyLaunchIntent(intent)) {
            showToast("房间信息缺失，请返回重试")
            finish()
            return
        }
        // Order matters: setupMessageList must come before observeData because the observers call
        // messageAdapter, and setupWindowInsets takes its padding snapshot from the inflated input
        // container.
        setupMediaComponents()
        setupTitleBar(currentRoomName)
        setupMessageList()
        setupInputArea()
        setupTaskBanner()
        observeData()
        setupWindowInsets()
        setupKeyboardBehavior()

        // Entering the room comes last, so every update it produces finds the observers already
        // registered.
        mViewModel.enterRoom(roomCode, recordId)
    }

    /**
     * 聊天室复用单实例页面：
     * 1. 外部通过新 Intent 进入同一页面时，更新房间参数并触发重新进入。
     * 2. 房间变化时清理上一房间的页面态（历史锚点、消息列表）。
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) return
        // The old room code and record ID are captured before applyLaunchIntent overwrites them,
        // so the change check below can compare them.
        val oldRoomCode = roomCode
        val oldRecordId = recordId
        // Replacing the stored Intent makes later reads of intent return the new room's
        // parameters.
        setIntent(intent)
        val ok = applyLaunchIntent(intent)
        if (!ok) {
            showToast("房间信息缺失，请返回重试")
            finish()
            return
        }
        setupTitleBar(currentRoomName)
        // Only a change of room code or record ID clears the anchor and the list; re-entering the
        // same room keeps the messages already shown.
        if (roomCode != oldRoomCode || recordId != oldRecordId) {
            pendingHistoryAnchor = null
            // Guard for the case where initData returned before setupMessageList ran, leaving the
            // lateinit adapter unset.
            if (this::messageAdapter.isInitialized) {
                messageAdapter.setItems(emptyList())
            }
        }
        // The room is re-entered even when the parameters are unchanged.
        mViewModel.enterRoom(roomCode, recordId)
    }

    /**
     * 初始化消息列表。
     */
    private fun setupMessageList() {
        // A layout manager already set on the RecyclerView is kept; otherwise a default vertical
        // LinearLayoutManager is installed.
        if (mBinding.rvMessages.layoutManager == null) {
            mBinding.rvMessages.layoutManager = LinearLayoutManager(this)
        }
        messageAdapter = ChatMessageAdapter()
        mBinding.rvMessages.adapter = messageAdapter
        mBinding.rvMessages.addOnScrollListener(historyScrollListener)
    }

    /**
     * 在列表顶部附近自动触发历史分页。
     */
    private fun tryLoadMoreHistoryIfNeeded() {
        // A null historyHasMore counts as no more pages, while a null historyLoading counts as not
        // loading, so paging proceeds.
        if (mViewModel.historyHasMore.value != true) return
        if (mViewModel.historyLoading.value == true) return
        val layoutManager = mBinding.rvMessages.layoutManager as? LinearLayoutManager ?: return
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        if (firstVisible == RecyclerView.NO_POSITION) return
        // Paging starts only when the first visible position is 0 or 1; for example, a first
        // visible position of 3 returns here.
        if (firstVisible > LOAD_MORE_TOP_TRIGGER_POSITION) return

        // The anchor keeps the first visible position and its top pixel offset (0 if the view is
        // not laid out); restoreHistoryAnchor consumes it when the HISTORY update arrives.
        val firstChild = layoutManager.findViewByPosition(firstVisible)
        pendingHistoryAnchor = ListAnchor(
            position = firstVisible,
            topOffset = firstChild?.top ?: 0,
        )
        mViewModel.loadMoreHistory()
    }

    /**
     * 初始化输入区事件及计数逻辑。
     */
    private fun setupInputArea() {
        // The original hint color is saved before any mute state overrides it, so applyMuteUiState
        // can restore it on unmute.
        defaultInputHintColor = mBinding.etInput.currentHintTextColor
        mBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // The counter shows the raw length including spaces, while sending uses the
                // trimmed text.
                val length = s?.length ?: 0
                mBinding.tvInputCount.text = getString(R.string.chat_input_count, length)
            }
        })

        mBinding.btnSend.setOnClickListener {
            // Whitespace-only input sends nothing, and on a failed send the text stays in the box
            // so the user can retry.
            val content = mBinding.etInput.text.toString().trim()
            if (content.isEmpty()) return@setOnClickListener
            val sendSuccess = mViewModel.sendTextMessage(content)
            if (sendSuccess) {
                // 仅在发送成功时清空输入框。
                mBinding.etInput.text?.clear()
            }
        }

        // The image and video buttons share the same gate and a single-item config, differing only
        // in the media filter.
        mBinding.btnImage.setOnClickListener {
            if (!canStartMediaAction()) return@setOnClickListener
            openMediaPicker(
                MediaPickerConfig(
                    maxSelectCount = 1,
                    filterType = MediaFilter.IMAGE_ONLY,
                    actionButtonText = getString(R.string.chat_media_picker_title),
                )
            )
        }

        mBinding.btnVideo.setOnClickListener {
            if (!canStartMediaAction()) return@setOnClickListener
            openMediaPicker(
                MediaPickerConfig(
                    maxSelectCount = 1,
                    filterType = MediaFilter.VIDEO_ONLY,
                    actionButtonText = getString(R.string.chat_media_picker_title),
                )
            )
        }

        // Initial counter value, since the watcher only fires after the first edit.
        mBinding.tvInputCount.text = getString(R.string.chat_input_count, 0)
        // Gaining focus hides the action row at once, before insets report the keyboard; losing
        // focus shows it again only while the keyboard is hidden, because
        // onKeyboardVisibilityChanged otherwise controls the row.
        mBinding.etInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // 输入框获得焦点时立即隐藏底部按钮区。
                mBinding.llBottomActions.visibility = View.GONE
                // 延迟到重绘后再滚动到最新消息。
                mBinding.rvMessages.postDelayed({
                    // The 120 ms delay lets the layout settle after the row is hidden before
                    // scrolling to the last item.
                    scrollToLatestMessage(smooth = true)
                }, 120)
            } else if (!keyboardVisible) {
                mBinding.llBottomActions.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 初始化媒体选择与上传公共组件。
     */
    private fun setupMediaComponents() {
        // One coordinator per activity instance; startUploadAndSend reuses it for every upload.
        val uploader = MediaUploader(this)
        mediaUploadCoordinator = MediaUploadCoordinator(uploader = uploader)
    }

    /**
     * 打开通用媒体选择页。
     */
    private fun openMediaPicker(config: MediaPickerConfig) {
        // The picker result returns through mediaPickerLauncher, which starts the upload.
        mediaPickerLauncher.launch(MediaPickerActivity.createIntent(this, config))
    }

    /** 是否允许发起媒体动作。 */
    private fun canStartMediaAction(): Boolean {
        // Either an active local job or the view model's uploading flag blocks a new media action.
        val uploading = mediaUploadJob?.isActive == true || mViewModel.mediaUploading.value == true
        if (uploading) {
            showToast("媒体上传中...")
            return false
        }
        // 被禁言用户禁止选择媒体
        if (mViewModel.currentUserMuted.value == true) {
            showToast("您已被禁言，暂时无法发送消息")
            return false
        }
        return true
    }

    /**
     * 启动上传并在成功后发送媒体消息。
     */
    private fun startUploadAndSend(selected: List<MediaItem>) {
        // Results that arrive while the screen is finishing or destroyed are dropped.
        if (isFinishing || isDestroyed) return
        // 上传进行中时不重复触发上传任务。
        if (mediaUploadJob?.isActive == true || mViewModel.mediaUploading.value == true) return
        // lifecycleScope cancels the coroutine when the activity is destroyed, and the finally
        // block still clears the uploading flag.
        mediaUploadJob = lifecycleScope.launch {
            mViewModel.setMediaUploading(true)
            Log.i(TAG, "startUploadAndSend: count=${selected.size}")
            try {
                // Each uploaded item is sent in the order returned; failures are only counted. For
                // example, one selected file that fails to upload sends nothing and shows a toast
                // with the count 1.
                val result = mediaUploadCoordinator.upload(selected)
                result.uploaded.forEach { item ->
                    sendMediaMessage(item.mediaItem, item.url)
                }
                if (result.failed.isNotEmpty()) {
                    showToast("有${result.failed.size}个文件上传失败，已跳过")
                }
            } finally {
                // Runs on success, exception or cancellation, so the media buttons and the counter
                // are always restored.
                mViewModel.setMediaUploading(false)
            }
        }
    }

    /**
     * 发送媒体消息并滚动到底部。
     */
    private fun sendMediaMessage(mediaItem: MediaItem, url: String) {
        // 消息内容类型：视频为 5，图片为 2
        val contentType = if (mediaItem.isVideo) {
            5
        } else {
            2
        }
        // The metadata always carries mimeType, size, width and height; duration is added only
        // when it is non-null.
        val metaJson = JSONObject().apply {
            put("mimeType", mediaItem.mimeType)
            put("size", mediaItem.size)
            put("width", mediaItem.width)
            put("height", mediaItem.height)
            mediaItem.duration?.let { duration ->
                put("duration", duration)
            }
        }
        Log.i(TAG, "sendMediaMessage: contentType=$contentType, url=$url")
        // The view model reports success synchronously; on false the method logs, shows a toast
        // and does not scroll.
        val sendSuccess = mViewModel.sendMediaMessage(
            messageType = contentType,
            url = url,
            extInfo = metaJson,
        )
        if (!sendSuccess) {
            // 发送失败时只提示，不滚动到底部。
            Log.e(TAG, "sendMediaMessage failed: contentType=$contentType")
            showToast("媒体消息发送失败，请稍后重试")
            return
        }
        scrollToLatestMessage(smooth = true)
    }

    /**
     * 初始化标题栏。
     */
    private fun setupTitleBar(title: String) {
        // Also called with the Intent name on every onNewIntent; the roomName observer may later
        // replace it.
        mBinding.titleBar.setTitle(title)
    }

    /**
     * 初始化任务条点击行为：任务条与详情按钮都打开任务详情。
     */
    private fun setupTaskBanner() {
        // The banner and its button share one handler; clickability is switched off by the banner
        // observer, and the handler re-checks the condition anyway.
        mBinding.layoutTaskBanner.setOnClickListener {
            openTaskDetailIfPossible()
        }
        mBinding.btnTaskDetail.setOnClickListener {
            openTaskDetailIfPossible()
        }
    }

    /**
     * 打开任务详情页（按身份分流）：
     * 1. 玩家：跳转 CPA 任务详情页。
     * 2. 商家：仲裁中跳转仲裁中心，待审核跳转审核列表，其余跳转任务管理页。
     */
    private fun openTaskDetailIfPossible() {
        // Re-checks against the latest banner, since it may have changed after the views were
        // bound.
        if (!canShowTaskDetailAction(currentTaskBanner)) return
        val banner = currentTaskBanner ?: return
        val identity = currentRoomIdentity
        // Merchant routing checks in order: the arbitration sub-status, then the pending-audit
        // set, then a fallback to the task management page. For example, sub-status 8 with a
        // positive taskId and a non-blank user code opens the audit list.
        if (isMerchantIdentity(identity)) {
            // A blank trimmed user code blocks the arbitration and audit routes, but not the task
            // management fallback.
            val merchantUserCode = identity.userCode.trim()
            if (banner.recordExecSubStatus == EXEC_SUB_STATUS_IN_ARBITRATION) {
                if (merchantUserCode.isBlank()) {
                    showToast("用户标识缺失，暂无法跳转仲裁中心")
                    return
                }
                ArbitrationManageActivity.start(this, merchantUserCode)
                return
            }
            if (banner.recordExecSubStatus in EXEC_SUB_STATUS_PENDING_AUDIT) {
                if (banner.taskId <= 0) {
                    showToast("任务参数缺失，暂无法跳转审核列表")
                    return
                }
                if (merchantUserCode.isBlank()) {
                    showToast("用户标识缺失，暂无法跳转审核列表")
                    return
                }
                TaskAuditListActivity.launch(
                    this,
                    taskId = banner.taskId,
                    itemId = banner.itemId,
                    initialUserCode = merchantUserCode,
                    initialAuditStatus = "pending",
                )
                return
            }
            // The fallback route passes no extras.
            startActivity(Intent(this, TaskManageActivity::class.java))
            return
        }

        // For non-merchants, itemId is passed as the taskId of the CPA detail page, and a
        // non-positive itemId shows a toast instead.
        val taskRoomNo = banner.itemId
        if (taskRoomNo <= 0) {
            showToast("任务参数缺失，暂无法查看详情")
            return
        }
        CpaTaskDetailActivity.open(
            this,
            taskId = taskRoomNo,
            fromChat = true
        )
    }

    /**
     * 绑定房间级数据：
     * 1. `messages`：承接 init/history/socket 三类来源，刷新列表并调整视口。
     * 2. `taskBanner`：任务条展示数据及是否允许跳转详情。
     * 3. `roomName`：非空时更新标题。
     * 4. `roomIdentity / onlineUserIds`：同步房间身份与在线状态。
     * 5. `muteUiState`：决定输入框、发送按钮与禁言提示。
     * 6. `toastEvent / sendResult / mediaUploading`：提示、发送后滚动与上传状态。
     */
    private fun observeData() {
        // Only Success states change the list; other states are ignored.
        observe(mViewModel.messages) { loadState ->
            if (loadState !is ResultState.Success) return@observe
            val update = loadState.data ?: return@observe
            // Measured before setItems, so it reflects where the user was before the new items
            // arrived.
            val shouldAutoScroll = isMessageListNearBottom()

            // The whole list is replaced with the update's messages rather than merged.
            messageAdapter.setItems(update.messages)
            handleMessageUpdate(update, shouldAutoScroll)
        }

        observe(mViewModel.taskBanner) { banner ->
            currentTaskBanner = banner
            if (banner == null) {
                mBinding.layoutTaskBanner.visibility = View.GONE
                return@observe
            }
            // One predicate sets the button's visibility and enablement and the banner's
            // clickability and focusability together.
            val showTaskDetailAction = canShowTaskDetailAction(banner)
            mBinding.layoutTaskBanner.visibility = View.VISIBLE
            mBinding.tvTaskName.text = banner.taskName
            mBinding.tvTaskReward.text = "奖励: ¥${banner.rewardAmount}"
            mBinding.tvTaskStatus.text = banner.recordStatusLabel.ifBlank { getString(R.string.chat_task_status_default) }
            // 按钮可见性与跳转可点状态使用同一判定。
            mBinding.btnTaskDetail.visibility = if (showTaskDetailAction) View.VISIBLE else View.GONE
            mBinding.btnTaskDetail.isEnabled = showTaskDetailAction
            mBinding.layoutTaskBanner.isClickable = showTaskDetailAction
            mBinding.layoutTaskBanner.isFocusable = showTaskDetailAction
            // A blank icon sets the default directly; otherwise the image is loaded with the
            // default icon passed twice in its config.
            if (banner.appIcon.isBlank()) {
                mBinding.ivTaskAvatar.setImageResource(R.mipmap.ic_task_default)
            } else {
                mBinding.ivTaskAvatar.loadImage(
                    banner.appIcon,
                    GlideConfig(
                        R.mipmap.ic_task_default,
                        R.mipmap.ic_task_default
                    )
                )
            }
        }

        observe(mViewModel.roomName) { title ->
            // 仅在返回有效名称时覆盖当前标题。
            if (title.isNotBlank()) {
                mBinding.titleBar.setTitle(title)
            }
        }

        observe(mViewModel.roomIdentity) { identity ->
            currentRoomIdentity = identity
        }

        observe(mViewModel.onlineUserIds) { onlineIds ->
            messageAdapter.updateOnlineUserIds(onlineIds)
        }

        observe(mViewModel.muteUiState) { muteState ->
            applyMuteUiState(muteState)
        }

        observe(mViewModel.toastEvent) { message ->
            if (message.isNotBlank()) {
                showToast(message)
            }
        }

        observe(mViewModel.sendResult) { sendState ->
            if (sendState is ResultState.Success<*> && sendState.data == true) {
                scrollToLatestMessage(smooth = true)
            }
        }

        observe(mViewModel.mediaUploading) { uploading ->
            updateMediaUploadingUi(uploading)
        }
    }

    /**
     * 当前用户是否商家身份。
     */
    private fun isMerchantIdentity(identity: ChatRoomIdentity): Boolean {
        // Merchant if currentUserType is 1, or if currentUserId is positive and equals merchantId.
        // For example, type 0 with user 12 and merchant 12 is a merchant, while user 0 and
        // merchant 0 is not.
        if (identity.currentUserType == 1) return true
        return identity.currentUserId > 0 && identity.currentUserId == identity.merchantId
    }

    /**
     * 是否允许跳转任务详情：任务执行主状态为进行中时才允许。
     */
    private fun canShowTaskDetailAction(banner: ChatTaskBannerBean?): Boolean {
        if (banner == null) return false
        // A null banner, or any main status other than RECORD_MAIN_STATUS_IN_PROGRESS, disables
        // the detail action.
        return banner.recordExecMainStatus == RECORD_MAIN_STATUS_IN_PROGRESS
    }

    /**
     * 根据禁言状态更新输入框与发送按钮的可交互状态。
     * 聊天室底部按钮区域的显示/隐藏由键盘可见性处理，此处只管输入区本身。
     */
    private fun applyMuteUiState(muteState: ChatMuteUiState) {
        // 禁言时清除焦点并收起键盘。
        if (muteState.isMuted) {
            // Clearing focus first also triggers the focus listener, which restores the action row
            // if the keyboard is hidden.
            mBinding.etInput.clearFocus()
            val imeCtrl = WindowInsetsControllerCompat(window, window.decorView)
            imeCtrl.hide(WindowInsetsCompat.Type.ime())
        }

        // 禁言时禁用输入框与发送按钮，并用 hint 提示禁言文案。
        mBinding.etInput.isEnabled = !muteState.isMuted
        mBinding.etInput.isFocusable = !muteState.isMuted
        mBinding.etInput.isFocusableInTouchMode = !muteState.isMuted
        mBinding.etInput.hint = if (muteState.isMuted) muteState.inputHintText else getString(R.string.chat_input_hint)
        mBinding.etInput.setHintTextColor(
            if (muteState.isMuted) ContextCompat.getColor(this, R.color.chat_muted_hint)
            else defaultInputHintColor
        )

        // The send button is dimmed to half opacity while muted; the media buttons are handled
        // separately below.
        mBinding.btnSend.isEnabled = !muteState.isMuted
        mBinding.btnSend.alpha = if (muteState.isMuted) 0.5f else 1f
        // The media buttons depend on both mute and upload, so they are re-evaluated with the
        // current upload flag.
        updateMediaUploadingUi(mViewModel.mediaUploading.value == true)
    }

    /**
     * 根据媒体上传状态更新按钮可用性与文案。
     */
    private fun updateMediaUploadingUi(uploading: Boolean) {
        // Mute is read from currentUserMuted here, not from the ChatMuteUiState passed to
        // applyMuteUiState.
        val muted = mViewModel.currentUserMuted.value == true
        val disabled = uploading || muted
        mBinding.btnImage.isEnabled = !disabled
        mBinding.btnVideo.isEnabled = !disabled
        mBinding.btnImage.alpha = if (disabled) 0.4f else 1f
        mBinding.btnVideo.alpha = if (disabled) 0.4f else 1f

        // During an upload the counter shows the uploading label; afterwards it is rebuilt from
        // the current input length.
        if (uploading) {
            mBinding.tvInputCount.text = MEDIA_UPLOADING_TEXT
        } else {
            val current = mBinding.etInput.text?.length ?: 0
            mBinding.tvInputCount.text = getString(R.string.chat_input_count, current)
        }
    }

    /**
     * 滚动到最新消息。
     */
    private fun scrollToLatestMessage(smooth: Boolean) {
        val count = messageAdapter.itemCount
        // No-op on an empty list; otherwise the target is the last index.
        if (count <= 0) return
        if (smooth) {
            mBinding.rvMessages.smoothScrollToPosition(count - 1)
        } else {
            mBinding.rvMessages.scrollToPosition(count - 1)
        }
    }

    /**
     * 判断消息列表是否接近底部，用于决定新消息到来时是否自动滚动。
     */
    private fun isMessageListNearBottom(thresholdItemCount: Int = 2): Boolean {
        // Without a LinearLayoutManager, or with an empty list, the method returns true. Example:
        // with 20 items, lastIndex is 19 and the threshold is 2, so a last visible position of 17
        // or more counts as near the bottom.
        val lm = mBinding.rvMessages.layoutManager as? LinearLayoutManager ?: return true
        val lastVisible = lm.findLastVisibleItemPosition()
        val lastIndex = messageAdapter.itemCount - 1
        if (lastIndex < 0) return true
        // 可见底部距离最新条数在阈值内，即视为“当前在底部”。
        return lastVisible >= lastIndex - thresholdItemCount
    }

    /**
     * 统一处理消息流变更后的 UI 动作。
     */
    private fun handleMessageUpdate(update: ChatMessageUpdate, shouldAutoScroll: Boolean) {
        // INIT jumps to the bottom without animation, HISTORY restores the anchor, and SOCKET
        // scrolls only if the user was near the bottom before the update; any other source does
        // nothing.
        when (update.source) {
            ChatMessageUpdate.Source.INIT -> scrollToLatestMessage(smooth = false)
            ChatMessageUpdate.Source.HISTORY -> restoreHistoryAnchor(update.insertedTopCount)
            ChatMessageUpdate.Source.SOCKET -> {
                if (shouldAutoScroll) {
                    scrollToLatestMessage(smooth = true)
                }
            }
            else -> Unit
        }
    }

    /**
     * 加载历史后根据锚点恢复位置，避免视口跳动。
     */
    private fun restoreHistoryAnchor(insertedTopCount: Int) {
        val anchor = pendingHistoryAnchor ?: return
        // The anchor is cleared before any checks, so it is used at most once even when no restore
        // happens.
        pendingHistoryAnchor = null
        if (insertedTopCount <= 0) return
        val layoutManager = mBinding.rvMessages.layoutManager as? LinearLayoutManager ?: return
        // Example: an anchor at position 1 with offset -30 and 20 inserted rows moves to position
        // 21 with offset -30, keeping the same message at the same pixel.
        val targetPosition = anchor.position + insertedTopCount
        val itemCount = messageAdapter.itemCount
        if (itemCount <= 0) return
        // Clamped into the current list so a stale anchor cannot point past either end.
        val safePosition = targetPosition.coerceIn(0, itemCount - 1)
        // Posted so the scroll runs after the new items have been laid out.
        mBinding.rvMessages.post {
            layoutManager.scrollToPositionWithOffset(safePosition, anchor.topOffset)
        }
    }

    /**
     * 配置窗口 insets 监听：按键盘或系统栏高度调整输入区底部内边距，并同步键盘可见状态。
     */
    private fun setupWindowInsets() {
        // The snapshot must come before the listener, since applyInputContainerBottomInset returns
        // early without it.
        inputContainerInitialPadding = ViewPadding.from(mBinding.llInputContainer)
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.rootLayout) { _, insets ->
            hasInsetsDispatched = true
            val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val systemBarsBottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            val keyboardVisibleNow = imeHeight > 0
            // The bottom padding uses the keyboard height while the keyboard is shown, otherwise
            // the system bar height, never both at once.
            applyInputContainerBottomInset(if (keyboardVisibleNow) imeHeight else systemBarsBottom)
            onKeyboardVisibilityChanged(keyboardVisibleNow)
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }
        ViewCompat.requestApplyInsets(mBinding.rootLayout)
    }

    /**
     * 软键盘弹出时是否应该把列表顶到最新消息。
     *
     * 规则：
     * 1. 本地消息为空时不滚动
     * 2. 输入框拿到焦点时滚动
     * 3. 否则仅在列表已接近底部时滚动
     */
    private fun shouldAutoScrollWhenImeShows(): Boolean {
        // Empty lists never scroll, a focused input always does, and otherwise the near-bottom
        // check decides.
        if (messageAdapter.itemCount <= 0) return false
        if (mBinding.etInput.hasFocus()) return true
        return isMessageListNearBottom()
    }

    /**
     * 处理键盘显隐后的底部区域调整。
     */
    private fun onKeyboardVisibilityChanged(visible: Boolean) {
        // 键盘已弹出 → 隐藏底部按钮行，释放空间给输入框；收起 → 恢复按钮行。
        mBinding.llBottomActions.visibility = if (visible) View.GONE else View.VISIBLE
        // 键盘刚弹出时按需把列表对齐到最新消息。
        if (visible && !keyboardVisible && shouldAutoScrollWhenImeShows()) {
            mBinding.rvMessages.post { scrollToLatestMessage(smooth = false) }
        }
        // Updated after the comparison above, so the previous value is the one checked.
        keyboardVisible = visible
    }

    /**
     * 输入框区域底部预留键盘或系统栏高度，避免输入框被遮挡。
     * paddingBottom = 初始底部内边距 + 传入高度
     */
    private fun applyInputContainerBottomInset(imeHeight: Int) {
        // Example: an initial bottom padding of 8 plus a keyboard height of 900 gives 908.
        val initial = inputContainerInitialPadding ?: return
        mBinding.llInputContainer.setPadding(
            initial.left,
            initial.top,
            initial.right,
            initial.bottom + imeHeight,
        )
    }

    /**
     * 注册布局监听，作为 WindowInsets 分发前的键盘状态检测兜底。
     */
    private fun setupKeyboardBehavior() {
        // Removed again in onDestroy.
        mBinding.rootLayout.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
    }

    /**
     * 键盘可见性感知（仅在 insets 尚未分发时生效）：
     * 根视图高度与可见区域底部的差值超过根视图高度 15% 时认为键盘可见。
     */
    private val keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // After the first insets dispatch this listener returns at once, though it stays
        // registered until onDestroy.
        if (hasInsetsDispatched) {
            return@OnGlobalLayoutListener
        }
        val rootLayout = mBinding.rootLayout.rootView ?: return@OnGlobalLayoutListener
        mBinding.rootLayout.getWindowVisibleDisplayFrame(keyboardRect)
        val rootViewHeight = rootLayout.height
        if (rootViewHeight <= 0) return@OnGlobalLayoutListener
        // Example: a root height of 2000 with a visible bottom at 1200 gives 800, which is more
        // than 300 (15 percent), so the keyboard counts as visible.
        val keypadHeight = rootViewHeight - keyboardRect.bottom
        val keypadVisible = keypadHeight > rootViewHeight * 0.15f
        onKeyboardVisibilityChanged(keypadVisible)
    }

    /**
     * 释放输入焦点并收起输入法。
     */
    private fun dismissImeBeforeExit() {
        // Reset directly, since no further keyboard callback may arrive before the screen closes.
        keyboardVisible = false
        mBinding.etInput.clearFocus()
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.hide(WindowInsetsCompat.Type.ime())
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // The token comes from the focused view, then the input, then the root layout, and feeds a
        // second hiding path through InputMethodManager.
        val windowToken = currentFocus?.windowToken ?: mBinding.etInput.windowToken ?: mBinding.rootLayout.windowToken
        if (windowToken != null && imm != null) {
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    /**
     * 退出前先收起输入法。
     */
    override fun finish() {
        // Runs on every finish path, including the missing-room case in initData and onNewIntent.
        dismissImeBeforeExit()
        super.finish()
    }

    /**
     * 释放监听、取消上传任务并离开房间。
     */
    override fun onDestroy() {
        // Detaches the insets, layout and scroll listeners registered during setup.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.rootLayout, null)
        mBinding.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
        mBinding.rvMessages.removeOnScrollListener(historyScrollListener)
        pendingHistoryAnchor = null
        // The upload job is cancelled and the shared uploading flag is cleared explicitly.
        mediaUploadJob?.cancel()
        mViewModel.setMediaUploading(false)
        super.onDestroy()
        // Leaving the room is the last step, after the base class teardown.
        mViewModel.leaveRoom()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after initData.
        mViewModel.reconnectIfNeeded()
    }

    companion object {

        /** 启动入参：房间编码。 */
        const val EXTRA_ROOM_CODE = "room_code"

        /** 启动入参：房间名称（用于标题占位）。 */
        const val EXTRA_ROOM_NAME = "room_name"

        /** 启动入参：任务记录 ID（可为空）。 */
        const val EXTRA_RECORD_ID = "record_id"

        private const val TAG = "ChatroomActivity"
        private const val MEDIA_UPLOADING_TEXT = "媒体上传中..."
        /**
         * A first visible position at or below this value starts history paging.
         */
        private const val LOAD_MORE_TOP_TRIGGER_POSITION = 1
        private const val RECORD_MAIN_STATUS_IN_PROGRESS = 1
        private const val EXEC_SUB_STATUS_IN_ARBITRATION = 6
        /**
         * Sub-statuses in this set route merchants to the audit list.
         */
        private val EXEC_SUB_STATUS_PENDING_AUDIT = setOf(5, 8)

        /**
         * 构建聊天页跳转 Intent：
         * 1. recordId 大于 0 时才写入。
         * 2. newTask 为 true 时附加 CLEAR_TOP 与 SINGLE_TOP 标志。
         */
        fun buildIntent(
            context: Context,
            roomCode: String,
            roomName: String = "",
            recordId: Int? = null,
            newTask: Boolean = true,
        ): Intent {
            // With newTask, CLEAR_TOP plus SINGLE_TOP deliver the Intent to an existing instance
            // through onNewIntent instead of creating a new one.
            val intent = Intent(context, ChatroomActivity::class.java).apply {
                putExtra(EXTRA_ROOM_CODE, roomCode)
                putExtra(EXTRA_ROOM_NAME, roomName)
                // A null or non-positive recordId is left out, and applyLaunchIntent reads it back
                // as null.
                val normalizedRecordId = recordId ?: 0
                if (normalizedRecordId > 0) {
                    putExtra(EXTRA_RECORD_ID, normalizedRecordId)
                }
                if (newTask) {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
            }
            return intent
        }

        /**
         * 启动聊天页，房间编码为空时不跳转。
         */
        fun start(
            context: Context,
            roomCode: String,
            roomName: String = "",
            recordId: Int? = null,
            newTask: Boolean = true,
        ) {
            // A blank code never launches the screen; a whitespace-only code is caught by the same
            // check.
            if (roomCode.isBlank()) return
            context.startActivity(buildIntent(context, roomCode, roomName, recordId, newTask))
        }
    }
}
