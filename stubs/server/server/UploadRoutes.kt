// Backend stand-in routes for uploads, OCR and SMS codes by scene (see BackendStandIn.kt).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.io.File
import java.net.URLConnection
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID

// Uploaded files live in seed key "uploads" (key -> {scene, name, type, size, user_id, data: base64, absent until
// the PUT arrives}); the files under stubs/server/server/files/ are served as they are (seeded media, OCR samples).

private fun BackendStandIn.uploads(): JsonObject = seed.getAsJsonObject("uploads") ?: JsonObject().also { seed.add("uploads", it) }

private fun seedFilesDir(): File = File(BackendStandIn.defaultSeed().parentFile, "files")

private fun BackendStandIn.newUpload(scene: Int, name: String, userId: Int): String {
    if (scene !in 1..3) throw BackendStandIn.ApiError(400, "上传场景不正确")
    if (name.isBlank()) throw BackendStandIn.ApiError(400, "文件名不能为空")
    val key = "files/u/$scene/${UUID.randomUUID()}.${name.substringAfterLast('.', "bin").lowercase()}"
    uploads().add(key, JsonObject().apply {
        addProperty("scene", scene)
        addProperty("name", name)
        addProperty("user_id", userId)
    })
    return key
}

/** The bytes served at [url] (an uploaded file or a seeded one), or null. */
internal fun BackendStandIn.fileBytes(url: String): ByteArray? {
    val key = url.removePrefix(baseUrl)
    uploads().getAsJsonObject(key)?.let { return it.get("data")?.asString?.let(Base64.getDecoder()::decode) }
    return File(seedFilesDir(), key.removePrefix("files/")).takeIf { key.startsWith("files/") && it.isFile }?.readBytes()
}

/** PUT of a credential's bytes, and GET of any stored or seeded file (no token: the URL is the grant). */
internal fun BackendStandIn.serveFile(exchange: HttpExchange, path: String) {
    val upload = uploads().getAsJsonObject(path)
    val status = when {
        exchange.requestMethod == "PUT" && upload != null && !upload.has("data") -> {
            val bytes = exchange.requestBody.readBytes()
            upload.addProperty("data", Base64.getEncoder().encodeToString(bytes))
            upload.addProperty("size", bytes.size)
            upload.addProperty("type", exchange.requestHeaders.getFirst("Content-Type").orEmpty())
            200
        }
        exchange.requestMethod == "GET" -> if (fileBytes(path) != null) 200 else 404
        else -> 403
    }
    val bytes = if (exchange.requestMethod == "GET") fileBytes(path) ?: ByteArray(0) else ByteArray(0)
    val type = upload?.str("type")?.ifEmpty { null } ?: URLConnection.guessContentTypeFromName(path) ?: "application/octet-stream"
    exchange.responseHeaders.add("Content-Type", type)
    exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
    exchange.responseBody.use { it.write(bytes) }
}

/** Checks and uses up the SMS code that `message/main` sent to [phone] for [scene]; other areas' submits call it. */
internal fun BackendStandIn.checkSmsCode(phone: String, scene: Int, code: String) {
    if (code.isEmpty() || smsCodes["$phone#$scene"] != code) throw BackendStandIn.ApiError(400, "验证码错误")
    smsCodes.remove("$phone#$scene")
}

/** The SMS code last sent to [phone] for [scene], as the user would read it on the phone. */
fun BackendStandIn.smsCodeFor(phone: String, scene: Int): String? = smsCodes["$phone#$scene"]

internal fun BackendStandIn.uploadRoutes() {
    routes["v1/upload/credential"] = { body, session ->
        val key = newUpload(body.int("scene"), body.str("fileName"), session!!.userId)
        uploads().getAsJsonObject(key).addProperty("size", body.get("fileSize")?.asLong ?: 0)
        JsonObject().apply {
            addProperty("uploadMethod", "direct_oss")
            addProperty("platform", "stand-in")
            addProperty("uploadUrl", baseUrl + key)
            addProperty("method", "PUT")
            addProperty("key", key)
            addProperty("fileUrl", baseUrl + key)
            addProperty("expiresIn", 600)
            addProperty("fallbackApi", "v1/upload/main")
        }
    }
    routes["v1/upload/main"] = { body, session ->
        val bytes = runCatching { Base64.getDecoder().decode(body.str("fileData")) }.getOrNull()
        if (bytes == null || bytes.isEmpty()) throw BackendStandIn.ApiError(400, "文件内容为空")
        val key = newUpload(body.int("scene"), body.str("fileName"), session!!.userId)
        uploads().getAsJsonObject(key).apply {
            addProperty("data", body.str("fileData"))
            addProperty("size", bytes.size)
            addProperty("type", body.str("fileType"))
        }
        JsonObject().apply {
            addProperty("url", baseUrl + key)
            addProperty("name", body.str("fileName"))
            addProperty("size", bytes.size)
        }
    }
    // OCR: the image at the URL is compared with the sample documents in seed key "ocr_documents" (files under
    // files/), as a recogniser reads the same text from the same picture; any other picture holds no text it reads.
    routes["v1/recognize/main"] = { body, _ ->
        val bytes = fileBytes(body.str("url")) ?: throw BackendStandIn.ApiError(400, "图片不存在")
        val digest = MessageDigest.getInstance("SHA-256")
        val doc = (seed.getAsJsonArray("ocr_documents") ?: JsonArray()).map { it.asJsonObject }.firstOrNull {
            it.int("type") == body.int("type") && File(seedFilesDir(), it.str("file")).takeIf(File::isFile)
                ?.let { f -> digest.digest(f.readBytes()).contentEquals(digest.digest(bytes)) } == true
        } ?: throw BackendStandIn.ApiError(1006, "未识别到证件信息，请上传清晰的照片")
        JsonObject().apply {
            addProperty("OCRname", doc.str("OCRname"))
            addProperty("OCRcode", doc.str("OCRcode"))
        }
    }
    routes["v1/message/main"] = { body, _ ->
        val phone = body.str("phone")
        val scene = body.int("scene")
        if (!Regex("1\\d{10}").matches(phone)) throw BackendStandIn.ApiError(400, "手机号格式不正确")
        if (scene !in 1..7) throw BackendStandIn.ApiError(400, "短信场景不正确")
        val code = (100000 + java.util.Random().nextInt(900000)).toString()
        smsCodes["$phone#$scene"] = code
        println("[backend] 短信验证码 $phone (场景 $scene): $code")
        null
    }
}
