/*
 * Keeps one OkHttp WebSocket per app process to a single chat room and takes it through a
 * handshake: open, send auth, wait for auth_ok, send subscribe, wait for sub_ok, then Ready with a
 * 30-second ping loop. Connection progress is published on stateFlow, and server pushes (messages,
 * online lists, pongs, errors) are published on eventFlow. The public entry points, the listener
 * callbacks and the reconnect job all lock on the object, and each callback first checks that its
 * WebSocket is still the current one, so late callbacks from a replaced socket do nothing.
 * shouldReconnect gates retries: connect sets it, a manual close or auth_fail clears it, and
 * onClosed and onFailure schedule backoff reconnects only while it is set.
 */
package chat

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.TimeUnit

object ChatSocketManager {

    private const val TAG = "ChatSocketManager"

    // 连接状态：鉴权 + 订阅完成后进入Ready。
    sealed class ConnectionState {

        object IdleState : ConnectionState() {

            override fun toString(): String {

                return "Idle"

            }

        }



        object ConnectingState : ConnectionState() {

            override fun toString(): String {

                return "Connecting"

            }

        }



        /**
         * Set by a non-manual close, by onClosing and onClosed, and by the reconnect job just
         * before it reconnects. ensureConnected treats this state as one it may reconnect from.
         */
        data class DisconnectedState(

            val reason: String

        ) : ConnectionState() {

            override fun toString(): String {

                return "Disconnected(reason=$reason)"

            }

        }



        object AuthenticatingState : ConnectionState() {

            override fun toString(): String {

                return "Authenticating"

            }

        }



        object SubscribingState : ConnectionState() {

            override fun toString(): String {

                return "Subscribing"

            }

        }



        object ReadyState : ConnectionState() {

            override fun toString(): String {

                return "Ready"

            }

        }



        /**
         * Set only on an auth_fail reply, which also clears shouldReconnect. onClosing and
         * onClosed leave this state in place so the failure reason stays visible after the server
         * closes.
         */
        data class AuthFailedState(

            val reason: String

        ) : ConnectionState() {

            override fun toString(): String {

                return "AuthFailed(reason=$reason)"

            }

        }



        /**
         * Set in onFailure with the throwable's message, or "socket_failure" when it has none.
         * ensureConnected may reconnect from here.
         */
        data class ErrorState(

            val reason: String

        ) : ConnectionState() {

            override fun toString(): String {

                return "Error(reason=$reason)"

            }

        }

    }



    /**
     * Emitted into eventChannel from handleMessage and onFailure, so collectors see server pushes
     * and transport errors in one stream.
     */
    sealed class SocketEvent {

        /**
         * roomId comes from the sub_ok reply and falls back to the room passed to connect when the
         * reply has none.
         */
        data class SubscribedEvent(

            val roomId: Long,

            val onlineUserIds: Set<Long>

        ) : SocketEvent() {

            override fun toString(): String {

                return "Subscribed(roomId=$roomId, onlineUserIds=$onlineUserIds)"

            }

        }



        data class OnlineListEvent(

            val userIds: Set<Long>

        ) : SocketEvent() {

            override fun toString(): String {

                return "OnlineList(userIds=$userIds)"

            }

        }



        data class NewMessageEvent(

            val message: WsChatMessage

        ) : SocketEvent() {

            override fun toString(): String {

                return "NewMessage(message=$message)"

            }

        }



        data class ErrorEvent(

            val message: String

        ) : SocketEvent() {

            override fun toString(): String {

                return "Error(message=$message)"

            }

        }



        object PongEvent : SocketEvent() {

            override fun toString(): String {

                return "Pong"

            }

        }

    }



    /**
     * Built only from a new_message push. Missing fields get defaults: roomId is the connected
     * room, contentType 1, userType 2, isRecall 0, and strings are empty. extInfoJson takes
     * extInfo first, then ext_info, and is otherwise empty.
     */
    data class WsChatMessage(

        val messageId: Long,

        val roomId: Long,

        val senderId: Int,

        val senderName: String,

        val senderAvatar: String,

        val content: String,

        val contentType: Int,

        val userType: Int,

        val sendTime: String,

        val isRecall: Int,

        val extInfoJson: String

    )



    /**
     * SupervisorJob keeps one failed child (an emit, the heartbeat, a reconnect) from cancelling
     * the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)



    /**
     * Built on the first connectInternal call and reused by every reconnect.
     */
    private val httpClient: OkHttpClient by lazy {

        OkHttpClient.Builder()

            // 显式关闭OkHttp自动ping，避免与业务心跳重复

            .pingInterval(0, TimeUnit.SECONDS)

            .build()

    }



    /**
     * Volatile because sendMessage and sendPing read it without taking the lock. isCurrentSocket
     * compares callbacks against it by identity.
     */
    @Volatile
    private var socket: WebSocket? = null

    /**
     * At most one pending reconnect. scheduleReconnect skips when this job is still active, and
     * connect paths cancel it.
     */
    private var reconnectJob: Job? = null

    private var heartbeatJob: Job? = null

    /**
     * Backoff exponent, capped at 8. It is reset by connect and by a successful onOpen, not by
     * ensureConnected.
     */
    private var reconnectCount = 0

    /**
     * While true, closes and failures lead to reconnects. connect sets it; a manual close and
     * auth_fail clear it.
     */
    private var shouldReconnect = false



    /**
     * The arguments of the last valid connect. connectInternal reuses them on every reconnect.
     */
    private var wsUrl: String = ""

    private var token: String = ""

    private var roomId: Long = 0L



    private val state = MutableStateFlow<ConnectionState>(ConnectionState.IdleState)



    val stateFlow: StateFlow<ConnectionState> = state.asStateFlow()



    /**
     * No replay. A collector that subscribes late misses earlier events, and an emit with no
     * subscriber is dropped. The 64-slot buffer lets emits return without suspending until slow
     * collectors fall 64 events behind.
     */
    private val eventChannel = MutableSharedFlow<SocketEvent>(extraBufferCapacity = 64)



    val eventFlow: SharedFlow<SocketEvent> = eventChannel.asSharedFlow()



    /**
     * Rejects a blank URL or token and a roomId of 0 or less without touching the current
     * connection. Otherwise it replaces any existing socket through connectInternal and restarts
     * backoff from 2 seconds.
     */
    @Synchronized
    fun connect(wsUrl: String, token: String, roomId: Long) {

        if (wsUrl.isBlank() || token.isBlank() || roomId <= 0L) {

            Log.w(TAG, "connect ignored: invalid params wsUrlBlank=${wsUrl.isBlank()}, tokenBlank=${token.isBlank()}, roomId=$roomId")

            return

        }

        Log.i(TAG, "connect start: roomId=$roomId, wsUrl=$wsUrl, tokenLen=${token.length}")

        this.wsUrl = wsUrl

        this.token = token

        this.roomId = roomId

        shouldReconnect = true

        reconnectCount = 0

        connectInternal()

    }



    @Synchronized
    fun close(manual: Boolean, reason: String) {

        Log.i(TAG, "close: manual=$manual, reason=$reason, state=${state.value}")

        // Cleared before the state update below, so any reconnect job that wakes later sees false
        // and exits.
        if (manual) {

            shouldReconnect = false

        }

        reconnectJob?.cancel()

        reconnectJob = null

        stopHeartbeat()

        // 1000 is the normal-closure code. Because its callbacks become stale, close never
        // triggers a reconnect by itself. A non-manual close keeps shouldReconnect and, while it
        // is set, moves the state to Disconnected so ensureConnected can reconnect.
        socket?.close(1000, reason)

        socket = null

        // A non-manual close while shouldReconnect is false, for example after auth_fail, leaves
        // the state unchanged, so AuthFailed is kept.
        if (manual) {

            updateState(ConnectionState.IdleState)

        } else if (shouldReconnect) {

            updateState(ConnectionState.DisconnectedState(reason))

        }

        Log.i(TAG, "close done: manual=$manual, state=${state.value}")

    }



    /**
     * Meant for resume-style triggers. With shouldReconnect set, only Disconnected and Error reach
     * connectInternal. connectInternal cancels any pending backoff job, so the reconnect happens
     * now rather than after the delay.
     */
    @Synchronized
    fun ensureConnected() {

        val current = state.value

        if (!shouldReconnect) {

            Log.i(TAG, "ensureConnected ignored: shouldReconnect=false, state=$current")

            return

        }

        if (current is ConnectionState.ReadyState ||

            current is ConnectionState.ConnectingState ||

            current is ConnectionState.AuthenticatingState ||

            current is ConnectionState.SubscribingState) {

            Log.i(TAG, "ensureConnected ignored: state=$current")

            return

        }

        Log.i(TAG, "ensureConnected trigger reconnect: state=$current")

        connectInternal()

    }



    /**

     * 统一业务发送入口：

     * - 连接必须处于 Ready

     * - 不在这里弹 Toast，调用方决定 UI 表现

     */

    fun sendMessage(

        roomId: Long,

        contentType: Int,

        content: String,

        extInfo: JSONObject? = null

    ): Boolean {

        // Read without the lock, so a state change right after this check can still let the send
        // go to a socket that is closing.
        val currentState = state.value

        if (currentState !is ConnectionState.ReadyState) {

            Log.w(TAG, "sendMessage blocked: state=$currentState, roomId=$roomId, contentType=$contentType")

            return false

        }

        // A roomId of 0 or less means the connected room. For example, sendMessage(0, 1, "hi")
        // after connect(url, token, 42) sends to room 42.
        val targetRoomId = if (roomId > 0L) roomId else this.roomId

        if (targetRoomId <= 0L) {

            Log.w(TAG, "sendMessage blocked: invalid targetRoomId=$targetRoomId")

            return false

        }

        val payload = JSONObject().apply {

            put("action", "send_message")

            put("roomId", targetRoomId)

            put("contentType", contentType)

            put("content", content)

            extInfo?.let { put("ext_info", it) }

        }

        // False when there is no socket or when OkHttp refuses the frame, for example because the
        // socket is closing. A true result only means the frame was queued, not that the server
        // accepted it.
        val sent = socket?.send(payload.toString()) == true

        Log.i(TAG, "sendMessage: sent=$sent, roomId=$targetRoomId, contentType=$contentType, contentLen=${content.length}, preview=${truncate(content)}")

        return sent

    }



    fun sendTextMessage(roomId: Long, content: String): Boolean {

        // Blank text is rejected, and so is text longer than 5000 UTF-16 chars. The limit is
        // checked before the Ready check in sendMessage.
        if (content.isBlank() || content.length > 5000) {

            Log.w(TAG, "sendTextMessage blocked: roomId=$roomId, contentLen=${content.length}")

            return false

        }

        return sendMessage(roomId = roomId, contentType = 1, content = content)

    }



    fun sendMediaMessage(

        roomId: Long,

        contentType: Int,

        url: String,

        extInfo: JSONObject?

    ): Boolean {

        // 统一在这里做长度和类型校验。

        if (url.isBlank() || url.length > 2000) {

            Log.w(TAG, "sendMediaMessage blocked: roomId=$roomId, contentType=$contentType, urlLen=${url.length}")

            return false

        }

        // Only these content types may carry a URL as content. Any other value returns false
        // before anything is sent.
        val supported = setOf(2, 3, 5, 6)

        if (contentType !in supported) {

            Log.w(TAG, "sendMediaMessage blocked: unsupported contentType=$contentType")

            return false

        }

        return sendMessage(roomId, contentType, url, extInfo)

    }



    /**
     * Holds the lock while it replaces the socket, so callbacks for the new socket, which also
     * need the lock, cannot run before socket points at it and isCurrentSocket accepts them.
     */
    @Synchronized
    private fun connectInternal() {

        if (wsUrl.isBlank() || token.isBlank() || roomId <= 0L) {

            Log.w(TAG, "connectInternal ignored: wsUrlBlank=${wsUrl.isBlank()}, tokenBlank=${token.isBlank()}, roomId=$roomId")

            return

        }

        reconnectJob?.cancel()

        reconnectJob = null

        stopHeartbeat()

        // cancel drops the old socket at once with no close handshake. Its later onFailure fails
        // the isCurrentSocket check and is ignored.
        socket?.cancel()

        socket = null

        updateState(ConnectionState.ConnectingState)

        Log.i(TAG, "connectInternal: roomId=$roomId, wsUrl=$wsUrl")

        val request = Request.Builder()

            .url(wsUrl)

            .build()

        socket = httpClient.newWebSocket(request, socketListener)

    }



    /**
     * Callbacks arrive on OkHttp threads. Each one takes the object lock and returns early for a
     * socket that is no longer current.
     */
    private val socketListener = object : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {

            synchronized(this@ChatSocketManager) {

            if (!isCurrentSocket(webSocket, "onOpen")) {

                return

            }

            // Only a real open resets the backoff, so a run of failed connects keeps growing its
            // delay.
            reconnectCount = 0

            updateState(ConnectionState.AuthenticatingState)

            Log.i(TAG, "onOpen: code=${response.code}, message=${response.message}, roomId=$roomId")

            // 连接成功后立刻发auth。

            sendAuth()

            }

        }



        override fun onMessage(webSocket: WebSocket, text: String) {

            synchronized(this@ChatSocketManager) {

            if (!isCurrentSocket(webSocket, "onMessage")) {

                return

            }

            Log.d(TAG, "onMessage raw=${truncate(text, 400)}")

            handleMessage(text)

            }

        }



        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {

            synchronized(this@ChatSocketManager) {

            if (!isCurrentSocket(webSocket, "onClosing")) {

                return

            }

            // The peer's close is answered and the state is reported here. The reconnect is
            // scheduled from onClosed once the close completes.
            webSocket.close(1000, null)

            // An empty reason from the server becomes, for example, "closing:1001".
            val normalizedReason = reason.ifBlank { "closing:$code" }

            if (state.value !is ConnectionState.AuthFailedState) {

                updateState(ConnectionState.DisconnectedState(normalizedReason))

            }

            Log.w(TAG, "onClosing: code=$code, reason=$reason")

            }

        }



        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {

            synchronized(this@ChatSocketManager) {

            if (!isCurrentSocket(webSocket, "onClosed")) {

                return

            }

            stopHeartbeat()

            val normalizedReason = reason.ifBlank { "closed:$code" }

            if (state.value !is ConnectionState.AuthFailedState) {

                updateState(ConnectionState.DisconnectedState(normalizedReason))

            }

            Log.w(TAG, "onClosed: code=$code, reason=$reason, shouldReconnect=$shouldReconnect")

            // Does nothing after a manual close or auth_fail, because shouldReconnect is false
            // then.
            scheduleReconnect("closed:$code")

            }

        }



        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {

            synchronized(this@ChatSocketManager) {

            if (!isCurrentSocket(webSocket, "onFailure")) {

                return

            }

            stopHeartbeat()

            val errorMessage = t.message ?: "socket_failure"

            updateState(ConnectionState.ErrorState(errorMessage))

            Log.e(TAG, "onFailure: msg=$errorMessage, code=${response?.code}", t)

            // Only failures emit an ErrorEvent; normal closes report through the state alone.
            scope.launch {

                eventChannel.emit(SocketEvent.ErrorEvent(errorMessage))

            }

            // 失败统一走递增重连。

            scheduleReconnect(errorMessage)

            }

        }

    }



    /**
     * Called from onOpen under the lock. The next step comes only when handleMessage sees auth_ok.
     */
    private fun sendAuth() {

        val auth = JSONObject().apply {

            put("action", "auth")

            put("token", token)

        }

        val sent = socket?.send(auth.toString()) == true

        Log.i(TAG, "sendAuth: sent=$sent, tokenLen=${token.length}")

    }



    private fun sendSubscribe(roomId: Long) {

        val subscribe = JSONObject().apply {

            put("action", "subscribe")

            put("roomId", roomId)

        }

        val sent = socket?.send(subscribe.toString()) == true

        Log.i(TAG, "sendSubscribe: sent=$sent, roomId=$roomId")

    }



    /**
     * Runs on the heartbeat coroutine without the lock.
     */
    private fun sendPing() {

        val ping = JSONObject().apply {

            put("action", "ping")

        }

        val sent = socket?.send(ping.toString()) == true

        Log.d(TAG, "sendPing: sent=$sent")

    }



    /**
     * Runs under the lock from onMessage. runCatching turns malformed JSON into an ErrorEvent
     * instead of an exception on the OkHttp thread. A message with no type yields an empty string
     * and falls to the else branch.
     */
    private fun handleMessage(raw: String) {

    runCatching {

            val root = JSONObject(raw)

            val type = root.optString("type")

            Log.i(TAG, "handleMessage: type=$type")
            Log.i(TAG, "handleMessage: json=$root")

            when (type) {

                "auth_ok" -> {

                    // 服务端确认鉴权成功后，继续发subscribe。

                    updateState(ConnectionState.SubscribingState)

                    Log.i(TAG, "auth_ok -> state=Subscribing, roomId=$roomId")

                    sendSubscribe(roomId)

                }



                "sub_ok" -> {

                    // sub_ok后进入Ready并开始心跳。

                    updateState(ConnectionState.ReadyState)

                    // The heartbeat starts only after the subscription is confirmed, so no pings
                    // go out during the handshake.
                    startHeartbeat()

                    val online = parseUserIds(root.optJSONArray("onlineUserIds"))

                    Log.i(TAG, "sub_ok -> state=Ready, roomId=${root.optLong("roomId", roomId)}, onlineCount=${online.size}")

                    scope.launch {

                        eventChannel.emit(

                            SocketEvent.SubscribedEvent(

                                roomId = root.optLong("roomId", roomId),

                                onlineUserIds = online

                            )

                        )

                    }

                }



                "pong" -> {

                    Log.d(TAG, "recv pong")

                    scope.launch {

                        eventChannel.emit(SocketEvent.PongEvent)

                    }

                }



                "online_list" -> {

                    val online = parseUserIds(root.optJSONArray("userIds"))

                    Log.i(TAG, "online_list: onlineCount=${online.size}")

                    scope.launch {

                        eventChannel.emit(SocketEvent.OnlineListEvent(online))

                    }

                }



                "new_message" -> {

                    val dataJson = root.optJSONObject("data")

                    if (dataJson == null) {

                        Log.e(TAG, "new_message missing data")

                        scope.launch {

                            eventChannel.emit(SocketEvent.ErrorEvent("消息体缺失"))

                        }

                        // runCatching is inline, so this return leaves handleMessage and no
                        // NewMessageEvent is emitted.
                        return

                    }

                    val message = WsChatMessage(

                        messageId = dataJson.optLong("messageId"),

                        roomId = dataJson.optLong("roomId", roomId),

                        senderId = dataJson.optInt("senderId"),

                        senderName = dataJson.optString("senderName"),

                        senderAvatar = dataJson.optString("senderAvatar"),

                        content = dataJson.optString("content"),

                        contentType = dataJson.optInt("contentType", 1),

                        userType = dataJson.optInt("userType", 2),

                        sendTime = dataJson.optString("sendTime"),

                        isRecall = dataJson.optInt("isRecall", 0),

                        extInfoJson = dataJson.optJSONObject("extInfo")?.toString()

                            ?: dataJson.optJSONObject("ext_info")?.toString().orEmpty()

                    )

                    Log.i(TAG, "recv new_message: messageId=${message.messageId}, roomId=${message.roomId}, senderId=${message.senderId}, contentType=${message.contentType}, contentLen=${message.content.length}, preview=${truncate(message.content)}")

                    // UNDISPATCHED runs the emit on the callback thread. While the buffer has
                    // room, each message is in the flow before onMessage returns, which keeps new
                    // messages in arrival order. Other events are emitted on the IO dispatcher, so
                    // their relative order is not guaranteed.
                    scope.launch(start = CoroutineStart.UNDISPATCHED) {

                        eventChannel.emit(SocketEvent.NewMessageEvent(message))

                    }

                }



                "error" -> {

                    val errorMessage = root.optString("message", "服务端错误")

                    Log.e(TAG, "server error: $errorMessage")

                    scope.launch {

                        eventChannel.emit(SocketEvent.ErrorEvent(errorMessage))

                    }

                }



                "auth_fail" -> {

                    // Cleared before the server closes, so onClosed will not schedule a retry with
                    // the same token.
                    shouldReconnect = false

                    val errorMessage = root.optString("message", "认证失败")

                    updateState(ConnectionState.AuthFailedState(errorMessage))

                    Log.e(TAG, "auth_fail: message=$errorMessage")

                    scope.launch {

                        eventChannel.emit(SocketEvent.ErrorEvent(errorMessage))

                    }

                }



                else -> {

                    Log.w(TAG, "unknown message type: $type, raw=${truncate(raw, 200)}")

                }

            }

        }.onFailure {

            Log.e(TAG, "handleMessage parse failed: raw=${truncate(raw, 200)}", it)

            scope.launch {

                eventChannel.emit(SocketEvent.ErrorEvent("消息解析失败"))

            }

        }

    }



    /**
     * Called from onClosed and onFailure. It skips when retries are off, when the state is Ready,
     * or when a retry is already pending.
     */
    @Synchronized
    private fun scheduleReconnect(reason: String) {

        if (!shouldReconnect) {

            Log.i(TAG, "scheduleReconnect ignored: shouldReconnect=false, reason=$reason")

            return

        }

        if (state.value is ConnectionState.ReadyState) {

            Log.i(TAG, "scheduleReconnect ignored: state=Ready, reason=$reason")

            return

        }

        if (reconnectJob?.isActive == true) {

            Log.i(TAG, "scheduleReconnect ignored: reconnectJob active")

            return

        }

        // The delay doubles with reconnectCount and is capped at 30 s. Counts 0, 1, 2 and 3 give
        // 2, 4, 8 and 16 s, and count 4 gives 32, which is capped to 30. The exponent cap of 8
        // only bounds the shift.
        val delaySeconds = minOf(

            (1L shl reconnectCount.coerceAtMost(8)) * 2L,

            30L

        )

        // Incremented after the delay is computed, so the first retry after a reset waits 2 s.
        reconnectCount = (reconnectCount + 1).coerceAtMost(8)

        Log.w(TAG, "scheduleReconnect: reason=$reason, delaySeconds=$delaySeconds, reconnectCount=$reconnectCount")

        // After the delay, the lock is taken again and shouldReconnect and isActive are rechecked.
        // A manual close or a new connect during the wait cancels the job or clears the flag, and
        // the job then does nothing.
        reconnectJob = scope.launch {

            delay(delaySeconds * 1000L)

            synchronized(this@ChatSocketManager) {

            if (!shouldReconnect || !isActive) {

                return@launch

            }

            updateState(ConnectionState.DisconnectedState("重连中:$reason"))

            Log.w(TAG, "reconnecting now: reason=$reason")

            connectInternal()

            }

        }

    }



    /**
     * Stops any earlier loop first, so only one heartbeat runs at a time. The first ping goes out
     * 30 s after Ready. When not Ready, the loop skips the ping but keeps running until
     * stopHeartbeat cancels it at the delay.
     */
    private fun startHeartbeat() {

        stopHeartbeat()

        Log.i(TAG, "startHeartbeat: intervalMs=30000")

        heartbeatJob = scope.launch {

            while (true) {

                delay(30_000L)

                if (state.value is ConnectionState.ReadyState) {

                    sendPing()

                }

            }

        }

    }



    private fun stopHeartbeat() {

        heartbeatJob?.cancel()

        heartbeatJob = null

        Log.i(TAG, "stopHeartbeat")

    }



    /**
     * optLong gives 0 for entries that are not numbers, and duplicates collapse while server order
     * is kept. For example, [3, "x", 3] becomes {3, 0}. A missing array gives an empty set.
     */
    private fun parseUserIds(array: JSONArray?): Set<Long> {

        if (array == null) {

            return emptySet()

        }

        val result = linkedSetOf<Long>()

        for (i in 0 until array.length()) {

            result += array.optLong(i)

        }

        return result

    }



    /**
     * StateFlow does not re-emit a value equal to the current one. For example, two
     * DisconnectedState values with the same reason reach collectors once.
     */
    private fun updateState(newState: ConnectionState) {

        state.value = newState

    }



    /**
     * Compares by reference, because every connectInternal creates a new WebSocket and each
     * callback's candidate must be that exact instance.
     */
    private fun isCurrentSocket(candidate: WebSocket, phase: String): Boolean {

        val current = socket

        if (current === candidate) {

            return true

        }

        Log.i(TAG, "$phase ignored: stale socket callback")

        return false

    }



    private fun truncate(value: String, limit: Int = 80): String {

        // For example, a 100-char value with the default limit of 80 returns its first 80 chars
        // plus "...", 83 chars in all.
        return if (value.length <= limit) value else value.substring(0, limit) + "..."

    }

}
