/*
 * Keeps preview sessions in memory under random UUID tokens so media lists need not travel in an
 * Intent or Bundle. Tokens are single-use, since takeSession removes the entry, and the concurrent
 * map tolerates access from any thread.
 */
package cn.obsarix.mvvmframe.chat.mediapicker.ui.preview

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import media3.MediaItem as MediaItem2

object PreviewSessionStore {
    data class Session(val mediaList: List<MediaItem2>, val selectedIds: List<Long>, val initialIndex: Int)

    private val sessions = ConcurrentHashMap<String, Session>()

    fun putSession(session: Session): String {
        val token = UUID.randomUUID().toString()
        sessions[token] = session
        return token
    }

    fun takeSession(token: String?): Session? {
        // A null or blank token returns null without touching the map.
        if (token.isNullOrBlank()) return null
        return sessions.remove(token)
    }
}
