/*
 * Collects system notice list pages into MessageViewModel's notice stream. A success stores paging
 * values clamped to at least 1 and records the loaded page. It then maps each row to an
 * AnnouncementBean and emits either the fresh page or the earlier list merged with it. An error
 * only clears the requesting flag, and other states change nothing.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.mvvmframe.bean.message.AnnouncementBean
import cn.obsarix.mvvmframe.bean.message.NoticeListResponse
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 系统公告列表收集器。
 * 维护分页状态，翻页时与已有列表合并并按 id 去重。
 */
internal class NoticeListCollector(private val viewModel: MessageViewModel) :
    FlowCollector<ResultState<NoticeListResponse>> {
    override suspend fun emit(value: ResultState<NoticeListResponse>) {
        if (value is ResultState.Success) {
            viewModel.noticeRequesting = false
            // A success with null data still ends the request but keeps the old paging and list.
            val data = value.data ?: return
            // A currentPage of 0 is stored as 1, so that response replaces the list instead of
            // appending.
            viewModel.noticePage = data.pagination.currentPage.coerceAtLeast(1)
            viewModel.noticePageSize = data.pagination.pageSize.coerceAtLeast(1)
            viewModel.noticeTotalPages = data.pagination.totalPages.coerceAtLeast(1)
            viewModel.noticeLastLoadedPage = viewModel.noticePage
            val incoming = data.noticeList.map {
                // The row is copied field by field into the bean that the notice stream holds.
                AnnouncementBean(
                    id = it.id,
                    title = it.title,
                    content = it.content,
                    publisher = it.publisher,
                    publishTime = it.publishTime,
                    jumpType = it.jumpType,
                    jumpTarget = it.jumpTarget,
                    jumpParams = it.jumpParams,
                    isRead = it.isRead
                )
            }
            // The earlier list is read from the replay cache; if the last value is not a success,
            // the base is empty.
            val base = (viewModel._systemNotices.replayCache.lastOrNull()
                    as? ResultState.Success<List<AnnouncementBean>>)?.data.orEmpty()
            // distinctBy keeps the first occurrence, so an already listed notice wins over a
            // same-id notice on the new page.
            val merged = if (viewModel.noticePage > 1) {
                (base + incoming).distinctBy { it.id }
            } else {
                incoming
            }
            viewModel._systemNotices.emit(ResultState.onAppSuccess(merged, 0, "", ""))
        } else if (value is ResultState.Error) {
            viewModel.noticeRequesting = false
        }
    }
}
