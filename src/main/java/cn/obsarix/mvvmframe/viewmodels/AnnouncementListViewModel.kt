/*
 * Supplies the announcement list either from sample data, when
 * RecommendTaskFactory.passThrough(false) is true, or from the notice-list API, and exposes it as
 * a replaying flow. API results land in _noticeListState through launchResultState. A collector
 * started in init maps each Success response to AnnouncementBean items and re-emits them on
 * announcements. Marking an item read rewrites the last replayed list locally.
 */
package cn.obsarix.mvvmframe.viewmodels

import androidx.lifecycle.viewModelScope
import app.mock.MessageSamples
import app.mock.RecommendTaskFactory
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.message.AnnouncementBean
import cn.obsarix.mvvmframe.bean.message.NoticeListParams
import cn.obsarix.mvvmframe.bean.message.NoticeListResponse
import cn.obsarix.mvvmframe.bean.message.NoticeReadParams
import cn.obsarix.mvvmframe.bean.message.NoticeReadResponse
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import viewmodel.getApiService
import viewmodel.launchRequest
import viewmodel.launchResultState

/**
 * 公告列表 ViewModel。
 * 直接返回公告列表，不分页。
 * 使用 SharedFlow（replay=1）管理列表状态。
 */
class AnnouncementListViewModel : BaseViewModel() {
    // 公告分组类型，默认1
    var groupType: Int = 1

    // _announcements：主公告列表（replay=1）
    private val _announcements = MutableSharedFlow<ResultState<List<AnnouncementBean>>>(replay = 1)
    /**
     * Replay of 1 gives a late collector the latest list, and lets ignoreAnnouncement read the
     * current list from replayCache.
     */
    val announcements = _announcements.asSharedFlow()

    // _noticeListState：接口响应中间态（replay=1）
    private val _noticeListState = MutableSharedFlow<ResultState<NoticeListResponse>>(replay = 1)

    /**
     * Only Success states with non-null data are forwarded, so loading and error states leave
     * announcements showing the previous list.
     */
    init {
        // 初始化转换：监听 _noticeListState 的 Success 状态，转换到 _announcements
        viewModelScope.launch {
            _noticeListState.collect { state ->
                if (state is ResultState.Success) {
                    val response = state.data
                    if (response != null) {
                        // isRead is not passed here, so each mapped item takes AnnouncementBean's
                        // default for it.
                        val items = response.noticeList.map {
                            AnnouncementBean(
                                id = it.id,
                                title = it.title,
                                content = it.content,
                                publisher = it.publisher,
                                publishTime = it.publishTime,
                                jumpType = it.jumpType,
                                jumpTarget = it.jumpTarget,
                                jumpParams = it.jumpParams
                            )
                        }
                        // Uses the same code 0 and empty strings as the sample path, so both
                        // sources look the same to collectors.
                        _announcements.emit(ResultState.onAppSuccess(items, 0, "", ""))
                    }
                }
            }
        }
    }

    /**
     * In sample mode the list goes straight to announcements after 300 ms, bypassing
     * _noticeListState and the mapping in init.
     */
    fun loadAnnouncements(force: Boolean = false) {
        // 本地示例数据模式：延迟后直接发送示例公告
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                delay(300)
                _announcements.emit(
                    ResultState.onAppSuccess(MessageSamples.instance.announcements(), 0, "", "")
                )
            }
            return
        }
        // groupType is read when the request block runs, so set it before calling.
        launchResultState(
            resultState = _noticeListState,
            block = {
                getApiService().getNoticeList(
                    NoticeListParams(
                        groupType = groupType
                    )
                )
            }
        )
    }

    // 公告不分页，禁用加载更多
    fun loadMore() {}
    /**
     * Always false, so callers never page.
     */
    fun canLoadMore() = false

    // 忽略公告（标记已读）
    fun ignoreAnnouncement(id: Int) {
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                // The result is null when nothing has been emitted yet or the last state is not
                // Success; then nothing is emitted.
                val current = (_announcements.replayCache.lastOrNull() as? ResultState.Success)?.data
                current?.let { list ->
                    val updated = list.map { if (it.id == id) it.copy(isRead = 1) else it }
                    _announcements.emit(ResultState.onAppSuccess(updated, 0, "", ""))
                }
            }
            return
        }
        // On the API path the list changes only after markNoticeRead succeeds, and the response
        // body is ignored.
        launchRequest(
            block = { getApiService().markNoticeRead(NoticeReadParams(id)) },
            onSuccess = { _: NoticeReadResponse? ->
                viewModelScope.launch {
                    val current = (_announcements.replayCache.lastOrNull() as? ResultState.Success)?.data
                    current?.let { list ->
                        val updated = list.map { if (it.id == id) it.copy(isRead = 1) else it }
                        _announcements.emit(ResultState.onAppSuccess(updated, 0, "", ""))
                    }
                }
            }
        )
    }
}
