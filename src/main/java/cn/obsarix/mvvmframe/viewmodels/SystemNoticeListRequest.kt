/*
 * Cuts the sample announcements into one page and merges it into the view model's notice list. It
 * stores the new page counters, then emits both the list and a pagination summary. Whether to
 * merge or replace depends on the computed page number, not directly on the refresh flag.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.mvvmframe.bean.message.AnnouncementBean
import cn.obsarix.mvvmframe.bean.message.NoticeListResponse
import cn.obsarix.mvvmframe.bean.message.NoticePaginationBean
import cn.obsarix.mvvmframe.config.status.ResultState
import app.mock.MessageSamples

private class SystemNoticeListRequest(
    private val isRefresh: Boolean,
    private val viewModel: MessageViewModel,
) {
    suspend fun run() {
        val source = MessageSamples.instance.announcements()
        val page = if (isRefresh) 1 else viewModel.noticePage + 1
        val from = ((page - 1) * viewModel.noticePageSize).coerceAtLeast(0)
        val to = (from + viewModel.noticePageSize).coerceAtMost(source.size)
        // A start index at or past the source size gives an empty page. For example, page 4 of 45
        // items at 20 per page starts at 60.
        val pageData = if (from >= source.size) {
            emptyList()
        } else {
            source.subList(from, to)
        }
        
        val current = (viewModel._systemNotices.replayCache.lastOrNull() as? ResultState.Success<List<AnnouncementBean>>)?.data
            .orEmpty()
        
        // later pages are appended to what is shown, without duplicate ids
        val newData = if (page > 1) {
            (current + pageData).distinctBy { it.id }
        } else {
            // Page 1 replaces the shown list outright, so earlier items are dropped.
            pageData
        }
        
        viewModel.noticeTotalPages = if (source.isEmpty()) { 1 } else { (source.size + viewModel.noticePageSize - 1) / viewModel.noticePageSize }
        // With 45 items at 20 per page there are 3 total pages, and the page never goes above
        // that. The counters are set before either flow emits.
        viewModel.noticePage = page.coerceAtMost(viewModel.noticeTotalPages)
        viewModel.noticeLastLoadedPage = viewModel.noticePage
        
        viewModel._systemNotices.emit(ResultState.onAppSuccess(newData, 0, "", ""))
        
        // The summary carries an empty item list and only the paging numbers; the items themselves
        // go out on the notices flow above.
        viewModel._noticeListState.emit(
            ResultState.onAppSuccess(
                NoticeListResponse(
                    emptyList(),
                    NoticePaginationBean(
                        viewModel.noticePage,
                        viewModel.noticePageSize,
                        source.size,
                        viewModel.noticeTotalPages,
                    ),
                ),
                0, "", ""
            )
        )
    }
}
