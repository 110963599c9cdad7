/*
 * Removes a notice from the in-memory notice list by re-emitting the last successful list without
 * entries whose id matches.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.mvvmframe.bean.message.AnnouncementBean
import cn.obsarix.mvvmframe.config.status.ResultState

/**
 * 从系统公告列表中删除指定公告。
 * 删除逻辑只更新当前内存中的公告集合。
 */
private suspend fun MessageViewModel.removeSystemNotice(id: Int) {
    // A missing or non-success cached value means no emission.
    val current = (_systemNotices.replayCache.lastOrNull()
            as? ResultState.Success<List<AnnouncementBean>>)?.data ?: return
    _systemNotices.emit(
        ResultState.onAppSuccess(
            current.filterNot { it.id == id }, 0, "", ""
        )
    )
}
