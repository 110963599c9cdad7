/*
 * Selects a message's msgId as a Long, so callers can compute over message ids.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.mvvmframe.bean.message.ChatMessageBean

private val CurrentMaxMessageIdMapper: (ChatMessageBean) -> Long = { it.msgId }
