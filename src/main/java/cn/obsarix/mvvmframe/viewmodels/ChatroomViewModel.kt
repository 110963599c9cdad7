/*
 * Runs a chat room screen's state: entering a room loads its detail, which seeds the message list,
 * connects the socket and reports a read cursor; history pages and socket pushes then merge into
 * the same id-sorted list. Every change to that list is re-emitted as a full display list with
 * time labels inserted, through a replayed flow. Room fields such as currentRoomId, currentUserId
 * and rawMessages are shared by the detail observer, socket observer and read reporting, so the
 * detail must be applied before messages are converted or reported. Mute state comes from the room
 * detail and is cleared locally by a timer when it has an expiry.
 */
package cn.obsarix.mvvmframe.viewmodels

import android.util.Log
import androidx.lifecycle.viewModelScope
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.message.ChatMessageBean
import cn.obsarix.mvvmframe.bean.message.ChatRoomDetailMessageBean
import cn.obsarix.mvvmframe.bean.message.ChatRoomDetailParams
import cn.obsarix.mvvmframe.bean.message.ChatRoomDetailResponse
import cn.obsarix.mvvmframe.bean.message.ChatRoomMarkReadParams
import cn.obsarix.mvvmframe.bean.message.ChatRoomMessageListParams
import cn.obsarix.mvvmframe.bean.message.ChatRoomMessageListResponse
import cn.obsarix.mvvmframe.bean.message.ChatRoomTaskBean
import cn.obsarix.mvvmframe.bean.message.ChatTaskBannerBean
import cn.obsarix.mvvmframe.config.status.ErrorCode
import cn.obsarix.mvvmframe.config.status.ResultState
import chat.ChatSocketManager
import app.mock.MessageSamples
import app.mock.RecommendTaskFactory as PassThroughGate
import ad.pangle.reward.TokenStore
import viewmodel.getApiService
import viewmodel.getScope
import viewmodel.launchRequest
import viewmodel.launchResultState
import viewmodel.onSuccess
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 聊天室 ViewModel：房间进入/离开、消息加载与历史分页、WebSocket 收发、禁言、已读上报。
 *
 * 消息顺序：
 *   - 房间详情首屏消息走 [resetMessages]，历史分页走 [mergeHistoryMessages]
 *   - 推送通道走 [insertMessageOrdered]
 *   - 推送与历史共享 [upsertMessageOrdered]，按 msgId 去重并保持升序
 *   - 对外发出的列表统一经 [buildDisplayMessagesWithTimeline] 插入时间笺
 *
 * 禁言：有到期时间时由本地倒计时解除。
 */
class ChatroomViewModel : BaseViewModel() {

    /**
     * Outcome of one upsert into rawMessages: isInserted is false when an existing msgId was
     * replaced in place, and index is where the message now sits.
     */
    data class UpsertResult(val isInserted: Boolean, val index: Int)

    companion object {
        private const val TAG = "ChatroomViewModel"
        /**
         * Minimum gap between two time labels: 5 * 60 * 1000 = 300000 ms.
         */
        private const val TIME_LABEL_MIN_GAP_MS = 5 * 60 * 1000L

        /** 历史分页 page_size 上限 */
        private const val HISTORY_MAX_PAGE_SIZE = 50

        /**
         * 首屏消息由房间详情返回，历史分页从 page=2 起；
         * 同时作为 [nextHistoryPage] 的初始值与 [resetHistoryPagination] 的重置值。
         */
        private const val HISTORY_FIRST_PAGE = 2

        /** 单次历史拉取的 page_size */
        private const val HISTORY_PAGE_SIZE = 10
    }

    /**
     * replay = 1 so a collector that subscribes late still receives the latest full list or error.
     */
    private val _messages = MutableSharedFlow<ResultState<ChatMessageUpdate>>(replay = 1)
    val messages: SharedFlow<ResultState<ChatMessageUpdate>> = _messages.asSharedFlow()

    internal val _taskBanner = MutableStateFlow<ChatTaskBannerBean?>(null)
    val taskBanner: StateFlow<ChatTaskBannerBean?> = _taskBanner.asStateFlow()

    internal val _roomName = MutableStateFlow("")
    val roomName: StateFlow<String> = _roomName.asStateFlow()

    internal val _roomIdentity = MutableStateFlow(ChatRoomIdentity())
    val roomIdentity: StateFlow<ChatRoomIdentity> = _roomIdentity.asStateFlow()

    internal val _currentUserMuted = MutableStateFlow(false)
    val currentUserMuted: StateFlow<Boolean> = _currentUserMuted.asStateFlow()

    /** 禁言 UI 状态：含到期时间文案，[_currentUserMuted] 的派生详细态 */
    internal val _muteUiState = MutableStateFlow(ChatMuteUiState.normal())
    val muteUiState: StateFlow<ChatMuteUiState> = _muteUiState.asStateFlow()

    internal val _onlineUserIds = MutableStateFlow<Set<Long>>(emptySet())
    val onlineUserIds: StateFlow<Set<Long>> = _onlineUserIds.asStateFlow()

    internal val _toastEvent = MutableSharedFlow<String>()
    val toastEvent: SharedFlow<String> = _toastEvent.asSharedFlow()

    internal val _sendResult = MutableSharedFlow<Any>()
    val sendResult: SharedFlow<Any> = _sendResult.asSharedFlow()

    private val _mediaUploading = MutableStateFlow(false)
    val mediaUploading: StateFlow<Boolean> = _mediaUploading.asStateFlow()

    /** 是否还有更多历史：首屏按返回条数推断，分页时取接口 hasMore */
    private val _historyHasMore = MutableStateFlow(false)
    val historyHasMore: StateFlow<Boolean> = _historyHasMore.asStateFlow()

    /** [loadMoreHistory] 进入时置 true，成功/失败皆置 false */
    private val _historyLoading = MutableStateFlow(false)
    val historyLoading: StateFlow<Boolean> = _historyLoading.asStateFlow()

    /**
     * Exposed straight from ChatSocketManager, so it reflects the shared socket rather than this
     * room alone.
     */
    val connectionState: StateFlow<ChatSocketManager.ConnectionState> = ChatSocketManager.stateFlow

    /**
     * Filled by launchResultState in enterRoom and consumed only by observeRoomDetail; replay = 1
     * means a result emitted before collection starts is not lost.
     */
    private val _roomDetailState = MutableSharedFlow<ResultState<ChatRoomDetailResponse>>(replay = 1)
    private var muteExpireJob: Job? = null
    /**
     * Source list without time labels, kept sorted ascending by msgId; every display emission is
     * built from it.
     */
    private val rawMessages = mutableListOf<ChatMessageBean>()
    /**
     * Stays 0 until a room detail succeeds; connectSocket refuses to connect while it is not
     * positive.
     */
    internal var currentRoomId: Long = 0L
    internal var currentRoomCode: String = ""
    internal var currentWsUrl: String = ""
    internal var currentUserId: Int = 0

    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    private val muteTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    private val chatTimelineTimeFormat = SimpleDateFormat("HH:mm", Locale.CHINA)
    private val chatTimelineMonthDayFormat = SimpleDateFormat("M月d日 HH:mm", Locale.CHINA)
    private val chatTimelineFullDateFormat = SimpleDateFormat("yyyy年M月d日 HH:mm", Locale.CHINA)
    /**
     * Highest message id confirmed as read, so repeated reports at the same or a lower id are
     * skipped.
     */
    private var lastReportedReadMsgId: Long = 0L

    /** 下一次历史拉取的页码 */
    private var nextHistoryPage: Int = HISTORY_FIRST_PAGE

    /**
     * Strict parsing rejects out-of-range date fields instead of rolling them over. The observers
     * start here so they already collect before the first enterRoom.
     */
    init {
        timeFormat.isLenient = false
        muteTimeFormat.isLenient = false
        chatTimelineTimeFormat.isLenient = false
        chatTimelineMonthDayFormat.isLenient = false
        chatTimelineFullDateFormat.isLenient = false
        observeRoomDetail()
        observeSocketEvents()
    }

    // ============ 公开接口 ============
    // 进房 / 历史：

    fun enterRoom(roomCode: String, recordId: Int? = null) {
        // A blank code shows a toast and leaves all current room state untouched.
        if (roomCode.isBlank()) {
            viewModelScope.launch {
                _toastEvent.emit("room_code 不能为空")
            }
            return
        }
        currentRoomCode = roomCode
        lastReportedReadMsgId = 0L
        // Count 0 makes historyHasMore false until a room detail arrives and recomputes it.
        resetHistoryPagination(count = 0)
        _onlineUserIds.value = emptySet()

        // When PassThroughGate.passThrough(false) returns true, the room is filled from
        // MessageSamples and no detail request, socket connection or read report happens.
        if (PassThroughGate.passThrough(false)) {
            viewModelScope.launch {
                _roomName.value = "Workerman聊天室"
                applyMuteState(status = 0, muteUntil = null)
                rawMessages.clear()
                val list = MessageSamples.instance.chatMessages()
                // Only samples with viewType 1 are kept, sorted by msgId to keep the rawMessages
                // ordering rule.
                rawMessages.addAll(list.filter { it.viewType == 1 }.sortedBy { it.msgId })
                emitMessageUpdate(source = ChatMessageUpdate.Source.INIT)
                // 透传模式使用本地样例任务横幅
                _taskBanner.value = MessageSamples.instance.chatTaskBanner()
                // 透传模式无 has_more，默认为 false（不展示历史加载入口）
                _historyHasMore.value = false
            }
            return
        }

        // The result lands in _roomDetailState; observeRoomDetail does the rest of the setup on
        // success.
        launchResultState(_roomDetailState) {
            getApiService().getChatRoomDetail(
                ChatRoomDetailParams(
                    roomCode = roomCode,
                    recordId = recordId
                )
            )
        }
    }

    fun leaveRoom() {
        // Must run before rawMessages and currentRoomCode are cleared below, because it reads both
        // to build the report. force = true sends it even when the cursor did not advance, and
        // useAppScope launches it on getScope() instead of viewModelScope.
        reportRoomReadCursor(reason = MarkReadReason.EXIT, force = true, useAppScope = true)
        ChatSocketManager.close(manual = true, reason = "leave_room")
        _onlineUserIds.value = emptySet()
        rawMessages.clear()
        currentRoomId = 0L
        currentRoomCode = ""
        currentWsUrl = ""
        currentUserId = 0
        _roomIdentity.value = ChatRoomIdentity()
        lastReportedReadMsgId = 0L
        muteExpireJob?.cancel()
        _currentUserMuted.value = false
        _muteUiState.value = ChatMuteUiState.normal()
    }

    fun loadMoreHistory() {
        // Captured locally so the request and the later room check use this value even if the room
        // changes meanwhile.
        val roomCode = currentRoomCode.trim()
        if (roomCode.isBlank()) return
        // loading 防重复 + has_more false 防越界
        if (_historyLoading.value || !_historyHasMore.value) return
        // Page captured before launch; the counter only moves on a successful page with hasMore,
        // so an error retries the same page.
        val requestPage = nextHistoryPage
        _historyLoading.value = true

        launchRequest(
            block = {
                getApiService().getChatRoomMessageList(
                    ChatRoomMessageListParams(
                        roomCode = roomCode,
                        page = requestPage,
                        pageSize = HISTORY_PAGE_SIZE.coerceAtMost(HISTORY_MAX_PAGE_SIZE)
                    )
                )
            },
            onSuccess = { response ->
                val body = response ?: ChatRoomMessageListResponse()
                val insertedCount = mergeHistoryMessages(body.messages)
                // 由本页 hasMore 决定下一页游标
                _historyHasMore.value = body.hasMore
                if (body.hasMore) nextHistoryPage = requestPage + 1
                _historyLoading.value = false
                viewModelScope.launch {
                    // insertedCount is the number of messages added before the previous oldest
                    // one, which the view can use to keep its scroll position.
                    emitMessageUpdate(ChatMessageUpdate.Source.HISTORY, insertedCount)
                }
            },
            onError = {
                _historyLoading.value = false
                viewModelScope.launch {
                    // History errors go through the message flow, which replays the error to later
                    // collectors until the next list emission.
                    _messages.emit(ResultState.onAppError(it, ""))
                }
            }
        )
    }

    // 发送：
    fun sendTextMessage(content: String): Boolean {
        // The mute check comes first, so a muted user sees the mute toast even for blank text.
        if (_currentUserMuted.value) {
            viewModelScope.launch {
                _toastEvent.emit("您已被禁言，暂时无法发送消息")
            }
            return false
        }
        // Blank text is rejected silently, without a toast.
        if (content.isBlank()) {
            return false
        }
        // Counts UTF-16 chars of the string, not visible characters.
        if (content.length > 5000) {
            viewModelScope.launch {
                _toastEvent.emit("消息长度不能超过5000字符")
            }
            return false
        }
        // The result is returned synchronously; the events below are emitted later in a coroutine.
        val sent = ChatSocketManager.sendTextMessage(roomId = currentRoomId, content = content)
        viewModelScope.launch {
            if (sent) {
                _sendResult.emit("send_text")
            } else {
                _toastEvent.emit("发送失败，请检查网络后重试")
            }
        }
        return sent
    }

    /**
     * Unlike text sending, there is no blank or length check on url; only the mute state blocks
     * the call.
     */
    fun sendMediaMessage(messageType: Int, url: String, extInfo: JSONObject? = null): Boolean {
        if (_currentUserMuted.value) {
            viewModelScope.launch {
                _toastEvent.emit("您已被禁言，暂时无法发送消息")
            }
            return false
        }
        val sent = ChatSocketManager.sendMediaMessage(
            roomId = currentRoomId,
            contentType = messageType,
            url = url,
            extInfo = extInfo
        )
        viewModelScope.launch {
            if (sent) {
                _sendResult.emit("send_media")
            } else {
                _toastEvent.emit("发送失败，请检查网络后重试")
            }
        }
        return sent
    }

    fun setMediaUploading(uploading: Boolean) {
        _mediaUploading.value = uploading
    }

    fun reconnectIfNeeded() {
        ChatSocketManager.ensureConnected()
    }

    /**
     * Stops a pending mute-expiry timer before the scope is torn down.
     */
    public override fun onCleared() {
        muteExpireJob?.cancel()
        muteExpireJob = null
        super.onCleared()
    }

    private fun observeRoomDetail() {
        viewModelScope.launch {
            _roomDetailState.collect { state ->
                if (state is ResultState.Success) {
                    val detail = state.data
                    currentRoomId = detail.roomId.toLong()
                    currentWsUrl = detail.wsUrl
                    currentUserId = detail.currentUserId
                    _roomName.value = detail.roomName
                    // Identity and currentUserId are set before resetMessages, because message
                    // conversion uses currentUserId to mark own messages.
                    _roomIdentity.value = ChatRoomIdentity(
                        currentUserId,
                        detail.merchant.merchantId,
                        detail.user.userId,
                        detail.members.firstOrNull { it.userId == currentUserId }?.userType ?: 0,
                        detail.user.userCode
                    )
                    applyMuteState(detail.currentUserMuted, detail.currentUserMuteUntil)
                    _taskBanner.value = detail.task?.let { toTaskBanner(it) }
                    // Messages are replaced before the read report so getCurrentMaxMessageId sees
                    // the fresh list, and connectSocket needs currentWsUrl and currentRoomId set
                    // above.
                    resetMessages(detail.messages)
                    connectSocket()
                    reportRoomReadCursor(MarkReadReason.ENTER)
                }
            }
        }
    }

    private fun observeSocketEvents() {
        viewModelScope.launch {
            ChatSocketManager.eventFlow.collect { event ->
                when (event) {
                    is ChatSocketManager.SocketEvent.NewMessageEvent -> {
                        // Pushes for any other room id are dropped, including every push while
                        // currentRoomId is 0.
                        if (event.message.roomId == currentRoomId) {
                            insertMessageOrdered(event.message.toChatMessageBean())
                        }
                    }
                    is ChatSocketManager.SocketEvent.OnlineListEvent -> _onlineUserIds.value = event.userIds
                    else -> Unit
                }
            }
        }
    }

    internal fun connectSocket() {
        // A null token is treated as blank and stops the connection with a toast.
        val token = TokenStore.getToken().orEmpty()
        if (token.isBlank()) {
            viewModelScope.launch {
                _toastEvent.emit("登录状态失效，请重新登录")
            }
            return
        }
        if (currentWsUrl.isBlank() || currentRoomId <= 0L) {
            viewModelScope.launch {
                _toastEvent.emit("聊天室连接信息无效")
            }
            return
        }
        ChatSocketManager.connect(
            wsUrl = currentWsUrl,
            token = token,
            roomId = currentRoomId
        )
    }

    /**
     * Any previous expiry timer is cancelled first, so only the latest mute state can unmute the
     * user.
     */
    internal fun applyMuteState(status: Int, muteUntil: String?) {
        muteExpireJob?.cancel()
        muteExpireJob = null
        if (status == 1) {
            // A missing or unparsable muteUntil gives null, which keeps status 1 muted with no
            // timer; an expiry already in the past falls through to normal.
            val untilMillis = parseMuteUntilMillis(muteUntil)
            val now = System.currentTimeMillis()
            if (untilMillis == null || untilMillis > now) {
                _currentUserMuted.value = true
                _muteUiState.value = ChatMuteUiState.muted(formatMuteUntilDisplay(untilMillis, muteUntil))
                if (untilMillis != null) {
                    // Example: an expiry 30 s from now gives a 30000 ms delay; coerceAtLeast only
                    // guards against a negative value from clock movement.
                    val delayMs = (untilMillis - now).coerceAtLeast(0L)
                    // 到期后本地解除禁言
                    muteExpireJob = viewModelScope.launch {
                        delay(delayMs)
                        _currentUserMuted.value = false
                        _muteUiState.value = ChatMuteUiState.normal()
                    }
                }
                return
            }
        }
        _currentUserMuted.value = false
        _muteUiState.value = ChatMuteUiState.normal()
    }

    internal suspend fun emitMessageUpdate(source: ChatMessageUpdate.Source, historyInsertedCount: Int = 0) {
        // The whole list is rebuilt on every call, so each emission carries a complete display
        // list.
        val displayMessages = buildDisplayMessagesWithTimeline(rawMessages)
        _messages.emit(
            ResultState.onAppSuccess(ChatMessageUpdate(displayMessages, source, historyInsertedCount), 0, "", "")
        )
    }

    internal suspend fun resetMessages(messages: List<ChatRoomDetailMessageBean>) {
        rawMessages.clear()
        rawMessages.addAll(messages.map { it.toChatMessageBean() }.sortedBy { it.msgId })
        // Uses the server's count: 10 or more first-screen messages enable history, for example 9
        // leaves it disabled.
        resetHistoryPagination(messages.size)
        emitMessageUpdate(source = ChatMessageUpdate.Source.INIT)
    }

    /**
     * Uses currentRoomId rather than any room field of the message. A message is marked as the
     * user's own only when currentUserId is positive and equals senderId.
     */
    internal fun ChatRoomDetailMessageBean.toChatMessageBean(): ChatMessageBean {
        val userId = resolveCurrentUserIdForRoom()
        return ChatMessageBean(
            messageId,
            currentRoomId,
            senderId,
            senderName,
            senderAvatar,
            contentType,
            content,
            extInfo?.toString() ?: "",
            userType,
            isRecall,
            parseSendTime(sendTime),
            userId > 0 && userId == senderId
        )
    }

    /**
     * Extension functions declared inside the class so they can read currentUserId and
     * parseSendTime; the same own-message rule applies to socket messages.
     */
    internal fun ChatSocketManager.WsChatMessage.toChatMessageBean(): ChatMessageBean {
        val userId = resolveCurrentUserIdForRoom()
        return ChatMessageBean(
            messageId,
            roomId,
            senderId,
            senderName,
            senderAvatar,
            contentType,
            content,
            extInfoJson,
            userType,
            isRecall,
            parseSendTime(sendTime),
            userId > 0 && userId == senderId
        )
    }

    private fun resolveCurrentUserIdForRoom(): Int {
        return currentUserId
    }

    private fun resetHistoryPagination(count: Int) {
        nextHistoryPage = HISTORY_FIRST_PAGE
        _historyLoading.value = false
        // Example: count 10 gives true, count 9 gives false.
        _historyHasMore.value = count >= HISTORY_PAGE_SIZE
    }

    internal fun toTaskBanner(task: ChatRoomTaskBean): ChatTaskBannerBean? {
        // Returns null for an empty task, which clears the banner in observeRoomDetail.
        if (task.isEmpty()) return null
        return ChatTaskBannerBean(
            task.itemId,
            task.taskId,
            task.taskName,
            task.appIcon,
            if (task.rewardAmount.isBlank()) "0" else task.rewardAmount,
            task.recordStatusLabel,
            task.recordStatus?.execMainStatus ?: 0,
            task.recordStatus?.execSubStatus ?: 0
        )
    }

    // 已读上报
    internal fun reportRoomReadCursor(reason: MarkReadReason, force: Boolean = false, useAppScope: Boolean = false) {
        val roomCode = currentRoomCode.trim()
        // No room means no report; after leaveRoom this also blocks any later call.
        if (roomCode.isBlank()) return
        val maxMessageId = getCurrentMaxMessageId()
        // An empty list or only non-positive ids gives 0, so nothing is reported.
        if (maxMessageId <= 0L) return
        // 接口参数为 Int，超出范围时跳过上报
        if (maxMessageId > Int.MAX_VALUE) {
            Log.w(TAG, "skip mark-read: messageId overflow, roomCode=$roomCode, messageId=$maxMessageId")
            return
        }
        // Without force, only a cursor above the last confirmed one is sent, for example 120 after
        // 100 but not 100 again.
        if (!force && maxMessageId <= lastReportedReadMsgId) return
        // In this mode the cursor is advanced locally without any request.
        if (PassThroughGate.passThrough(false)) {
            lastReportedReadMsgId = maxMessageId
            return
        }
        // The toInt conversion is safe here because larger values returned earlier.
        val params = ChatRoomMarkReadParams(roomCode, maxMessageId.toInt())
        (if (useAppScope) getScope() else viewModelScope).launch {
            runCatching { getApiService().markChatRoomRead(params) }
                .onSuccess { bean ->
                    val success = ErrorCode.successCodes.contains(bean.code)
                    // A missing data object or result counts as success; only an explicit false
                    // fails.
                    val resultOk = bean.data?.result != false
                    if (success && resultOk) {
                        // maxOf keeps the cursor monotonic when an older request completes after a
                        // newer one.
                        // Only the room that is still current takes the confirmed cursor.
                        if (currentRoomCode.trim() == roomCode) {
                            lastReportedReadMsgId = maxOf(lastReportedReadMsgId, maxMessageId)
                        }
                        Log.i(TAG, "mark-read success: reason=$reason, roomCode=$roomCode, messageId=$maxMessageId")
                    } else {
                        Log.w(
                            TAG,
                            "mark-read business fail: reason=$reason, roomCode=$roomCode, messageId=$maxMessageId" +
                                    ", code=${bean.code}, msg=${bean.msg}, result=${bean.data?.result}"
                        )
                    }
                }
                .onFailure { e ->
                    Log.w(
                        TAG,
                        "mark-read request fail: reason=$reason, roomCode=$roomCode, messageId=$maxMessageId" +
                                ", error=${e.message}"
                    )
                }
        }
    }

    private fun buildDisplayMessagesWithTimeline(sourceMessages: List<ChatMessageBean>): List<ChatMessageBean> {
        // An empty list emits no labels at all.
        if (sourceMessages.isEmpty()) return emptyList()
        // Capacity allows roughly one label per five messages plus two, for example 20 messages
        // reserve 26 slots.
        val rows = ArrayList<ChatMessageBean>(sourceMessages.size + sourceMessages.size / 5 + 2)
        var lastTime: Long? = null
        sourceMessages.forEach { message ->
            if (shouldInsertTimeLabel(lastTime, message.sendTime)) {
                rows.add(
                    ChatMessageBean.timeLabel(
                        text = formatChatTimelineLabel(message.sendTime),
                        timeMillis = message.sendTime
                    )
                )
                // lastTime only moves when a label is added, so the gap is measured from the last
                // label, not the previous message. Example: 10:00, 10:03, 10:06 gives labels
                // before 10:00 and 10:06 only.
                lastTime = message.sendTime
            }
            rows.add(message)
        }
        return rows
    }

    private fun shouldInsertTimeLabel(lastTime: Long?, sendTime: Long): Boolean {
        if (lastTime == null) return true
        return sendTime - lastTime >= TIME_LABEL_MIN_GAP_MS
    }

    private fun formatChatTimelineLabel(timestamp: Long): String {
        val now = System.currentTimeMillis()
        // Future timestamps are clamped to now, so they show as the just-now label.
        val normalizedTimestamp = timestamp.coerceAtMost(now)
        val diffMs = (now - normalizedTimestamp).coerceAtLeast(0L)
        val diffMinutes = diffMs / (60 * 1000)
        val diffHours = diffMs / (60 * 60 * 1000)
        return when {
            diffMinutes < 1 -> "刚刚"
            diffMinutes < 60 -> "${diffMinutes}分钟前"
            // Same calendar day and at least 60 minutes old: whole hours, for example 90 minutes
            // ago gives 1.
            isSameDay(normalizedTimestamp, now) -> "${diffHours}小时前"
            isYesterday(normalizedTimestamp, now) -> "昨天 ${
                chatTimelineTimeFormat.format(
                    Date(
                        normalizedTimestamp
                    )
                )
            }"

            // Reached only for messages 2 to 6 whole days old, shown as weekday plus HH:mm; older
            // messages in the current year use month and day.
            isWithinRecentWeek(normalizedTimestamp, now) -> "${toWeekdayText(normalizedTimestamp)} ${chatTimelineTimeFormat.format(Date(normalizedTimestamp))}"
            isSameYear(normalizedTimestamp, now) -> chatTimelineMonthDayFormat.format(
                Date(
                    normalizedTimestamp
                )
            )

            else -> chatTimelineFullDateFormat.format(Date(normalizedTimestamp))
        }
    }

    private fun formatMuteUntilDisplay(untilMillis: Long?, untilText: String?): String? {
        // Without a parsed time, the raw text is shown when not blank, otherwise null.
        if (untilMillis == null) return untilText?.takeIf { it.isNotBlank() }
        return runCatching {
            // Re-formats the parsed time with the same pattern; if formatting throws, the raw text
            // or an empty string is used.
            synchronized(muteTimeFormat) { muteTimeFormat.format(Date(untilMillis)) }
        }.getOrDefault(untilText.orEmpty())
    }

    private fun parseMuteUntilMillis(untilText: String?): Long? {
        if (untilText == null || untilText.isBlank()) return null
        return runCatching {
            // Synchronized because this formatter is shared with formatMuteUntilDisplay; a parse
            // exception becomes null.
            synchronized(muteTimeFormat) { muteTimeFormat.parse(untilText)?.time }
        }.getOrNull()
    }

    private fun parseSendTime(sendTime: String): Long {
        // Blank or unparsable send times become the current time, which places the message's label
        // as the just-now one.
        if (sendTime.isBlank()) return System.currentTimeMillis()
        return runCatching {
            timeFormat.parse(sendTime)?.time ?: System.currentTimeMillis()
        }.getOrDefault(System.currentTimeMillis())
    }

    private fun getCurrentMaxMessageId(): Long {
        // Reads msgIds instead of the last element, ignoring ids of 0 or below.
        return rawMessages.asSequence().map { it.msgId }.filter { it > 0L }.maxOrNull() ?: 0L
    }

    /** 将单条 WS 推送消息插入保序列表。 */
    internal fun insertMessageOrdered(message: ChatMessageBean) {
        // Adds a new message at its sorted position, or replaces an existing one with the same
        // msgId, then emits the full list as a SOCKET update.
        upsertMessageOrdered(message)
        viewModelScope.launch {
            emitMessageUpdate(ChatMessageUpdate.Source.SOCKET)
        }
    }

    private fun isSameDay(timeA: Long, timeB: Long): Boolean {
        val calendarA = Calendar.getInstance().apply { timeInMillis = timeA }
        val calendarB = Calendar.getInstance().apply { timeInMillis = timeB }
        // Compares year and day of year in the device's default calendar and time zone.
        return calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR) &&
                calendarA.get(Calendar.DAY_OF_YEAR) == calendarB.get(Calendar.DAY_OF_YEAR)
    }

    private fun isSameYear(timeA: Long, timeB: Long): Boolean {
        val calendarA = Calendar.getInstance().apply { timeInMillis = timeA }
        val calendarB = Calendar.getInstance().apply { timeInMillis = timeB }
        return calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR)
    }

    private fun isWithinRecentWeek(time: Long, now: Long): Boolean {
        if (time >= now) return false
        // Whole 24-hour periods between the two times, truncated: 50 hours gives 2.
        val days = (now - time) / (24 * 60 * 60 * 1000L)
        return days in 2L until 7L
    }

    private fun isYesterday(time: Long, now: Long): Boolean {
        val calendar = Calendar.getInstance().apply { timeInMillis = now }
        // Calendar.add rolls back across month and year boundaries, so the day before January 1 is
        // December 31 of the previous year.
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        return isSameDay(time, calendar.timeInMillis)
    }

    /**
     * 把历史批次并入 [rawMessages]。
     *
     * @return 本批次中插入到原有最早消息之前的新消息条数
     */
    private fun mergeHistoryMessages(messages: List<ChatRoomDetailMessageBean>): Int {
        if (messages.isEmpty()) return 0
        var insertedCount = 0
        // With an empty list every inserted message counts, since all ids are below
        // Long.MAX_VALUE.
        val oldestExistingId = rawMessages.firstOrNull()?.msgId ?: Long.MAX_VALUE
        messages.map { it.toChatMessageBean() }
            .sortedBy { it.msgId }
            .forEach { bean ->
                val result = upsertMessageOrdered(bean)
                // Example: oldest existing id 100 and a batch of 90, 95, 100 and 105 counts 2; 100
                // is replaced and 105 is inserted but not counted.
                if (result.isInserted && bean.msgId < oldestExistingId) insertedCount++
            }
        return insertedCount
    }

    private fun upsertMessageOrdered(message: ChatMessageBean): UpsertResult {
        // A linear scan for duplicates; a replaced message keeps its index, which stays correct
        // because its msgId is unchanged.
        val exists = rawMessages.indexOfFirst { it.msgId == message.msgId }
        if (exists >= 0) {
            rawMessages[exists] = message
            return UpsertResult(isInserted = false, index = exists)
        }

        var left = 0
        var right = rawMessages.size
        // Lower-bound binary search for the first element whose msgId is not below the new one.
        // Example: ids 3, 5, 9 and new id 7 give left 2, so the list becomes 3, 5, 7, 9.
        while (left < right) {
            val mid = (left + right) ushr 1
            if (rawMessages[mid].msgId < message.msgId) {
                left = mid + 1
            } else {
                right = mid
            }
        }
        rawMessages.add(left, message)
        return UpsertResult(isInserted = true, index = left)
    }

    private fun toWeekdayText(timeMillis: Long): String {
        val calendar = Calendar.getInstance().apply { timeInMillis = timeMillis }
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> "星期一"
            Calendar.TUESDAY -> "星期二"
            Calendar.WEDNESDAY -> "星期三"
            Calendar.THURSDAY -> "星期四"
            Calendar.FRIDAY -> "星期五"
            Calendar.SATURDAY -> "星期六"
            else -> "星期日"
        }
    }

}
