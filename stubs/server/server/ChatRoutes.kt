// Backend stand-in routes for messages, notices, announcements and chat rooms (see BackendStandIn.kt), and the chat
// WebSocket end (ChatSocketEnd below, on a port of its own, whose ws:// URL the room detail gives).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Seed key "notices": platform notices {id, group_type (1 announcements, 2 tasks, 3 activities, 4 security), title,
// content, publisher, publish_time, jump_type (0 none, 1 in-app path, 2 external, 3 web), jump_target, jump_params};
// a user's read ones are listed on the user object ("read_notices").
// Seed key "chat_rooms": {id, room_code, room_name, scene (1 task record, 2 arbitration), record_id, user_id, shop_id,
// merchant_id, status, task (the room's task card), mute_until {userId: time}, last_read {userId: messageId},
// messages [{messageId, senderId, content, contentType, sendTime, isRecall, extInfo}]}.

private val NOTICE_GROUPS = listOf("系统公告", "任务中心", "活动中心", "安全中心")
private const val PAGE_OF_MESSAGES = 10

private fun timeText(millis: Long = System.currentTimeMillis()): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(millis))

private fun JsonObject.map(key: String): JsonObject = getAsJsonObject(key) ?: JsonObject().also { add(key, it) }

internal fun BackendStandIn.chatRooms(): JsonArray = seed.getAsJsonArray("chat_rooms")

private fun BackendStandIn.userOf(id: Int): JsonObject? = users.firstOrNull { it.int("id") == id }

private fun BackendStandIn.notices(): List<JsonObject> =
    seed.getAsJsonArray("notices").map { it.asJsonObject }.sortedByDescending { it.str("publish_time") }

private fun JsonObject.readNotices(): JsonArray = array("read_notices")

private fun BackendStandIn.noticeFor(notice: JsonObject, user: JsonObject): JsonObject = notice.deepCopy().apply {
    addProperty("notify_id", notice.int("id"))
    addProperty("is_read", if (user.readNotices().any { it.asInt == notice.int("id") }) 1 else 0)
}

private fun JsonObject.isMember(userId: Int) = int("user_id") == userId || int("merchant_id") == userId

private fun BackendStandIn.roomByCode(code: String, userId: Int): JsonObject {
    val room = chatRooms().map { it.asJsonObject }.firstOrNull { it.str("room_code") == code }
        ?: throw BackendStandIn.ApiError(404, "聊天室不存在")
    if (!room.isMember(userId)) throw BackendStandIn.ApiError(403, "无权进入该聊天室")
    return room
}

/** A stored message as the app reads it (ChatRoomDetailMessageBean and the socket's new_message data). */
private fun BackendStandIn.messageOut(room: JsonObject, message: JsonObject): JsonObject {
    val sender = userOf(message.int("senderId"))
    val isMerchant = message.int("senderId") == room.int("merchant_id")
    val shop = seed.getAsJsonArray("shops")?.map { it.asJsonObject }?.firstOrNull { it.int("id") == room.int("shop_id") }
    return message.deepCopy().apply {
        addProperty("roomId", room.int("id"))
        addProperty("senderName", if (isMerchant && shop != null) shop.str("shop_name") else sender?.str("nickname").orEmpty())
        addProperty("senderAvatar", if (isMerchant && shop != null) shop.str("shop_avatar") else sender?.str("avatar").orEmpty())
        addProperty("userType", if (isMerchant) 1 else 2)
    }
}

private fun JsonObject.unreadFor(userId: Int): Int {
    val lastRead = map("last_read").int(userId.toString())
    return array("messages").count { it.asJsonObject.int("messageId") > lastRead && it.asJsonObject.int("senderId") != userId }
}

private fun JsonObject.markRead(userId: Int, messageId: Int) {
    val lastRead = map("last_read")
    lastRead.addProperty(userId.toString(), maxOf(lastRead.int(userId.toString()), messageId))
}

/** The room's task card, its record status read from the task record when the record is there. */
private fun BackendStandIn.taskCard(room: JsonObject): JsonObject = room.map("task").deepCopy().apply {
    val record = seed.getAsJsonArray("task_records")?.map { it.asJsonObject }?.firstOrNull { it.int("recordId") == room.int("record_id") }
        ?: return@apply
    val status = getAsJsonObject("recordStatus") ?: JsonObject()
    if (status.int("execMainStatus") != record.int("mainStatus") || status.int("execSubStatus") != record.int("subStatus")) {
        addProperty("recordStatusLabel", "")
    }
    add("recordStatus", JsonObject().apply {
        addProperty("execMainStatus", record.int("mainStatus"))
        addProperty("execSubStatus", record.int("subStatus"))
    })
}

/** Chat rooms stored and read under one lock: the HTTP routes and the socket end run on different threads. */
internal class ChatSocketEnd(private val standIn: BackendStandIn) {
    private val server = MockWebServer()
    private val subscribers = HashMap<WebSocket, Pair<Int, MutableSet<Int>>>()

    val url: String by lazy {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().withWebSocketUpgrade(listener)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        "ws://127.0.0.1:${server.port}/chat"
    }

    private fun online(roomId: Int): JsonArray = JsonArray().apply {
        subscribers.values.filter { roomId in it.second }.map { it.first }.distinct().forEach { add(it) }
    }

    private fun reply(socket: WebSocket, type: String, fill: JsonObject.() -> Unit = {}) {
        socket.send(JsonObject().apply { addProperty("type", type); fill() }.toString())
    }

    private fun broadcast(roomId: Int, type: String, fill: JsonObject.() -> Unit) {
        subscribers.filter { roomId in it.value.second }.keys.forEach { reply(it, type, fill) }
    }

    private val listener = object : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String): Unit = synchronized(standIn.chatRooms()) {
            val frame = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull()
                ?: return@synchronized reply(webSocket, "error") { addProperty("message", "消息格式不正确") }
            val userId = subscribers[webSocket]?.first
            when (frame.str("action")) {
                "auth" -> {
                    val session = standIn.sessionOf(frame.str("token"))
                    if (session == null || session.expiresAt <= System.currentTimeMillis()) {
                        reply(webSocket, "auth_fail") { addProperty("message", "登录已失效") }
                        webSocket.close(1000, "auth_fail")
                    } else {
                        subscribers[webSocket] = session.userId to mutableSetOf()
                        reply(webSocket, "auth_ok")
                    }
                }
                "ping" -> reply(webSocket, "pong")
                "subscribe" -> {
                    val room = standIn.chatRooms().map { it.asJsonObject }.firstOrNull { it.int("id") == frame.int("roomId") }
                    if (userId == null || room == null || !room.isMember(userId)) {
                        return@synchronized reply(webSocket, "error") { addProperty("message", "无权进入该聊天室") }
                    }
                    subscribers[webSocket]!!.second.add(room.int("id"))
                    reply(webSocket, "sub_ok") { addProperty("roomId", room.int("id")); add("onlineUserIds", online(room.int("id"))) }
                    broadcast(room.int("id"), "online_list") { add("userIds", online(room.int("id"))) }
                }
                "send_message" -> {
                    val roomId = frame.int("roomId")
                    val room = standIn.chatRooms().map { it.asJsonObject }.firstOrNull { it.int("id") == roomId }
                    val content = frame.str("content")
                    val error = when {
                        userId == null || room == null || roomId !in subscribers[webSocket]!!.second -> "请先进入聊天室"
                        content.isBlank() -> "消息内容不能为空"
                        frame.int("contentType") == 1 && content.length > 5000 -> "消息长度不能超过5000字符"
                        frame.int("contentType") != 1 && content.length > 2000 -> "媒体地址过长"
                        room.map("mute_until").str(userId.toString()) > timeText() -> "您已被禁言，暂时无法发送消息"
                        else -> null
                    }
                    if (error != null) return@synchronized reply(webSocket, "error") { addProperty("message", error) }
                    val messageId = standIn.chatRooms().flatMap { it.asJsonObject.array("messages") }
                        .maxOfOrNull { it.asJsonObject.int("messageId") }.let { (it ?: 0) + 1 }
                    val message = JsonObject().apply {
                        addProperty("messageId", messageId)
                        addProperty("senderId", userId)
                        addProperty("content", content)
                        addProperty("contentType", frame.int("contentType"))
                        addProperty("sendTime", timeText())
                        addProperty("isRecall", 0)
                        frame.getAsJsonObject("ext_info")?.let { add("extInfo", it) }
                    }
                    room!!.array("messages").add(message)
                    room.markRead(userId!!, messageId)
                    val out = standIn.messageOut(room, message)
                    broadcast(roomId, "new_message") { add("data", out) }
                }
                else -> reply(webSocket, "error") { addProperty("message", "未知操作") }
            }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String): Unit = leave(webSocket)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?): Unit = leave(webSocket)
    }

    private fun leave(webSocket: WebSocket) = synchronized(standIn.chatRooms()) {
        val rooms = subscribers.remove(webSocket)?.second.orEmpty()
        rooms.forEach { roomId -> broadcast(roomId, "online_list") { add("userIds", online(roomId)) } }
    }
}

internal fun BackendStandIn.chatRoutes() {
    val socketEnd = ChatSocketEnd(this)
    fun user(session: BackendStandIn.Session?) = userOf(session!!.userId)!!

    routes["v1/notice/main"] = { _, session ->
        val user = user(session)
        JsonObject().apply {
            add("tabList", JsonArray())
            add("announcementList", JsonArray().apply {
                notices().firstOrNull { it.int("group_type") == 1 }?.let { add(noticeFor(it, user)) }
            })
        }
    }
    routes["v1/notice/summary"] = { _, session ->
        val user = user(session)
        JsonObject().apply {
            add("group_details", JsonArray().apply {
                NOTICE_GROUPS.forEachIndexed { index, name ->
                    val group = notices().filter { it.int("group_type") == index + 1 }.map { noticeFor(it, user) }
                    add(JsonObject().apply {
                        addProperty("group_type", index + 1)
                        addProperty("group_name", name)
                        addProperty("unread_count", group.count { it.int("is_read") == 0 })
                        add("last_message", JsonObject().apply { addProperty("notify_content", group.firstOrNull()?.str("title").orEmpty()) })
                    })
                }
            })
        }
    }
    routes["v1/notice/list"] = { body, session ->
        val user = user(session)
        val page = body.int("page").coerceAtLeast(1)
        val size = body.int("page_size").let { if (it <= 0) 10 else it }
        val group = notices().filter { it.int("group_type") == body.int("group_type").coerceAtLeast(1) }
            .map { noticeFor(it, user) }
            .filter { !body.has("is_read") || body.get("is_read").isJsonNull || it.int("is_read") == body.int("is_read") }
        JsonObject().apply {
            add("notice_list", page(group, page, size))
            add("pagination", JsonObject().apply {
                addProperty("current_page", page)
                addProperty("page_size", size)
                addProperty("total_count", group.size)
                addProperty("total_pages", maxOf(1, (group.size + size - 1) / size))
            })
        }
    }
    routes["v1/notice/detail"] = { body, session ->
        val notice = notices().firstOrNull { it.int("id") == body.int("id") } ?: throw BackendStandIn.ApiError(404, "通知不存在")
        JsonObject().apply { add("notice", noticeFor(notice, user(session))) }
    }
    routes["v1/notice/read"] = { body, session ->
        val user = user(session)
        if (notices().none { it.int("id") == body.int("id") }) throw BackendStandIn.ApiError(404, "通知不存在")
        if (user.readNotices().none { it.asInt == body.int("id") }) user.readNotices().add(body.int("id"))
        JsonObject().apply { addProperty("result", true) }
    }
    routes["v1/notice/read-all"] = { _, session ->
        val user = user(session)
        notices().map { it.int("id") }.filter { id -> user.readNotices().none { it.asInt == id } }.forEach(user.readNotices()::add)
        synchronized(chatRooms()) {
            chatRooms().map { it.asJsonObject }.filter { it.isMember(user.int("id")) }.forEach { room ->
                room.markRead(user.int("id"), room.array("messages").maxOfOrNull { it.asJsonObject.int("messageId") } ?: 0)
            }
        }
        null
    }

    routes["v1/chat-room/list"] = { body, session ->
        val userId = session!!.userId
        val page = body.int("page").coerceAtLeast(1)
        val size = body.int("pageSize").coerceAtLeast(1)
        val items = synchronized(chatRooms()) {
            chatRooms().map { it.asJsonObject }.filter { it.isMember(userId) }
                .sortedByDescending { room -> room.array("messages").lastOrNull()?.asJsonObject?.str("sendTime").orEmpty() }
                .map { room ->
                    val last = room.array("messages").lastOrNull()?.asJsonObject?.let { messageOut(room, it) }
                    val other = if (userId == room.int("merchant_id")) userOf(room.int("user_id"))
                        ?.let { it.str("nickname") to it.str("avatar") } else null
                    val shop = seed.getAsJsonArray("shops")?.map { it.asJsonObject }?.firstOrNull { it.int("id") == room.int("shop_id") }
                    JsonObject().apply {
                        addProperty("id", room.int("id"))
                        addProperty("chatnickname", other?.first ?: shop?.str("shop_name").orEmpty())
                        addProperty("chatavatar", other?.second ?: shop?.str("shop_avatar").orEmpty())
                        addProperty("room_name", room.str("room_name"))
                        addProperty("room_code", room.str("room_code"))
                        addProperty("status", room.int("status"))
                        addProperty("unread_count", room.unreadFor(userId))
                        add("last_message", last?.let {
                            JsonObject().apply {
                                addProperty("last_message_id", it.int("messageId"))
                                addProperty("last_message_content", it.str("content"))
                                addProperty("last_message_type", it.int("contentType"))
                                addProperty("last_message_sender_id", it.int("senderId"))
                                addProperty("last_message_sender_name", it.str("senderName"))
                                addProperty("last_message_send_time", it.str("sendTime"))
                                addProperty("last_message_unread", if (room.unreadFor(userId) > 0) 1 else 0)
                            }
                        })
                    }
                }
        }
        JsonObject().apply {
            add("list", page(items, page, size))
            addProperty("total", items.size)
            addProperty("page", page)
            addProperty("pageSize", size)
            addProperty("totalPage", maxOf(1, (items.size + size - 1) / size))
            addProperty("unreadCount", items.sumOf { it.int("unread_count") })
        }
    }
    routes["v1/chat/room/create"] = { body, session ->
        val record = seed.getAsJsonArray("task_records")?.map { it.asJsonObject }
            ?.firstOrNull { it.int("recordId") == body.int("scene_business_id") }
            ?: throw BackendStandIn.ApiError(404, "任务记录不存在")
        val shop = seed.getAsJsonArray("shops")?.map { it.asJsonObject }?.firstOrNull { it.int("id") == record.int("shopId") }
        if (session!!.userId != record.int("userId") && session.userId != shop?.int("user_id")) {
            throw BackendStandIn.ApiError(403, "无权进入该聊天室")
        }
        val scene = if (body.int("scene") == 2) 2 else 1
        val room = synchronized(chatRooms()) {
            chatRooms().map { it.asJsonObject }.firstOrNull { it.int("scene") == scene && it.int("record_id") == record.int("recordId") }
                ?: JsonObject().also { room ->
                    val task = seed.getAsJsonArray("tasks").map { it.asJsonObject }
                        .firstOrNull { it.getAsJsonObject("adItemTask")?.int("taskId") == record.int("taskId") }
                    val taskName = task?.getAsJsonObject("adItemTask")?.str("taskName").orEmpty()
                    val id = (chatRooms().maxOfOrNull { it.asJsonObject.int("id") } ?: 0) + 1
                    room.addProperty("id", id)
                    room.addProperty("room_code", "R$id")
                    room.addProperty("room_name", (if (scene == 2) "仲裁：" else "") + taskName)
                    room.addProperty("scene", scene)
                    room.addProperty("record_id", record.int("recordId"))
                    room.addProperty("user_id", record.int("userId"))
                    room.addProperty("shop_id", record.int("shopId"))
                    room.addProperty("merchant_id", shop?.int("user_id") ?: 0)
                    room.addProperty("status", 1)
                    room.add("task", JsonObject().apply {
                        addProperty("itemId", record.int("itemId"))
                        addProperty("taskId", record.int("taskId"))
                        addProperty("recordId", record.int("recordId"))
                        addProperty("taskName", taskName)
                        addProperty("appIcon", task?.getAsJsonObject("adItemAppRelation")?.str("appIcon").orEmpty())
                        addProperty("rewardAmount", record.str("rewardAmount"))
                        addProperty("rewardUnit", 1)
                        addProperty("rewardUnitLabel", "元")
                    })
                    room.add("messages", JsonArray())
                    chatRooms().add(room)
                }
        }
        JsonObject().apply {
            addProperty("roomId", room.int("id"))
            addProperty("roomCode", room.str("room_code"))
            addProperty("roomName", room.str("room_name"))
            addProperty("avatarUrl", shop?.str("shop_avatar").orEmpty())
        }
    }
    routes["v1/chat/room/detail"] = { body, session ->
        val userId = session!!.userId
        synchronized(chatRooms()) {
            val room = roomByCode(body.str("room_code"), userId)
            val merchant = userOf(room.int("merchant_id"))
            val player = userOf(room.int("user_id"))
            val shop = seed.getAsJsonArray("shops")?.map { it.asJsonObject }?.firstOrNull { it.int("id") == room.int("shop_id") }
            val muteUntil = room.map("mute_until").str(userId.toString()).takeIf { it > timeText() }
            val messages = room.array("messages").map { messageOut(room, it.asJsonObject) }
            JsonObject().apply {
                addProperty("roomId", room.int("id"))
                addProperty("roomName", room.str("room_name"))
                addProperty("roomCode", room.str("room_code"))
                addProperty("wsUrl", socketEnd.url)
                addProperty("currentUserId", userId)
                addProperty("currentUserMuted", if (muteUntil != null) 1 else 0)
                addProperty("currentUserMuteUntil", muteUntil)
                add("merchant", JsonObject().apply {
                    addProperty("merchantId", room.int("merchant_id"))
                    addProperty("merchantName", shop?.str("shop_name") ?: merchant?.str("nickname").orEmpty())
                    addProperty("merchantAvatar", shop?.str("shop_avatar").orEmpty())
                })
                add("user", JsonObject().apply {
                    addProperty("userId", room.int("user_id"))
                    addProperty("userCode", player?.str("usercode").orEmpty())
                    addProperty("userNickname", player?.str("nickname").orEmpty())
                    addProperty("userAvatar", player?.str("avatar").orEmpty())
                })
                add("members", JsonArray().apply {
                    listOfNotNull(merchant, player).forEachIndexed { index, member ->
                        val isMerchant = member.int("id") == room.int("merchant_id")
                        add(JsonObject().apply {
                            addProperty("memberId", index + 1)
                            addProperty("userId", member.int("id"))
                            addProperty("nickname", member.str("nickname"))
                            addProperty("avatar", member.str("avatar"))
                            addProperty("userType", if (isMerchant) 1 else 2)
                            addProperty("userTypeLabel", if (isMerchant) "商家" else "用户")
                        })
                    }
                })
                add("messages", JsonArray().apply { messages.takeLast(PAGE_OF_MESSAGES).forEach(::add) })
                add("task", taskCard(room))
            }
        }
    }
    routes["v1/chat/room/message-list"] = { body, session ->
        val page = body.int("page").coerceAtLeast(1)
        val size = body.int("page_size").let { if (it <= 0) PAGE_OF_MESSAGES else it }
        synchronized(chatRooms()) {
            val room = roomByCode(body.str("room_code"), session!!.userId)
            val newestFirst = room.array("messages").reversed()
            JsonObject().apply {
                add("messages", JsonArray().apply {
                    newestFirst.drop((page - 1) * size).take(size).reversed().forEach { add(messageOut(room, it.asJsonObject)) }
                })
                addProperty("hasMore", newestFirst.size > page * size)
            }
        }
    }
    routes["v1/chat/room/mark-read"] = { body, session ->
        synchronized(chatRooms()) { roomByCode(body.str("room_code"), session!!.userId).markRead(session.userId, body.int("message_id")) }
        JsonObject().apply { addProperty("result", true) }
    }
}
