/*
 * Sorts chat messages by msgId in ascending order, smaller ids coming before larger ones.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.mvvmframe.bean.message.ChatMessageBean

private class ChatroomViewModelMergeHistoryComparator : Comparator<ChatMessageBean> {
    override fun compare(o1: ChatMessageBean, o2: ChatMessageBean): Int = compareValues(o1.msgId, o2.msgId)
}
