/*
 * Holds the invite links last read from an InviteStatsBean. getShareUrl prefers the share link and
 * falls back to the invite URL when the share link is blank.
 */
package ad.pangle.reward

import cn.obsarix.mvvmframe.bean.mine.InviteStatsBean

object InviteStore {
    @Volatile
    var inviteUrl = ""

    @Volatile
    var shareLink = ""

    fun getShareUrl(): String = (shareLink.takeIf { it.isNotBlank() } ?: inviteUrl).trim()

    fun update(bean: InviteStatsBean) {
        inviteUrl = (bean.inviteUrl ?: "").trim()
        shareLink = (bean.inviteShareCopy?.shareLink ?: "").trim()
    }
}
