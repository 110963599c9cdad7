/*
 * Routes in-app jump targets to screens, and returns true only when it started an activity.
 * routeByType uses the message type to choose path routing, an external ACTION_VIEW intent or the
 * in-app web page. routeByPath lowercases the path and checks substrings in a fixed order. It
 * opens the message detail screen or a MainActivity tab through the "tab_index" extra, and falls
 * back to the web page. The object keeps no state between calls.
 */
package ad.pangle.reward

import android.content.Context
import android.content.Intent
import android.net.Uri
import cn.obsarix.mvvmframe.activity.CommonWebActivity
import cn.obsarix.mvvmframe.activity.MainActivity
import cn.obsarix.mvvmframe.activity.MessageDetailActivity
import org.json.JSONObject
import java.util.Locale
import app.util.ToastHelper

object LinkRouter {
    fun routeByPath(
        context: Context,
        path: String,
        payload: String?,
    ): Boolean {
        if (path.isBlank()) return false

        val lowerPath = path.lowercase(Locale.ROOT)
        // Branch order decides the match. For example, "/Pages/Notice/Detail" with payload
        // {"id":5} opens MessageDetailActivity. Without a positive id it returns false and does
        // not fall through to the message tab. A path such as "/pages/activity/task/x" reaches tab
        // 1, because the task branch is tested before the activity branch.
        return when {
            lowerPath.contains("/notice/detail") -> {
                val id = parseMessageId(payload)
                if (id > 0) {
                    context.startActivity(
                        Intent(context, MessageDetailActivity::class.java).apply {
                            putExtra("message_id", id)
                        },
                    )
                    true
                } else {
                    false
                }
            }
            lowerPath.contains("/pages/task/") || lowerPath.contains("/task/") -> {
                openMainTab(context, "tab_index", 1)
                true
            }
            lowerPath.contains("/pages/activity/") || lowerPath.contains("/activity/") -> {
                openMainTab(context, "tab_index", 2)
                true
            }
            lowerPath.contains("/pages/message/") || lowerPath.contains("/notice/") -> {
                openMainTab(context, "tab_index", 3)
                true
            }
            lowerPath.contains("/pages/mine/") || lowerPath.contains("/mine/") || lowerPath.contains("/my/") -> {
                openMainTab(context, "tab_index", 4)
                true
            }
            lowerPath.contains("/pages/home/") || lowerPath.contains("/home/") -> {
                openMainTab(context, "tab_index", 0)
                true
            }
            else -> openWebLink(context, path)
        }
    }

    fun routeByType(
        context: Context,
        message_type: Int,
        jumpTarget: String,
        payload: String?,
    ): Boolean {
        val target = jumpTarget.trim()
        // Type 1 means an in-app path, 2 an external URI and 3 an in-app web page. Any other type
        // is ignored and returns false.
        return when (message_type) {
            1 -> routeByPath(context, target, payload)
            2 -> openExternalLink(context, target)
            3 -> openWebLink(context, target)
            else -> false
        }
    }

    fun openMainTab(context: Context, extraKey: String, tabIndex: Int) {
        context.startActivity(
            Intent(context, MainActivity::class.java).apply {
                putExtra(extraKey, tabIndex)
            },
        )
    }

    fun openExternalLink(context: Context, target: String): Boolean {
        if (target.isBlank()) return false
        // If startActivity throws, for example when no app can handle the URI, the failure becomes
        // a toast and a false result instead of a crash.
        return runCatching {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target)))
        }.onFailure {
            ToastHelper.showToast(context, "打开链接失败")
        }.isSuccess
    }

    fun openWebLink(context: Context, target: String): Boolean {
        if (target.isBlank()) return false
        return runCatching {
            CommonWebActivity.start(context, target)
        }.onFailure {
            ToastHelper.showToast(context, "打开链接失败")
        }.isSuccess
    }

    fun parseMessageId(payload: String?): Int {
        if (payload.isNullOrBlank()) return 0
        // Malformed JSON or a missing "id" key both give 0, and routeByPath treats 0 as no
        // message.
        return runCatching { JSONObject(payload).optInt("id", 0) }.getOrDefault(0)
    }
}
