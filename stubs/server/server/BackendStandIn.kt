// Stand-in for the app's own backend server (not in this repository): speaks the app's wire format on 127.0.0.1,
// keeps its state in memory, seeded from seed.json beside this file. Compiled for the tests and the start command only.
package server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class BackendStandIn(private val aesKey: String, private val aesIv: String, seedFile: File = defaultSeed()) {

    class Session(val userId: Int, val token: String, val refreshToken: String,
                  var expiresAt: Long, var refreshExpiresAt: Long)

    internal class ApiError(val code: Int, message: String, val httpStatus: Int = 200) : Exception(message)

    private val gson: Gson = GsonBuilder().serializeNulls().create()
    internal val seed: JsonObject = JsonParser.parseString(seedFile.readText()).asJsonObject
    val users: MutableList<JsonObject> = seed.getAsJsonArray("users").map { it.asJsonObject }.toMutableList()
    internal val smsCodes = ConcurrentHashMap<String, String>()
    /** http://127.0.0.1:<port>/, once started: uploaded files are served under it. */
    internal var baseUrl = ""
    private val sessions = ConcurrentHashMap<String, Session>()
    internal val routes = HashMap<String, (JsonObject, Session?) -> JsonElement?>()
    private val publicPaths = setOf("v1/auth/login-method", "v1/auth/send-message", "v1/auth/loginnew",
        "v1/auth/token-refresh", "v1/app-version/check")

    /** Seconds an access token lives; a test may shorten it. */
    var accessTokenSeconds = 86_400L
    /** Every request the app made, as "path body", for tests to read while the server adds to it. */
    val requests: MutableList<Pair<String, JsonObject>> = java.util.concurrent.CopyOnWriteArrayList()

    init {
        authRoutes()
        // each feature area's routes, in a file of its own beside this one
        homeRoutes()
        uploadRoutes()
        taskRoutes()
        chatRoutes()
        mineRoutes()
        moneyRoutes()
        shopRoutes()
        shopTaskRoutes()
    }

    fun start(): Int {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        s.createContext("/") { handle(it) }
        s.createContext("/h5/") { servePage(it) }
        s.start()
        return s.address.port.also { baseUrl = "http://127.0.0.1:$it/" }
    }

    /** The SMS code last sent to [phone], as the user would read it on the phone. */
    fun smsCodeFor(phone: String): String? = smsCodes[phone]

    fun sessionOf(token: String): Session? = sessions[token]

    fun expireAccessToken(token: String) { sessions[token]?.expiresAt = 0 }

    fun userByPhone(phone: String): JsonObject? = users.firstOrNull { it.str("mobile") == phone }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        if (path.startsWith("files/")) return serveFile(exchange, path)
        var httpStatus = 200
        val reply = JsonObject()
        try {
            val raw = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val plain = if (exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("text/plain")) decrypt(raw) else raw
            val parsed = if (plain.isBlank()) JsonObject() else JsonParser.parseString(plain)
            val body = (parsed as? JsonObject)?.let { if (it.has("business") && it.has("common")) it.get("business") else it }
                ?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            requests.add(path to body)
            val route = routes[path] ?: throw ApiError(404, "接口不存在", 404)
            val session = authenticate(exchange.requestHeaders.getFirst("Authorization"), path)
            // an endpoint without data answers {}: the app's observers of BaseBean<Any> take non-null data
            reply.add("data", route(body, session) ?: JsonObject())
            reply.addProperty("code", 200)
            reply.addProperty("msg", "ok")
        } catch (e: ApiError) {
            httpStatus = e.httpStatus
            reply.addProperty("code", e.code)
            reply.addProperty("msg", e.message)
            reply.add("data", JsonNull.INSTANCE)
        }
        reply.addProperty("status", httpStatus) // the HTTP status, which step 3 of publishing checks
        reply.addProperty("timestamp", System.currentTimeMillis() / 1000)
        val bytes = gson.toJson(reply).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(httpStatus, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun decrypt(base64: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(aesKey.toByteArray(), "AES"), IvParameterSpec(aesIv.toByteArray()))
        return String(cipher.doFinal(Base64.getDecoder().decode(base64.trim())), Charsets.UTF_8)
    }

    private fun authenticate(header: String?, path: String): Session? {
        val token = header?.removePrefix("Bearer ")?.trim().orEmpty()
        if (path in publicPaths) return sessions[token]
        if (token.isEmpty()) throw ApiError(1304, "用户未登录")
        val session = sessions[token] ?: throw ApiError(2000, "登录已失效")
        if (session.expiresAt <= System.currentTimeMillis()) throw ApiError(401, "token 已过期", 401)
        return session
    }

    private fun issueSession(userId: Int): JsonObject {
        val now = System.currentTimeMillis()
        val session = Session(userId, UUID.randomUUID().toString(), UUID.randomUUID().toString(),
            now + accessTokenSeconds * 1000, now + 604_800_000L)
        sessions[session.token] = session
        return JsonObject().apply {
            addProperty("token", session.token)
            addProperty("refresh_token", session.refreshToken)
            addProperty("expires_in", accessTokenSeconds)
            addProperty("refresh_expires_in", 604_800)
            addProperty("user_id", userId)
        }
    }

    private fun findOrCreateUser(phone: String, inviteCode: String?): JsonObject {
        userByPhone(phone)?.let { return it }
        val id = (users.maxOfOrNull { it.get("id").asInt } ?: 1000) + 1
        val user = JsonObject().apply {
            addProperty("id", id)
            addProperty("mobile", phone)
            addProperty("nickname", "用户" + phone.takeLast(4))
            addProperty("usercode", "U%07d".format(id))
            addProperty("balance", 0.0)
            addProperty("coin_balance", 0.0)
            addProperty("inviter_code", users.firstOrNull { it.str("usercode") == inviteCode }?.str("usercode").orEmpty())
        }
        users.add(user)
        return user
    }

    private fun authRoutes() {
        routes["v1/auth/login-method"] = { _, _ -> JsonObject().apply {
            addProperty("login_method", seed.get("login_method").asInt)
            addProperty("login_method_label", if (seed.get("login_method").asInt == 2) "手机号登录" else "微信登录")
        } }
        routes["v1/auth/send-message"] = { body, _ ->
            val phone = body.str("mobile").ifEmpty { body.str("phone") }
            if (!Regex("1\\d{10}").matches(phone)) throw ApiError(400, "手机号格式不正确")
            val code = (100000 + java.util.Random().nextInt(900000)).toString()
            smsCodes[phone] = code
            println("[backend] 短信验证码 $phone: $code")
            null
        }
        routes["v1/auth/loginnew"] = { body, _ ->
            val invite = body.str("invite_code").ifEmpty { null }
            val phone = when {
                body.str("sdk_token").isNotEmpty() -> body.str("sdk_token").removePrefix("onekey:")
                    .takeIf { Regex("1\\d{10}").matches(it) } ?: throw ApiError(400, "一键登录失败")
                body.str("wechat_code").isNotEmpty() -> seed.getAsJsonObject("wechat_accounts").get(body.str("wechat_code"))?.asString
                    ?: throw ApiError(400, "微信授权无效")
                else -> {
                    val phone = body.str("mobile")
                    if (smsCodes[phone] == null || smsCodes[phone] != body.str("code")) throw ApiError(400, "验证码错误")
                    smsCodes.remove(phone)
                    phone
                }
            }
            issueSession(findOrCreateUser(phone, invite).get("id").asInt)
        }
        routes["v1/auth/token-refresh"] = { body, _ ->
            val refresh = body.str("refresh_token").ifEmpty { body.str("refreshToken") }
            val old = sessions.values.firstOrNull { it.refreshToken == refresh }
            if (old == null || old.refreshExpiresAt <= System.currentTimeMillis()) throw ApiError(1304, "请重新登录")
            sessions.remove(old.token)
            issueSession(old.userId)
        }
        routes["v1/auth/logout"] = { _, session -> sessions.remove(session!!.token); null }
    }

    internal fun page(items: List<JsonElement>, page: Int, size: Int): JsonArray =
        JsonArray().apply { items.drop((page - 1) * size).take(size).forEach(::add) }

    companion object {
        fun defaultSeed(): File = listOf(File("stubs/server/server/seed.json"), File("../stubs/server/server/seed.json"))
            .first { it.exists() }
    }
}

internal fun JsonObject.str(key: String): String = get(key)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
internal fun JsonObject.int(key: String): Int = get(key)?.takeIf { !it.isJsonNull }?.asInt ?: 0
internal fun JsonObject.dbl(key: String): Double = get(key)?.takeIf { !it.isJsonNull }?.asDouble ?: 0.0
/** The array under [key], added empty when absent, so that what is added to it stays. */
internal fun JsonObject.array(key: String): JsonArray = getAsJsonArray(key) ?: JsonArray().also { add(key, it) }
/** The user signed in on [session]. */
internal fun BackendStandIn.user(session: BackendStandIn.Session?): JsonObject = users.first { it.int("id") == session!!.userId }
