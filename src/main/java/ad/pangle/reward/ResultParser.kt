/*
 * Pulls a trimmed "code" string out of loosely typed response data, and picks a result message
 * with a fallback.
 */
package ad.pangle.reward

import cn.obsarix.mvvmframe.config.status.ResultState

import com.google.gson.JsonObject

import org.json.JSONObject

/**
 * 结果解析工具类
 */
object ResultParser {

    /**
     * 从 Map / JSON / Gson JsonObject 中提取 code
     */
    fun extractCode(data: Any?): String? {
        // Every branch trims, and a blank result becomes null. A JSONObject without "code" yields
        // "" from optString, and so null. A non-primitive Gson value also gives null.
        return when (data) {
            is Map<*, *> -> data["code"]?.toString()?.trim()
            is JsonObject -> data["code"]?.takeIf { it.isJsonPrimitive }?.asString?.trim()
            is JSONObject -> data.optString("code").trim()
            else -> null
        }?.takeIf { it.isNotEmpty() }
    }

    /**
     * 获取业务结果 message，若为空则回退默认提示
     */
    fun getResultMessage(result: ResultState<*>, fallbackMessage: String): String {
        // Any result that is not Success, or has a blank message, returns fallbackMessage.
        val successMessage = (result as? ResultState.Success<*>)?.message?.trim()
        return successMessage?.takeIf { it.isNotEmpty() } ?: fallbackMessage
    }
}
