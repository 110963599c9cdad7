/*
 * Backs the message screens by loading chat rooms, notice summary groups, paged system notices,
 * the announcement text and ad placements, and exposing each of them as a flow. When
 * RecommendTaskFactory.passThrough(false) is true, the public load methods emit sample data from
 * MessageSamples. Otherwise they start API calls whose raw results land in dedicated result flows.
 * Collectors started in init update paging counters from those results and republish merged lists.
 * Replay-1 shared flows also act as the current list, so deletes, read marks and unread clearing
 * read replayCache, edit a Success list and emit it again. Chat and notice paging are each guarded
 * by a requesting flag that only the matching collector clears.
 */
package cn.obsarix.mvvmframe.viewmodels

import androidx.lifecycle.viewModelScope
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.ad.AdSwitchParams
import cn.obsarix.mvvmframe.bean.message.AnnouncementBean
import cn.obsarix.mvvmframe.bean.message.ChatRoomListItemBean
import cn.obsarix.mvvmframe.bean.message.ChatRoomListLastMessageBean
import cn.obsarix.mvvmframe.bean.message.ChatRoomListParams
import cn.obsarix.mvvmframe.bean.message.ChatRoomListResponse
import cn.obsarix.mvvmframe.bean.message.ChatSessionBean
import cn.obsarix.mvvmframe.bean.message.NoticeDeleteParams
import cn.obsarix.mvvmframe.bean.message.NoticeListParams
import cn.obsarix.mvvmframe.bean.message.NoticeListResponse
import cn.obsarix.mvvmframe.bean.message.NoticeMainResponse
import cn.obsarix.mvvmframe.bean.message.NoticeReadParams
import cn.obsarix.mvvmframe.bean.message.NoticeSummaryGroupBean
import cn.obsarix.mvvmframe.bean.message.NoticeSummaryLastMessageBean
import cn.obsarix.mvvmframe.bean.message.NoticeSummaryResponse
import cn.obsarix.mvvmframe.config.http.EmptyBusinessParams
import cn.obsarix.mvvmframe.config.status.ResultState
import app.mock.MessageSamples
import app.mock.RecommendTaskFactory
import viewmodel.getApiService
import viewmodel.launchRequest
import viewmodel.launchResultState
import ad.placement.AdRuntimePlacement
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

class MessageViewModel : BaseViewModel() {

    /**
     * Ad placements for the chat list: every qualifying list insert in policy order, plus at most
     * one bottom banner; applyChatListAdDecision replaces both fields together.
     */
    data class ChatListAdUiState(
        val listInsertPlacements: List<AdRuntimePlacement> = emptyList(),
        val bottomPlacement: AdRuntimePlacement? = null
    )

    /**
     * Ad placements for the system notify screen, at most one per slot; a slot is null when no
     * placement qualified or the policy request failed.
     */
    data class SystemNotifyAdUiState(
        val topPlacement: AdRuntimePlacement? = null,
        val middlePlacement: AdRuntimePlacement? = null
    )

    /**
     * Published chat list. replay = 1 gives late subscribers the last list and lets replayCache
     * serve as the current list for page appends, deletes and unread clearing.
     */
    internal val _chatSessions = MutableSharedFlow<ResultState<List<ChatSessionBean>>>(replay = 1)
    val chatSessions = _chatSessions.asSharedFlow()

    /**
     * Summary groups, fed by dispatchNoticeMain, by mergeSummaryGroups after a summary response,
     * by sample data and by clearUnreadInMemory.
     */
    internal val _noticeSummaryGroups = MutableSharedFlow<ResultState<List<NoticeSummaryGroupBean>>>(replay = 1)
    val noticeSummaryGroups = _noticeSummaryGroups.asSharedFlow()

    /**
     * Announcement titles joined by dispatchNoticeMain; it stays an empty string until a notice
     * main response or a sample arrives.
     */
    private val _latestAnnouncement = MutableStateFlow("")
    val latestAnnouncement = _latestAnnouncement.asStateFlow()
    private val _chatListAdUiState = MutableStateFlow(ChatListAdUiState())
    val chatListAdUiState = _chatListAdUiState.asStateFlow()
    private val _systemNotifyAdUiState = MutableStateFlow(SystemNotifyAdUiState())
    val systemNotifyAdUiState = _systemNotifyAdUiState.asStateFlow()

    /**
     * System notices for the current group, accumulated across pages; ignoreSystemNotice rewrites
     * the cached list in place.
     */
    internal val _systemNotices = MutableSharedFlow<ResultState<List<AnnouncementBean>>>(replay = 1)
    val systemNotices = _systemNotices.asSharedFlow()

    /**
     * Raw notice main result; only Success values are acted on, by the first collector in init.
     */
    private val _noticeMain = MutableStateFlow<ResultState<NoticeMainResponse>>(ResultState.Empty())
    /**
     * Raw summary result, turned into the four ordered groups by the last collector in init.
     */
    private val _noticeSummaryState = MutableStateFlow<ResultState<NoticeSummaryResponse>>(ResultState.Empty())
    /**
     * Raw notice list page, exposed as noticeListState and also collected in init, where pages are
     * merged into _systemNotices.
     */
    internal val _noticeListState = MutableSharedFlow<ResultState<NoticeListResponse>>(replay = 1)
    val noticeListState = _noticeListState.asSharedFlow()
    /**
     * Raw chat room page, merged into _chatSessions by its collector in init.
     */
    private val _chatRoomListState = MutableSharedFlow<ResultState<ChatRoomListResponse>>(replay = 1)
    val chatRoomListState = _chatRoomListState.asSharedFlow()

    /**
     * Last chat page received; together with chatTotalPage it decides canLoadMoreChatSessions.
     * Example: on page 2 of 3, one more request is allowed, for page 3.
     */
    internal var chatPage = 1
    internal var chatPageSize = 10
    internal var chatTotalPage = 1
    /**
     * Set before a chat page request and cleared only by the chat collector on Success or Error,
     * so overlapping page requests are dropped.
     */
    internal var chatRequesting = false
    /**
     * Parses lastMessageSendTime strings using the device locale and the default time zone; every
     * parseChatTime call shares this one instance.
     */
    private val chatTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    internal var noticePage = 1
    internal var noticePageSize = 10
    internal var noticeTotalPages = 1
    /**
     * Page of the last notice response, read by isSystemNoticeFirstPage to choose between
     * replacing and appending.
     */
    internal var noticeLastLoadedPage = 1
    internal var noticeRequesting = false
    /**
     * Group whose pages are being loaded; a request for a different groupType restarts paging at
     * page 1.
     */
    private var noticeCurrentGroupType = 1

    /**
     * Four collectors run for the ViewModel's lifetime and turn raw API results into UI flows;
     * each is launched before any request can be made here.
     */
    init {
        viewModelScope.launch {
            _noticeMain.collect { state ->
                if (state is ResultState.Success) {
                    state.data?.let { dispatchNoticeMain(it) }
                }
            }
        }
        viewModelScope.launch {
            _noticeListState.collect { state ->
                when (state) {
                    is ResultState.Success -> {
                        // Cleared first, so a Success with null data still unblocks paging.
                        noticeRequesting = false
                        val response = state.data ?: return@collect
                        // Counters are taken from the server response rather than from the
                        // requested page, so the next load-more asks for currentPage + 1.
                        noticePage = response.pagination.currentPage
                        noticeTotalPages = response.pagination.totalPages
                        // Must be assigned before isSystemNoticeFirstPage runs below: a page-1
                        // response replaces the list, while a page-3 response is appended to the
                        // cached list.
                        noticeLastLoadedPage = response.pagination.currentPage
                        // Later pages are appended to the notices already shown
                        val previous = if (isSystemNoticeFirstPage()) {
                            emptyList()
                        } else {
                            (_systemNotices.replayCache.firstOrNull() as? ResultState.Success)?.data.orEmpty()
                        }
                        // Each list item is copied field by field into an AnnouncementBean,
                        // keeping the server's isRead value.
                        val notices = response.noticeList.map {
                            AnnouncementBean(it.id, it.title, it.content, it.publisher, it.publishTime, it.jumpType, it.jumpTarget, it.jumpParams, it.isRead)
                        }
                        _systemNotices.emit(ResultState.onAppSuccess(previous + notices, 0, "", ""))
                    }
                    is ResultState.Error -> noticeRequesting = false
                    else -> Unit
                }
            }
        }
        viewModelScope.launch {
            _chatRoomListState.collect { state ->
                when (state) {
                    is ResultState.Success -> {
                        // Cleared before the null check, so an empty Success still allows the next
                        // request.
                        chatRequesting = false
                        val response = state.data ?: return@collect
                        // Example: a refresh yields chatPage 1 with totalPage 3; load-more then
                        // requests page 2, the response sets chatPage 2, and its sessions are
                        // appended after the page-1 sessions.
                        chatPage = response.page
                        chatTotalPage = response.totalPage
                        val sessions = response.list.map { toChatSessionBean(it) }
                        // Later pages are appended to the sessions already shown
                        val previous = if (chatPage <= 1) {
                            emptyList()
                        } else {
                            (_chatSessions.replayCache.firstOrNull() as? ResultState.Success)?.data.orEmpty()
                        }
                        _chatSessions.emit(ResultState.onAppSuccess(previous + sessions, 0, "", ""))
                    }
                    is ResultState.Error -> chatRequesting = false
                    else -> Unit
                }
            }
        }
        // Summary Success data is reordered and normalised by mergeSummaryGroups before it is
        // published; non-Success states are not forwarded.
        viewModelScope.launch {
            _noticeSummaryState.collect { state ->
                if (state is ResultState.Success) {
                    state.data?.let {
                        _noticeSummaryGroups.emit(ResultState.onAppSuccess(mergeSummaryGroups(it), 0, "", ""))
                    }
                }
            }
        }
    }

    /**
     * Refreshes chats from page 1 and reloads chat list ads. In sample mode it clears the ads and
     * publishes the sample sessions instead.
     */
    fun loadChatSessions() {
        if (RecommendTaskFactory.passThrough(false)) {
            applyChatListAdDecision(emptyList(), null)
            viewModelScope.launch {
                _chatSessions.emit(ResultState.onAppSuccess(MessageSamples.instance.chatSessions(), 0, "", ""))
            }
            return
        }
        loadChatListAdSwitchPolicy()
        requestChatRoomList(refresh = true)
    }

    /**
     * Does nothing while a request is in flight or once the last page has been loaded.
     */
    fun loadMoreChatSessions() {
        requestChatRoomList(refresh = false)
    }

    fun canLoadMoreChatSessions(): Boolean = chatPage < chatTotalPage

    /**
     * Shared by refresh and load-more. Refresh resets the counters before any can-load-more check,
     * so it proceeds unless a request is already in flight.
     */
    private fun requestChatRoomList(refresh: Boolean) {
        if (chatRequesting) return
        if (refresh) {
            chatPage = 1
            chatTotalPage = 1
        } else if (!canLoadMoreChatSessions()) {
            return
        }
        // In sample mode only a refresh emits the sample list; a load-more returns without
        // emitting, and chatRequesting is never set.
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                if (refresh) {
                    _chatSessions.emit(ResultState.onAppSuccess(MessageSamples.instance.chatSessions(), 0, "", ""))
                }
            }
            return
        }
        val targetPage = if (refresh) 1 else chatPage + 1
        // Set just before the launch; the collector in init clears it when a Success or Error
        // reaches _chatRoomListState.
        chatRequesting = true
        launchResultState(
            resultState = _chatRoomListState
        ) {
            getApiService().getChatRoomList(ChatRoomListParams(targetPage, chatPageSize))
        }
    }

    /**
     * Marks every notice read on the server, then zeroes the in-memory unread counts and calls
     * onSuccess. In sample mode it waits 200 ms and then does the same without a request.
     */
    fun markAllRead(onSuccess: (() -> Unit)? = null) {
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                delay(200L)
                clearUnreadInMemory()
                onSuccess?.invoke()
            }
            return
        }
        launchRequest(
            block = {
                getApiService().markAllNoticeRead(EmptyBusinessParams())
            },
            onSuccess = { _ ->
                viewModelScope.launch {
                    // clearUnreadInMemory suspends on emit, which is why the success callback
                    // launches a coroutine.
                    clearUnreadInMemory()
                    onSuccess?.invoke()
                }
            }
        )
    }

    /**
     * Loads the message home: chat list ads, system notify ads and the notice main response, whose
     * collector publishes the default groups and the announcement text. Sample mode clears both ad
     * states, waits 300 ms, then publishes sample chats, sample groups and the sample maintenance
     * notice.
     */
    fun loadNoticeMain() {
        if (RecommendTaskFactory.passThrough(false)) {
            applyChatListAdDecision(emptyList(), null)
            applySystemNotifyAdDecision(null, null)
            viewModelScope.launch {
                delay(300L)
                _chatSessions.emit(ResultState.onAppSuccess(MessageSamples.instance.chatSessions(), 0, "", ""))
                _noticeSummaryGroups.emit(ResultState.onAppSuccess(mockSummaryGroups(), 0, "", ""))
                _latestAnnouncement.value = MessageSamples.instance.maintenanceNotice()
            }
            return
        }
        loadNoticeAdSwitchPolicy()
        launchResultState(_noticeMain) {
            getApiService().getNoticeMain(EmptyBusinessParams())
        }
    }

    /**
     * Loads summary groups and system notify ads for the category screen; responses pass through
     * mergeSummaryGroups. Sample mode clears the ad slots and publishes the sample groups
     * unmerged.
     */
    fun loadNotifyCategories() {
        if (RecommendTaskFactory.passThrough(false)) {
            applySystemNotifyAdDecision(null, null)
            viewModelScope.launch {
                _noticeSummaryGroups.emit(ResultState.onAppSuccess(mockSummaryGroups(), 0, "", ""))
            }
            return
        }
        loadSystemNotifyAdSwitchPolicy()
        launchResultState(_noticeSummaryState) {
            getApiService().getNoticeSummary(EmptyBusinessParams())
        }
    }

    fun loadLatestAnnouncement() = Unit

    /**
     * Defaults to group 1 with a refresh. Asking for a different group also restarts paging, even
     * when isRefresh is false.
     */
    fun loadSystemNoticeList(groupType: Int = 1, isRefresh: Boolean = true) {
        requestSystemNoticeList(groupType, isRefresh)
    }

    /**
     * Continues paging in the group that was last requested.
     */
    fun loadMoreSystemNoticeList() {
        requestSystemNoticeList(noticeCurrentGroupType, isRefresh = false)
    }

    /**
     * True until a notice page above 1 has been received.
     */
    fun isSystemNoticeFirstPage(): Boolean {
        return noticeLastLoadedPage <= 1
    }

    fun canLoadMoreSystemNotices(): Boolean {
        return noticePage < noticeTotalPages
    }

    /**
     * Deletes on the server via deleteNotice with the sessionId, then drops every cached session
     * with that id. Sample mode drops it without a request. Nothing is emitted when no Success
     * list is cached.
     */
    fun deleteSession(sessionId: Int) {
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                val current = (_chatSessions.replayCache.firstOrNull() as? ResultState.Success)?.data
                if (current != null) {
                    _chatSessions.emit(
                        ResultState.onAppSuccess(
                            current.filterNot { it.sessionId == sessionId }, 0, "", ""
                        )
                    )
                }
            }
            return
        }
        launchRequest(
            block = {
                getApiService().deleteNotice(NoticeDeleteParams(sessionId))
            },
            onSuccess = { _ ->
                viewModelScope.launch {
                    val current = (_chatSessions.replayCache.firstOrNull() as? ResultState.Success)?.data
                    if (current != null) {
                        _chatSessions.emit(
                            ResultState.onAppSuccess(
                                current.filterNot { it.sessionId == sessionId }, 0, "", ""
                            )
                        )
                    }
                }
            }
        )
    }

    /**
     * Marks one notice read on the server, then sets isRead = 1 on matching cached notices,
     * leaving the order and the other notices unchanged. Sample mode skips the request.
     */
    fun ignoreSystemNotice(id: Int) {
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                val current = (_systemNotices.replayCache.firstOrNull() as? ResultState.Success)?.data
                if (current != null) {
                    _systemNotices.emit(
                        ResultState.onAppSuccess(
                            current.map { bean ->
                                if (bean.id == id) bean.copy(isRead = 1) else bean
                            }, 0, "", ""
                        )
                    )
                }
            }
            return
        }
        launchRequest(
            block = {
                getApiService().markNoticeRead(NoticeReadParams(id))
            },
            onSuccess = { _ ->
                viewModelScope.launch {
                    val current = (_systemNotices.replayCache.firstOrNull() as? ResultState.Success)?.data
                    if (current != null) {
                        _systemNotices.emit(
                            ResultState.onAppSuccess(
                                current.map { bean ->
                                    if (bean.id == id) bean.copy(isRead = 1) else bean
                                }, 0, "", ""
                            )
                        )
                    }
                }
            }
        )
    }

    /**
     * Keeps only policies that are enabled, have a provider, have a renderable payload and convert
     * to a runtime placement. List inserts are every such placement with zone 2 and kind 2, in
     * policy order. The bottom slot is the first with zone 4, kind 1 and a banner or own_banner
     * display type. A failed request clears both.
     */
    private fun loadChatListAdSwitchPolicy() {
        launchRequest(
            block = {
                getApiService().getAdSwitchPolicy(AdSwitchParams("liao_tian_lie_biao"))
            },
            onSuccess = { policies ->
                val placements = (policies ?: emptyList()).asSequence()
                    .filter { it.enabled }
                    .filter { it.hasPolicyProvider() }
                    .filter { it.hasRenderableProviderPayload() }
                    .mapNotNull { it.toRuntimePlacement() }
                    .toList()
                val listInserts = placements
                    .filter { it.positionZone == 2 && it.positionKind == 2 }
                val bottomBanner = placements
                    .firstOrNull {
                        it.positionZone == 4 && it.positionKind == 1 &&
                            (it.normalizedDisplayType == "banner" || it.normalizedDisplayType == "own_banner")
                    }
                applyChatListAdDecision(listInserts, bottomBanner)
            },
            onError = {
                applyChatListAdDecision(emptyList(), null)
            })
    }

    /**
     * Both policies are requested independently, and each one writes only its own ad state.
     */
    private fun loadNoticeAdSwitchPolicy() {
        loadChatListAdSwitchPolicy()
        loadSystemNotifyAdSwitchPolicy()
    }

    /**
     * Uses the same filtering as the chat list policy. The top slot is the first zone 1, kind 1
     * banner or own_banner. The middle slot is the first zone 3, kind 1 placement whose display
     * type is feed, banner, own_banner or own_task. A failure clears both slots.
     */
    private fun loadSystemNotifyAdSwitchPolicy() {
        launchRequest(
            block = {
                getApiService().getAdSwitchPolicy(AdSwitchParams("xi_tong_tong_zhi"))
            },
            onSuccess = { policies ->
                val placements = (policies ?: emptyList()).asSequence()
                    .filter { it.enabled }
                    .filter { it.hasPolicyProvider() }
                    .filter { it.hasRenderableProviderPayload() }
                    .mapNotNull { it.toRuntimePlacement() }
                    .toList()
                val topBanner = placements
                    .firstOrNull {
                        it.positionZone == 1 && it.positionKind == 1 &&
                            (it.normalizedDisplayType == "banner" || it.normalizedDisplayType == "own_banner")
                    }
                val middleSlot = placements
                    .firstOrNull {
                        it.positionZone == 3 && it.positionKind == 1 &&
                            (
                                it.normalizedDisplayType == "feed" ||
                                    it.normalizedDisplayType == "banner" ||
                                    it.normalizedDisplayType == "own_banner" ||
                                    it.normalizedDisplayType == "own_task"
                                )
                    }
                applySystemNotifyAdDecision(topBanner, middleSlot)
            },
            onError = {
                applySystemNotifyAdDecision(null, null)
            })
    }

    /**
     * Replaces both fields at once; a StateFlow notifies collectors only when the new state
     * differs from the current one.
     */
    private fun applyChatListAdDecision(
        listInsertPlacements: List<AdRuntimePlacement>,
        bottomPlacement: AdRuntimePlacement?
    ) {
        _chatListAdUiState.value = _chatListAdUiState.value.copy(
            listInsertPlacements = listInsertPlacements,
            bottomPlacement = bottomPlacement
        )
    }

    private fun applySystemNotifyAdDecision(
        topPlacement: AdRuntimePlacement?,
        middlePlacement: AdRuntimePlacement?
    ) {
        _systemNotifyAdUiState.value = _systemNotifyAdUiState.value.copy(
            topPlacement = topPlacement,
            middlePlacement = middlePlacement
        )
    }

    // Keeps the four default groups in their order and overlays the backend's data on them
    internal fun mergeSummaryGroups(response: NoticeSummaryResponse): List<NoticeSummaryGroupBean> {
        // Each backend group is re-typed by normalizeSummaryGroup and then indexed by groupType;
        // when two groups share a type, the later one wins.
        val normalizedGroups = response.groupDetails.map(::normalizeSummaryGroup)
        val groupMap = normalizedGroups.associateBy { it.groupType }
        val defaultGroups = defaultSummaryGroups()
        // The output always holds the four default groups, in type order 1 to 4, and drops backend
        // groups of any other type. Example: a backend group named " 任务中心 " with type 7 is
        // re-typed to 2 and replaces the second default, while the other three keep their defaults
        // with unreadCount 0.
        return defaultGroups.map { defaultGroup ->
            val backendGroup = groupMap[defaultGroup.groupType]
            val activeGroup = backendGroup ?: defaultGroup
            val displayGroup = groupMap[defaultGroup.groupType]
            // groupType is forced to the default's type, and the backend name is kept only when it
            // is not blank.
            activeGroup.copy(
                groupType = defaultGroup.groupType,
                groupName = displayGroup?.groupName?.takeIf { it.isNotBlank() } ?: defaultGroup.groupName
            )
        }
    }

    /**
     * Builds a fresh list on each call; its order fixes the order of the merged output.
     */
    private fun defaultSummaryGroups(): List<NoticeSummaryGroupBean> {
        return listOf(
            NoticeSummaryGroupBean(
                groupType = 1,
                groupName = "系统公告",
                unreadCount = 0,
                lastMessage = NoticeSummaryLastMessageBean()
            ),
            NoticeSummaryGroupBean(
                groupType = 2,
                groupName = "任务中心",
                unreadCount = 0,
                lastMessage = NoticeSummaryLastMessageBean()
            ),
            NoticeSummaryGroupBean(
                groupType = 3,
                groupName = "活动中心",
                unreadCount = 0,
                lastMessage = NoticeSummaryLastMessageBean()
            ),
            NoticeSummaryGroupBean(
                groupType = 4,
                groupName = "安全中心",
                unreadCount = 0,
                lastMessage = NoticeSummaryLastMessageBean()
            )
        )
    }

    /**
     * A recognised name overrides the backend's groupType, and an unrecognised name keeps it. A
     * blank name is filled from the default group of the resolved type, or left empty when that
     * type is outside 1 to 4. A non-blank name is kept untrimmed.
     */
    private fun normalizeSummaryGroup(group: NoticeSummaryGroupBean): NoticeSummaryGroupBean {
        val groupType = resolveGroupTypeByName(group.groupName) ?: group.groupType
        return group.copy(
            groupType = groupType,
            groupName = group.groupName.takeIf { it.isNotBlank() }
                ?: defaultSummaryGroups().firstOrNull { it.groupType == groupType }?.groupName.orEmpty()
        )
    }

    /**
     * Matching happens after trimming, so surrounding spaces still resolve; any other name yields
     * null.
     */
    private fun resolveGroupTypeByName(groupName: String): Int? {
        return when (groupName.trim()) {
            "系统公告" -> 1
            "任务中心" -> 2
            "活动中心" -> 3
            "安全中心" -> 4
            else -> null
        }
    }

    /**
     * Sample categories map directly onto groups, with categoryId as groupType and summary as the
     * last message, bypassing mergeSummaryGroups.
     */
    private fun mockSummaryGroups(): List<NoticeSummaryGroupBean> {
        return MessageSamples.instance.systemNotifyCategories().map { category ->
            NoticeSummaryGroupBean(
                groupType = category.categoryId,
                groupName = category.name,
                unreadCount = category.unreadCount,
                lastMessage = NoticeSummaryLastMessageBean(category.summary)
            )
        }
    }

    /**
     * Zeroes unreadCount in the cached chat list and summary groups and republishes both. A flow
     * whose cache is empty or not a Success is left alone, and cached system notices are not
     * touched.
     */
    internal suspend fun clearUnreadInMemory() {
        val sessions = (_chatSessions.replayCache.firstOrNull() as? ResultState.Success)?.data
        if (sessions != null) {
            val cleared = sessions.map { it.copy(unreadCount = 0) }
            _chatSessions.emit(ResultState.onAppSuccess(cleared, 0, "", ""))
        }

        val groups = (_noticeSummaryGroups.replayCache.firstOrNull() as? ResultState.Success)?.data
        if (groups != null) {
            val cleared = groups.map { it.copy(unreadCount = 0) }
            _noticeSummaryGroups.emit(ResultState.onAppSuccess(cleared, 0, "", ""))
        }
    }

    /**
     * Publishes the four default groups with zero unread, ignoring any groups in the response, and
     * joins the announcement titles. Example: titles A and B give "A  |  B", and an empty list
     * gives an empty string.
     */
    internal suspend fun dispatchNoticeMain(response: NoticeMainResponse) {
        _noticeSummaryGroups.emit(ResultState.onAppSuccess(defaultSummaryGroups(), 0, "", ""))
        val announcementText = response.announcementList.joinToString("  |  ") { it.title }
        _latestAnnouncement.value = announcementText
    }

    /**
     * Resets paging on a refresh or a group change; otherwise it stops once noticePage reaches
     * noticeTotalPages. Every call is dropped while noticeRequesting is true.
     */
    private fun requestSystemNoticeList(groupType: Int, isRefresh: Boolean) {
        if (noticeRequesting) return
        val reset = isRefresh || groupType != noticeCurrentGroupType
        if (reset) {
            noticeCurrentGroupType = groupType
            noticePage = 1
            noticeTotalPages = 1
            noticeLastLoadedPage = 1
        } else if (!canLoadMoreSystemNotices()) {
            return
        }
        // In sample mode only an isRefresh call emits the sample announcements; a group switch
        // without isRefresh resets the counters but emits nothing.
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                if (isRefresh) {
                    _systemNotices.emit(ResultState.onAppSuccess(MessageSamples.instance.announcements(), 0, "", ""))
                }
            }
            return
        }
        // Page 1 is requested on a refresh or a group switch. Otherwise the request is for the page
        // after the last one received.
        val targetPage = if (reset) 1 else noticePage + 1
        // Cleared by the notice list collector on Success or Error.
        noticeRequesting = true
        launchResultState(
            resultState = _noticeListState
        ) {
            // The page is sent as at least 1, and pageSize is clamped to 1..100, so 10 goes out
            // unchanged while 500 would be sent as 100.
            getApiService().getNoticeList(
                NoticeListParams(
                    groupType = noticeCurrentGroupType,
                    page = targetPage.coerceAtLeast(1),
                    pageSize = noticePageSize.coerceIn(1, 100)
                )
            )
        }
    }

    /**
     * Blank input, or a string that fails to parse, gives 0 instead of an exception.
     */
    private fun parseChatTime(time: String): Long {
        if (time.isBlank()) return 0L
        return runCatching { chatTimeFormat.parse(time)?.time ?: 0L }.getOrDefault(0L)
    }

    /**
     * Maps a chat room into a session: the nickname falls back to roomName when blank, sessionType
     * is fixed at 1, targetId repeats the room id, and a missing last message gives empty content
     * and time 0.
     */
    internal fun toChatSessionBean(item: ChatRoomListItemBean): ChatSessionBean {
        val nickname = item.chatNickname.ifBlank { item.roomName }
        val content = resolveChatListLastMessagePreview(item.lastMessage)
        val lastTime = parseChatTime(item.lastMessage?.lastMessageSendTime ?: "")
        return ChatSessionBean(
            sessionId = item.id,
            sessionType = 1,
            avatar = item.chatAvatar,
            name = nickname,
            lastMessage = content,
            lastTime = lastTime,
            unreadCount = item.unreadCount,
            roomCode = item.roomCode,
            targetId = item.id
        )
    }

    /**
     * Message types 2 and 5 show fixed bracketed labels instead of their content; any other type
     * shows the content, or an empty string when the content is null.
     */
    private fun resolveChatListLastMessagePreview(lastMessage: ChatRoomListLastMessageBean?): String {
        if (lastMessage == null) return ""
        return when (lastMessage.lastMessageType) {
            2 -> "[图片]"
            5 -> "[视频]"
            else -> lastMessage.lastMessageContent.orEmpty()
        }
    }

}
