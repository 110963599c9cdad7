// Backend stand-in routes for home, task hall, search, activities, app update and ads (see BackendStandIn.kt).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.time.LocalDate
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

// Seed keys of this area: app_version, ad_policies, categories, activities (home banners), activity_main (one object
// per activity: the page, its target_days and its daily checkin_tasks), activity_participations (a user's part in an
// activity: participation_id, user_id, activity_id, checkins ["date#type"], status 1 doing / 2 claimable / 3 claimed,
// failure_acked), ad_reports (the ad events the app reported). Tasks are the shared seed key "tasks".

/** Serves the release named by app_version's download_url, as the app's download server would: a zip of the version. */
private val apkHost: String by lazy {
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    server.createContext("/apk/") { exchange ->
        val version = exchange.requestURI.path.substringAfterLast("/jsg-").removeSuffix(".apk")
        val bytes = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { zip ->
                zip.setLevel(0)
                zip.putNextEntry(ZipEntry("AndroidManifest.xml"))
                zip.write("versionName=$version\n".repeat(20_000).toByteArray())
            }
        }.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/vnd.android.package-archive")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
    server.start()
    "http://127.0.0.1:${server.address.port}/"
}

private fun JsonObject.obj(key: String): JsonObject = getAsJsonObject(key) ?: JsonObject()

private fun BackendStandIn.activityFor(id: Int): JsonObject? {
    val all = seed.getAsJsonArray("activity_main").map { it.asJsonObject }
    return if (id <= 0) all.firstOrNull() else all.firstOrNull { it.obj("activity_info").int("id") == id }
}

private fun BackendStandIn.participation(userId: Int, activityId: Int): JsonObject? =
    seed.array("activity_participations").map { it.asJsonObject }.firstOrNull { it.int("user_id") == userId && it.int("activity_id") == activityId }

/** The participation a claim or acknowledgement names: by activity, else by participation id. */
private fun BackendStandIn.participationFor(body: JsonObject, userId: Int): JsonObject =
    (if (body.int("activity_id") > 0) participation(userId, body.int("activity_id"))
    else seed.array("activity_participations").map { it.asJsonObject }
        .firstOrNull { it.int("participation_id") == body.int("participation_id") && it.int("user_id") == userId })
        ?: throw BackendStandIn.ApiError(400, "未参与该活动")

private fun JsonObject.checkinDays(): List<LocalDate> =
    getAsJsonArray("checkins").map { LocalDate.parse(it.asString.substringBefore('#')) }.distinct().sorted()

private fun consecutiveDays(days: List<LocalDate>): Int =
    days.indices.reversed().takeWhile { it == days.lastIndex || days[it].plusDays(1) == days[it + 1] }.count()

/** `activitys/main` for [userId]: the seeded page with the user's participation, today's check-ins and progress. */
private fun BackendStandIn.activityPage(activity: JsonObject, userId: Int): JsonObject {
    val info = activity.obj("activity_info")
    val target = activity.int("target_days")
    val reward = info.get("total_reward").asDouble
    val part = participation(userId, info.int("id"))
    val days = part?.checkinDays().orEmpty()
    val done = part?.getAsJsonArray("checkins")?.map { it.asString }.orEmpty()
    val today = LocalDate.now().toString()
    return activity.deepCopy().apply {
        remove("target_days")
        remove("checkin_tasks")
        add("participation", part?.let { p ->
            JsonObject().apply {
                addProperty("participation_id", p.int("participation_id"))
                addProperty("target_days", target)
                addProperty("target_amount", reward)
                addProperty("actual_amount", if (p.int("status") >= 2) reward else 0.0)
                addProperty("completed_days", days.size)
                addProperty("consecutive_days", consecutiveDays(days))
                addProperty("status", p.int("status"))
                addProperty("show_claim_reward_popup", false)
                addProperty("show_failure_popup", info.int("remain_seconds") <= 0 && p.int("status") == 1 &&
                    p.get("failure_acked")?.asBoolean != true)
                addProperty("claimable_reward_amount", if (p.int("status") == 2) reward else 0.0)
            }
        })
        add("daily_checkin", JsonObject().apply {
            add("today", JsonArray().apply {
                activity.getAsJsonArray("checkin_tasks").forEach { task ->
                    add(task.deepCopy().asJsonObject.apply {
                        addProperty("is_completed", "$today#${task.asJsonObject.int("checkin_type")}" in done)
                    })
                }
            })
            add("makeup_list", JsonArray())
        })
        add("reward_progress", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("type", "checkin_days")
                addProperty("name", "签到天数")
                addProperty("reward_desc", "签满${target}天得${reward}元")
                addProperty("current", days.size)
                addProperty("target", target)
                addProperty("target_unit", "天")
                addProperty("reward_amount", reward)
                addProperty("status", if ((part?.int("status") ?: 0) >= 2) "done" else "doing")
                addProperty("progress_percent", (100f * days.size / target.coerceAtLeast(1)).coerceAtMost(100f))
            })
        })
    }
}

internal fun BackendStandIn.homeRoutes() {
    routes["v1/app-version/check"] = { body, _ ->
        val latest = seed.getAsJsonObject("app_version")
        latest.deepCopy().apply {
            addProperty("need_update", latest.int("version_code") > body.int("app_version_code"))
            addProperty("download_url", apkHost + latest.str("download_url"))
        }
    }
    routes["v1/ad/switch"] = { body, _ ->
        JsonArray().apply { seed.getAsJsonArray("ad_policies").filter { it.asJsonObject.str("scene") == body.str("scene") }.forEach(::add) }
    }
    routes["v1/ad/report"] = { body, session ->
        if (body.str("scene").isEmpty() || body.str("position_code").isEmpty()) throw BackendStandIn.ApiError(400, "广告位不能为空")
        if (body.int("step") !in 1..5) throw BackendStandIn.ApiError(400, "上报步骤不正确")
        seed.array("ad_reports").add(body.deepCopy().apply { addProperty("user_id", session!!.userId) })
        null
    }
    routes["v1/recommend-task/index"] = { body, _ ->
        val tasks = seed.getAsJsonArray("tasks")
        val page = body.int("page").coerceAtLeast(1)
        val size = body.int("pageSize").coerceAtLeast(1)
        JsonObject().apply {
            add("list", page(tasks.toList(), page, size))
            addProperty("total", tasks.size())
            addProperty("page", page)
            addProperty("pageSize", size)
            addProperty("totalPage", (tasks.size() + size - 1) / size)
        }
    }
    routes["v1/recommend-task/activitys"] = { _, _ ->
        JsonObject().apply {
            add("activities", seed.getAsJsonArray("activities"))
            addProperty("total", seed.getAsJsonArray("activities").size())
        }
    }
    routes["v1/hall-task/list"] = { body, _ ->
        val paging = body.getAsJsonObject("pagination") ?: JsonObject()
        val first = body.int("firstCateId")
        val second = body.int("secondCateId")
        val taskId = body.int("taskId")
        val name = body.str("taskName").ifEmpty { body.str("itemName") }
        val inFirst = seed.getAsJsonArray("categories").map { it.asJsonObject }.firstOrNull { it.int("id") == first }
            ?.getAsJsonArray("children")?.map { it.asJsonObject.int("id") }
        val matched = seed.getAsJsonArray("tasks").filter {
            val item = it.asJsonObject.obj("adItem")
            val task = it.asJsonObject.obj("adItemTask")
            val category = item.int("businessCategoryId")
            (first == 0 || inFirst?.contains(category) == true) && (second == 0 || category == second) &&
                (taskId == 0 || item.int("itemId") == taskId || task.int("taskId") == taskId) &&
                (name.isEmpty() || task.str("taskName").contains(name) || item.str("itemTitle").contains(name))
        }
        val pageNum = paging.int("pageNum").coerceAtLeast(1)
        val size = paging.int("pageSize").coerceAtLeast(1)
        JsonObject().apply {
            add("pagination", JsonObject().apply {
                addProperty("total", matched.size); addProperty("pageNum", pageNum); addProperty("pageSize", size)
            })
            add("list", page(matched, pageNum, size))
            add("categoryTree", seed.getAsJsonArray("categories"))
        }
    }
    routes["v1/activitys/main"] = { body, session ->
        activityPage(activityFor(body.int("activity_id")) ?: throw BackendStandIn.ApiError(400, "活动不存在"), session!!.userId)
    }
    routes["v1/activitys/checkin-report"] = { body, session ->
        val activity = activityFor(body.int("activity_id"))
            ?: activityFor(seed.array("activity_participations").map { it.asJsonObject }
                .firstOrNull { it.int("participation_id") == body.int("participation_id") }?.int("activity_id") ?: -1)
            ?: throw BackendStandIn.ApiError(400, "活动不存在")
        val info = activity.obj("activity_info")
        val user = users.first { it.int("id") == session!!.userId }
        val type = body.int("checkin_type")
        val date = body.str("checkin_date")
        if (info.int("remain_seconds") <= 0) throw BackendStandIn.ApiError(400, "活动已结束")
        if (activity.getAsJsonArray("checkin_tasks").none { it.asJsonObject.int("checkin_type") == type }) {
            throw BackendStandIn.ApiError(400, "暂不支持该打卡类型")
        }
        if (body.int("is_makeup") == 0 && date != LocalDate.now().toString()) throw BackendStandIn.ApiError(400, "签到日期不正确")
        if (type == 1 && users.none { it.str("inviter_code") == user.str("usercode") }) {
            throw BackendStandIn.ApiError(400, "请先邀请好友注册")
        }
        val part = participation(user.int("id"), info.int("id")) ?: JsonObject().apply {
            addProperty("participation_id", seed.array("activity_participations").size() + 1)
            addProperty("user_id", user.int("id"))
            addProperty("activity_id", info.int("id"))
            add("checkins", JsonArray())
            addProperty("status", 1)
            seed.array("activity_participations").add(this)
        }
        val checkins = part.getAsJsonArray("checkins")
        if (checkins.any { it.asString == "$date#$type" }) throw BackendStandIn.ApiError(400, "今日已签到")
        checkins.add("$date#$type")
        val days = part.checkinDays()
        if (part.int("status") == 1 && days.size >= activity.int("target_days")) part.addProperty("status", 2)
        JsonObject().apply {
            addProperty("record_id", checkins.size())
            addProperty("checkin_date", date)
            addProperty("is_makeup", body.int("is_makeup"))
            addProperty("is_completed", 1)
            addProperty("completed_at", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '))
            addProperty("completed_days", days.size)
            addProperty("consecutive_days", consecutiveDays(days))
        }
    }
    routes["v1/activitys/recive"] = { body, session ->
        val part = participationFor(body, session!!.userId)
        when (part.int("status")) {
            3 -> throw BackendStandIn.ApiError(400, "奖励已领取")
            2 -> Unit
            else -> throw BackendStandIn.ApiError(400, "未达到领奖条件")
        }
        val reward = activityFor(part.int("activity_id"))!!.obj("activity_info").get("total_reward").asDouble
        val user = users.first { it.int("id") == session.userId }
        user.addProperty("balance", user.get("balance").asDouble + reward)
        part.addProperty("status", 3)
        JsonObject().apply {
            addProperty("total_amount", "%.2f".format(reward))
            addProperty("participation_id", part.int("participation_id"))
        }
    }
    routes["v1/activitys/failure-ack"] = { body, session ->
        participationFor(body, session!!.userId).addProperty("failure_acked", true)
        null
    }
}
