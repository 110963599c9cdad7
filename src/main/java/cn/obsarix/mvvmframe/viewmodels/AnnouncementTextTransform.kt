/*
 * Picks announcement display text: the content, or the title when content is blank.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.mvvmframe.bean.message.TopAnnouncementItemBean

private val announcementTextTransform: (TopAnnouncementItemBean) -> CharSequence = {
    if (it.content.isBlank()) it.title else it.content
}
