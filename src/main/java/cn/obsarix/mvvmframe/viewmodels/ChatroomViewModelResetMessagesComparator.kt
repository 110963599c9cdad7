/*
 * Compares two chat messages only by msgId, so lower ids sort first.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.mvvmframe.bean.message.ChatMessageBean

private class ChatroomViewModelResetMessagesComparator : Comparator<ChatMessageBean> {
    override fun compare(o1: ChatMessageBean, o2: ChatMessageBean): Int = compareValues(o1.msgId, o2.msgId)
}
