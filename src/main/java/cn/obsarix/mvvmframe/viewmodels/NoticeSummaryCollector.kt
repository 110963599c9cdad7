/*
 * On a successful summary result with data, runs the response through mergeSummaryGroups and emits
 * the merged groups as a new success. Errors, other states and null data emit nothing, so the
 * previous groups remain.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.mvvmframe.bean.message.NoticeSummaryResponse
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 公告摘要入口收集器。
 * 成功时合并摘要分组并发出。
 */
internal class NoticeSummaryCollector(private val viewModel: MessageViewModel) :
    FlowCollector<ResultState<NoticeSummaryResponse>> {
    override suspend fun emit(value: ResultState<NoticeSummaryResponse>) {
        if (value is ResultState.Success) {
            value.data?.let {
                viewModel._noticeSummaryGroups.emit(
                    ResultState.onAppSuccess(
                        viewModel.mergeSummaryGroups(it), 0, "", ""
                    )
                )
            }
        }
    }
}
