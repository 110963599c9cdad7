/*
 * Orders chat messages by ascending msgId, comparing the ids with compareValues.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.mvvmframe.bean.message.ChatMessageBean

private class ChatroomViewModelEnterRoomComparator : Comparator<ChatMessageBean> {
    override fun compare(o1: ChatMessageBean, o2: ChatMessageBean): Int = compareValues(o1.msgId, o2.msgId)
}
