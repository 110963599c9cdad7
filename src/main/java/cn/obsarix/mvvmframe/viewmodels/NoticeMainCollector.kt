/*
 * Forwards the notice main-screen response to MessageViewModel.dispatchNoticeMain only for a
 * success with non-null data. Errors and other states are ignored.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.mvvmframe.bean.message.NoticeMainResponse
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 系统公告首屏收集器。
 * 成功且有数据时交给 ViewModel 分发。
 */
internal class NoticeMainCollector(private val viewModel: MessageViewModel) :
    FlowCollector<ResultState<NoticeMainResponse>> {
    override suspend fun emit(value: ResultState<NoticeMainResponse>) {
        if (value is ResultState.Success) {
            value.data?.let { viewModel.dispatchNoticeMain(it) }
        }
    }
}
