// Backend stand-in routes for doing a task: task detail, start, steps, submit, claim, my orders (see BackendStandIn.kt).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

// Seed key "task_details": one object per ad item {itemId, shopId (a seeded shop), adItem, merchantShop, taskList
// (CpaTaskItem without userDoTaskData/taskOperations, which come from the user's record)}.
// Seed key "task_records": one object per user and task taken {recordId, userId, itemId, taskId, shopId, mainStatus,
// subStatus, rewardAmount, stepInfo [{stepId, stepSubmitData}], remarks, failReason, reason, createTime, deadline, submitTime,
// auditTime, claimTime}. The status pairs (mainStatus, subStatus) are those of TASK_STATUSES below; the shop's audit
// moves a record from WAIT_AUDIT to CLAIMABLE (passed) or REJECTED (to modify and resubmit within 24 hours, its new
// deadline; past it the record has failed the audit: AUDIT_FAILED), and an arbitration from ARBITRATING to CLAIMABLE or
// ARBITRATION_FAILED.

/** A record's state: the operation the app's TaskStepPlanner reads, its button, and the my-orders tab (taskStatus). */
internal class TaskStatus(val main: Int, val sub: Int, val op: String, val name: String, val enabled: Boolean,
                          val tip: String, val label: String, val orderTab: Int)

internal val STARTED = TaskStatus(1, 1, "download", "去下载", true, "", "进行中", 1)
internal val DOWNLOADED = TaskStatus(1, 2, "install", "去安装", true, "", "进行中", 1)
// an app-store task (taskType 4) first installs, then opens the app store, and takes the target app from there
internal val STORE_INSTALLED = TaskStatus(1, 20, "open_app_store", "去打开应用市场", true, "", "进行中", 1)
internal val STORE_OPENED = TaskStatus(1, 21, "download", "去下载", true, "", "进行中", 1)
internal val INSTALLED = TaskStatus(1, 3, "open", "去打开", true, "", "进行中", 1)
internal val READY = TaskStatus(1, 4, "submit_audit", "提交审核", true, "", "待提交", 1)
internal val WAIT_AUDIT = TaskStatus(1, 5, "wait_audit", "审核中", false, "已提交，等待商家审核", "审核中", 2)
internal val ARBITRATING = TaskStatus(1, 7, "arbitration_in_progress", "仲裁聊天", true, "", "仲裁中", 2)
internal val CLAIMABLE = TaskStatus(1, 11, "claim_reward", "领取奖励", true, "", "待领取", 3)
internal val REJECTED = TaskStatus(1, 16, "submit_audit", "重新提交", true, "", "审核驳回", 1)
internal val COMPLETED = TaskStatus(2, 19, "completed", "已完成", false, "奖励已领取", "已完成", 3)
internal val GAVE_UP = TaskStatus(3, 12, "gave_up", "已放弃", false, "任务已放弃", "已放弃", 4)
internal val AUDIT_FAILED = TaskStatus(3, 15, "apply_arbitration", "申请仲裁", true, "", "审核失败", 4)
internal val FAILED = TaskStatus(3, 17, "task_failed", "已失败", false, "任务已失败", "已失败", 4)
internal val TIMED_OUT = TaskStatus(3, 18, "timeout", "已超时", false, "任务已超时", "已超时", 4)
internal val ARBITRATION_FAILED = TaskStatus(3, 20, "arbitration_failed", "仲裁失败", false, "仲裁未通过", "仲裁失败", 4)
internal val TASK_STATUSES = listOf(STARTED, DOWNLOADED, STORE_INSTALLED, STORE_OPENED, INSTALLED, READY, WAIT_AUDIT,
    ARBITRATING, CLAIMABLE, REJECTED, COMPLETED, GAVE_UP, AUDIT_FAILED, FAILED, TIMED_OUT, ARBITRATION_FAILED)
/** The states in which the user is still doing the task (not yet submitted). */
private val DOING = setOf(STARTED, DOWNLOADED, STORE_INSTALLED, STORE_OPENED, INSTALLED, READY, REJECTED)

internal fun JsonObject.taskStatus(): TaskStatus =
    TASK_STATUSES.first { it.main == int("mainStatus") && it.sub == int("subStatus") }
        .let { if (it == REJECTED && (get("deadline")?.asLong ?: Long.MAX_VALUE) < now()) AUDIT_FAILED.also { setStatus(it) } else it }

internal fun JsonObject.setStatus(status: TaskStatus) {
    addProperty("mainStatus", status.main)
    addProperty("subStatus", status.sub)
}

internal fun BackendStandIn.taskRecords(): JsonArray = seed.getAsJsonArray("task_records")

private fun BackendStandIn.taskDetail(itemId: Int): JsonObject =
    seed.getAsJsonArray("task_details").map { it.asJsonObject }.firstOrNull { it.int("itemId") == itemId }
        ?: throw BackendStandIn.ApiError(404, "任务不存在")

private fun BackendStandIn.detailOfTask(taskId: Int): JsonObject =
    seed.getAsJsonArray("task_details").map { it.asJsonObject }
        .firstOrNull { d -> d.getAsJsonArray("taskList").any { it.asJsonObject.int("taskId") == taskId } }
        ?: throw BackendStandIn.ApiError(404, "任务不存在")

private fun JsonObject.taskOf(taskId: Int): JsonObject =
    getAsJsonArray("taskList").map { it.asJsonObject }.first { it.int("taskId") == taskId }

/** The user's latest record of [taskId], or null when the user never took it. */
private fun BackendStandIn.recordOf(userId: Int, taskId: Int): JsonObject? =
    taskRecords().map { it.asJsonObject }.lastOrNull { it.int("userId") == userId && it.int("taskId") == taskId }

/** The user's own record [recordId] of [taskId] (recordId 0: the latest), or an error. */
private fun BackendStandIn.ownRecord(userId: Int, taskId: Int, recordId: Int = 0): JsonObject =
    taskRecords().map { it.asJsonObject }.lastOrNull {
        it.int("userId") == userId && it.int("taskId") == taskId && (recordId == 0 || it.int("recordId") == recordId)
    } ?: throw BackendStandIn.ApiError(404, "任务记录不存在")

private fun BackendStandIn.user(userId: Int): JsonObject = users.first { it.int("id") == userId }

private fun now(): Long = System.currentTimeMillis() / 1000

/** Seeded media paths ("files/...") as URLs of this stand-in. */
private fun mediaUrl(base: String, path: String): String = if (path.startsWith("files/")) base + path else path

private fun JsonElement.withMediaUrls(base: String): JsonElement = when {
    isJsonObject -> JsonObject().also { out -> asJsonObject.entrySet().forEach { (k, v) -> out.add(k, v.withMediaUrls(base)) } }
    isJsonArray -> JsonArray().also { out -> asJsonArray.forEach { out.add(it.withMediaUrls(base)) } }
    isJsonPrimitive && asJsonPrimitive.isString -> com.google.gson.JsonPrimitive(mediaUrl(base, asString))
    else -> this
}

private fun operation(status: TaskStatus, path: String) = JsonObject().apply {
    addProperty("type", status.op)
    addProperty("pathType", 1)
    addProperty("name", status.name)
    addProperty("path", path)
    addProperty("enabled", status.enabled)
    addProperty("disabledTip", status.tip)
    addProperty("bubbleTip", "")
}

private fun actionReply(record: JsonObject): JsonObject {
    val status = record.taskStatus()
    return JsonObject().apply {
        addProperty("recordId", record.int("recordId"))
        addProperty("taskId", record.int("taskId"))
        addProperty("mainStatus", status.main)
        addProperty("subStatus", status.sub)
        addProperty("recordRewardAmount", record.str("rewardAmount"))
        addProperty("recordRewardUnit", 1)
        addProperty("recordRewardUnitLabel", "元")
        add("taskOperations", JsonArray().apply { add(operation(status, "")) })
        add("popup", null)
        addProperty("status", status.op)
    }
}

/** Seed key "follows" (shared with My follows): {user_id, shop_id, follow_time}. */
private fun BackendStandIn.follows(): JsonArray = seed.array("follows")

/** Counts a view or a start ([key]) of [detail]'s tasks on its shop, for the shop's data centre. */
private fun BackendStandIn.countOnShop(detail: JsonObject, key: String) =
    shops.map { it.asJsonObject }.firstOrNull { it.int("id") == detail.int("shopId") }?.let { it.addProperty(key, it.int(key) + 1) }

/** The shop card as this user sees it: the seeded shop's own data, and follow/block by the user's state. */
private fun BackendStandIn.merchantShop(detail: JsonObject, userId: Int, started: Boolean): JsonObject {
    val shop = seed.getAsJsonArray("shops")?.map { it.asJsonObject }?.firstOrNull { it.int("id") == detail.int("shopId") }
    val card = detail.getAsJsonObject("merchantShop").deepCopy()
    if (shop != null) {
        card.addProperty("shopId", shop.int("id"))
        card.addProperty("shopName", shop.str("shop_name"))
        card.addProperty("shopLogo", shop.str("shop_avatar"))
        card.addProperty("isDeposit", if ((shop.get("deposit")?.asDouble ?: 0.0) > 0) 1 else 0)
    }
    val shopId = card.int("shopId")
    val following = follows().any { it.asJsonObject.int("user_id") == userId && it.asJsonObject.int("shop_id") == shopId }
    val blocked = user(userId).array("blocked_shops").any { it.asInt == shopId }
    fun button(name: String, path: String, enabled: Boolean = true, tip: String = "") = JsonObject().apply {
        addProperty("pathType", 1); addProperty("name", name); addProperty("path", path)
        addProperty("enabled", enabled); addProperty("disabledTip", tip)
    }
    card.add("shopOperationButtons", JsonArray().apply {
        add(if (following) button("取消关注", "unfollow") else button("关注", "follow"))
        add(button(if (blocked) "已屏蔽" else "屏蔽", "block", !blocked, "已屏蔽该店铺"))
        add(button("联系商家", "contact", started, "开始任务后才可以联系商家"))
    })
    return card
}

/** The task as the user sees it: the seeded task with the user's record, operations and submitted steps. */
private fun BackendStandIn.userTask(task: JsonObject, userId: Int, locked: Boolean): JsonObject {
    val record = recordOf(userId, task.int("taskId"))
    val status = record?.taskStatus()
    val out = task.deepCopy()
    out.addProperty("taskStatusLabel", status?.label ?: if (locked) "待解锁" else "")
    out.addProperty("failReason", record?.str("failReason").orEmpty())
    // a task not submitted within its time limit has timed out
    out.addProperty("isTimeout", status in DOING &&
        (record?.get("deadline")?.asLong ?: Long.MAX_VALUE) < now())
    out.add("userDoTaskData", JsonObject().apply {
        addProperty("mainStatus", status?.main ?: 0)
        addProperty("subStatus", status?.sub ?: 0)
        addProperty("recordId", record?.int("recordId") ?: 0)
        addProperty("recordRewardAmount", record?.str("rewardAmount") ?: task.str("currentReward"))
        addProperty("recordRewardUnit", 1)
        addProperty("recordRewardUnitLabel", "元")
        addProperty("statusUpdateTime", record?.get("submitTime")?.asLong ?: 0L)
    })
    val start = TaskStatus(0, 0, "start", "开始任务", !locked, "请先完成上一阶段任务", "", 0)
    out.add("taskOperations", JsonArray().apply { add(operation(status ?: start, "")) })
    val submitted = record?.getAsJsonArray("stepInfo")?.map { it.asJsonObject }.orEmpty()
    out.getAsJsonArray("stepList").forEach { s ->
        val step = s.asJsonObject
        val mine = submitted.firstOrNull { it.int("stepId") == step.int("stepId") } ?: return@forEach
        step.add("userSubmitList", JsonObject().apply {
            addProperty("stepRecordId", record!!.int("recordId") * 100 + step.int("stepId"))
            addProperty("taskRecordId", record.int("recordId"))
            addProperty("stepId", step.int("stepId"))
            addProperty("submitRound", 1)
            addProperty("stepStatus", 1)
            addProperty("stepFailReason", "")
            addProperty("reasonType", 0)
            add("stepSubmitData", mine.get("stepSubmitData"))
            addProperty("createTime", "")
        })
    }
    return out
}

private fun button(text: String, action: String) = JsonObject().apply { addProperty("text", text); addProperty("action", action) }

/** What the server greets the user with for a task: claim a passed audit, settle a failed one, report a timeout. */
private fun popupFor(task: JsonObject): JsonObject? {
    val data = task.getAsJsonObject("userDoTaskData")
    val (type, title, content, buttons) = when {
        data.int("subStatus") == CLAIMABLE.sub -> listOf(1, "奖励待领取", "恭喜完成任务，快去领取奖励吧", listOf(button("去领奖", "claim_reward")))
        data.int("subStatus") == AUDIT_FAILED.sub -> listOf(2, "审核未通过", task.str("failReason").ifEmpty { "商家审核未通过" },
            listOf(button("确认失败", "confirm_fail"), button("申请仲裁", "go_arbitration")))
        task.get("isTimeout")?.asBoolean == true -> listOf(4, "任务超时", "任务已超时，请确认超时失败", listOf(button("超时失败", "timeout_fail")))
        else -> return null
    }
    return JsonObject().apply {
        addProperty("popupType", type as Int)
        addProperty("title", title as String)
        addProperty("content", content as String)
        addProperty("amount", if (type == 1) data.str("recordRewardAmount") + "元" else "")
        add("buttons", JsonArray().apply { (buttons as List<*>).forEach { add(it as JsonObject) } })
        addProperty("recordId", data.int("recordId"))
        addProperty("recordRewardAmount", data.str("recordRewardAmount"))
        addProperty("recordRewardUnit", 1)
        addProperty("recordRewardUnitLabel", "元")
        addProperty("taskName", task.str("taskName"))
    }
}

internal fun BackendStandIn.taskRoutes() {
    routes["v1/task/task/main"] = { body, session ->
        val userId = session!!.userId
        val detail = taskDetail(body.int("itemId"))
        countOnShop(detail, "detail_views")
        var previousDone = true
        val tasks = detail.getAsJsonArray("taskList").map { t ->
            userTask(t.asJsonObject, userId, !previousDone).also {
                previousDone = recordOf(userId, t.asJsonObject.int("taskId"))?.taskStatus() == COMPLETED
            }
        }
        val now = tasks.firstOrNull { it.getAsJsonObject("userDoTaskData").int("mainStatus") != 2 } ?: tasks.last()
        JsonObject().apply {
            add("adItem", detail.getAsJsonObject("adItem").deepCopy().apply { addProperty("nowTaskId", now.int("taskId")) })
            add("merchantShop", merchantShop(detail, userId, tasks.any { it.getAsJsonObject("userDoTaskData").int("recordId") > 0 }))
            add("taskList", JsonArray().apply { tasks.forEach(::add) })
            add("popup", tasks.firstNotNullOfOrNull(::popupFor))
        }.withMediaUrls(baseUrl)
    }
    routes["v1/task/user/start/main"] = { body, session ->
        val userId = session!!.userId
        val detail = taskDetail(body.int("itemId"))
        val task = detail.taskOf(body.int("taskId"))
        recordOf(userId, task.int("taskId"))?.takeIf { it.int("mainStatus") != 3 }?.let { throw BackendStandIn.ApiError(400, "任务已开始") }
        val tasks = detail.getAsJsonArray("taskList").map { it.asJsonObject }
        val previous = tasks.getOrNull(tasks.indexOf(task) - 1)
        if (previous != null && recordOf(userId, previous.int("taskId"))?.taskStatus() != COMPLETED) {
            throw BackendStandIn.ApiError(400, "请先完成上一阶段任务")
        }
        if (task.int("remainTotalQuantity") <= 0) throw BackendStandIn.ApiError(400, "任务名额已抢完")
        task.addProperty("remainTotalQuantity", task.int("remainTotalQuantity") - 1)
        val app = detail.getAsJsonObject("adItem").getAsJsonObject("relatedApp")
        val installed = body.get("isInstalled")?.takeIf { !it.isJsonNull }?.asBoolean == true
        val record = JsonObject().apply {
            addProperty("recordId", (taskRecords().maxOfOrNull { it.asJsonObject.int("recordId") } ?: 7000) + 1)
            addProperty("userId", userId)
            addProperty("itemId", detail.int("itemId"))
            addProperty("taskId", task.int("taskId"))
            addProperty("shopId", detail.getAsJsonObject("merchantShop").int("shopId").takeIf { it > 0 } ?: detail.int("shopId"))
            setStatus(if (task.int("taskType") in setOf(1, 4) && app != null && !installed) STARTED else READY)
            addProperty("rewardAmount", task.str("currentReward"))
            add("stepInfo", JsonArray())
            addProperty("remarks", "")
            addProperty("failReason", "")
            addProperty("reason", "")
            addProperty("isInstalled", installed)
            addProperty("createTime", now())
            addProperty("deadline", now() + task.int("remainTimeSeconds"))
            addProperty("submitTime", 0)
            addProperty("auditTime", 0)
            addProperty("claimTime", 0)
        }
        taskRecords().add(record)
        countOnShop(detail, "task_starts")
        actionReply(record)
    }
    // the app reports each local step of a download task in order (an app-store task: the store's two steps first)
    listOf("v1/task/user/download/main" to (setOf(STARTED, STORE_OPENED) to DOWNLOADED),
        "v1/task/user/install/main" to (setOf(DOWNLOADED) to INSTALLED), "v1/task/user/open/main" to (setOf(INSTALLED) to READY),
        "v1/task/user/install-app-store/install" to (setOf(STARTED) to STORE_INSTALLED),
        "v1/task/user/install-app-store/open" to (setOf(STORE_INSTALLED) to STORE_OPENED)).forEach { (path, move) ->
        routes[path] = { body, session ->
            val record = ownRecord(session!!.userId, body.int("taskId"), body.int("recordId"))
            // a step reported again (after a reinstall) keeps the record where it is
            if (record.taskStatus() in move.first) record.setStatus(move.second)
            actionReply(record)
        }
    }
    routes["v1/task/user/submit/main"] = { body, session ->
        val record = ownRecord(session!!.userId, body.int("taskId"), body.int("recordId"))
        if (record.taskStatus() != READY && record.taskStatus() != REJECTED) throw BackendStandIn.ApiError(400, "当前状态不能提交")
        val steps = detailOfTask(record.int("taskId")).taskOf(record.int("taskId")).getAsJsonArray("stepList").map { it.asJsonObject }
        val info = body.getAsJsonArray("stepInfo") ?: JsonArray()
        // only the fields, screenshot, video and file steps (stepType 4, 5, 8, 9) carry data: the app sends the others empty
        steps.filter { it.int("isRequired") == 1 && it.int("stepType") in setOf(4, 5, 8, 9) }.forEach { step ->
            val data = info.map { it.asJsonObject }.firstOrNull { it.int("stepId") == step.int("stepId") }?.get("stepSubmitData")
            if (data == null || data.isJsonNull || data.toString() in setOf("{}", "[]", "\"\"")) {
                throw BackendStandIn.ApiError(400, "请完成「${step.str("stepName")}」后再提交")
            }
        }
        record.add("stepInfo", info.deepCopy())
        record.addProperty("remarks", body.str("remarks"))
        record.addProperty("failReason", "")
        record.addProperty("submitTime", now())
        record.setStatus(WAIT_AUDIT)
        actionReply(record)
    }
    routes["v1/task/user/claim/main"] = { body, session -> actionReply(claim(ownRecord(session!!.userId, body.int("taskId"), body.int("recordId")))) }
    routes["v1/task/user/give-up/main"] = { body, session ->
        val record = ownRecord(session!!.userId, body.int("taskId"), body.int("recordId"))
        if (record.int("mainStatus") != 1 || record.taskStatus() in setOf(WAIT_AUDIT, CLAIMABLE, ARBITRATING)) {
            throw BackendStandIn.ApiError(400, "当前状态不能放弃")
        }
        record.addProperty("reason", body.str("reason"))
        record.setStatus(GAVE_UP)
        detailOfTask(record.int("taskId")).taskOf(record.int("taskId")).let { it.addProperty("remainTotalQuantity", it.int("remainTotalQuantity") + 1) }
        actionReply(record)
    }
    routes["v1/task/user/timeout/main"] = { body, session ->
        val record = ownRecord(session!!.userId, body.int("taskId"), body.int("recordId"))
        if (record.int("mainStatus") != 1) throw BackendStandIn.ApiError(400, "任务已结束")
        record.addProperty("reason", body.str("reason"))
        record.setStatus(TIMED_OUT)
        actionReply(record)
    }
    routes["v1/task/user/confirm/main"] = { body, session ->
        val record = ownRecord(session!!.userId, body.int("taskId"), body.int("recordId"))
        if (record.taskStatus() !in setOf(AUDIT_FAILED, REJECTED)) throw BackendStandIn.ApiError(400, "当前状态不能确认失败")
        record.setStatus(FAILED)
        actionReply(record)
    }
    routes["v1/task/user/apply/main"] = { body, session ->
        val record = ownRecord(session!!.userId, body.int("taskId"))
        if (record.taskStatus() != AUDIT_FAILED) throw BackendStandIn.ApiError(400, "当前状态不能申请仲裁")
        if (body.str("reason").isBlank()) throw BackendStandIn.ApiError(400, "请填写仲裁理由")
        record.addProperty("reason", body.str("reason"))
        record.add("evidence", body.get("evidence")?.takeIf { it.isJsonArray } ?: JsonArray())
        record.setStatus(ARBITRATING)
        actionReply(record)
    }
    routes["v1/task/user/mytask/main"] = { body, session -> myOrders(session!!.userId, body) }
    routes["v1/my-orders/urge"] = { body, session ->
        val record = ownRecord(session!!.userId, body.int("task_id"))
        if (record.taskStatus() != WAIT_AUDIT) throw BackendStandIn.ApiError(400, "当前状态不能催审")
        if (record.get("urgeTime")?.asLong ?: 0L > now() - 3600) throw BackendStandIn.ApiError(400, "已催促过，请稍后再试")
        record.addProperty("urgeTime", now())
        null
    }
    routes["v1/my-orders/claim"] = { body, session -> claim(ownRecord(session!!.userId, body.int("task_id"))); null }
    routes["v1/shop/operation"] = { body, session ->
        val userId = session!!.userId
        val shopId = body.int("shop_id")
        if (shopId <= 0) throw BackendStandIn.ApiError(400, "店铺不存在")
        val mine = follows().firstOrNull { it.asJsonObject.int("user_id") == userId && it.asJsonObject.int("shop_id") == shopId }
        when (body.str("action")) {
            "follow" -> if (mine == null) follows().add(JsonObject().apply {
                addProperty("user_id", userId)
                addProperty("shop_id", shopId)
                addProperty("follow_time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '))
            })
            "unfollow" -> mine?.let { follows().remove(it) }
            "block" -> user(userId).array("blocked_shops").let { if (it.none { id -> id.asInt == shopId }) it.add(shopId) }
            else -> throw BackendStandIn.ApiError(400, "不支持的操作")
        }
        null
    }
}

/** Pays an approved record's reward into the user's balance. */
private fun BackendStandIn.claim(record: JsonObject): JsonObject {
    if (record.taskStatus() != CLAIMABLE) throw BackendStandIn.ApiError(400, "当前状态不能领取奖励")
    val user = user(record.int("userId"))
    val balance = user.get("balance").asBigDecimal + record.str("rewardAmount").toBigDecimal()
    user.addProperty("balance", balance.toDouble())
    record.addProperty("claimTime", now())
    record.setStatus(COMPLETED)
    return record
}

private fun BackendStandIn.myOrders(userId: Int, body: JsonObject): JsonObject {
    // records on items with no detail here (other areas' seeded items) are left out
    val details = seed.getAsJsonArray("task_details").map { it.asJsonObject.int("itemId") }.toSet()
    val mine = taskRecords().map { it.asJsonObject }.filter { it.int("userId") == userId && it.int("itemId") in details }
    val wanted = body.int("taskStatus").takeIf { it in 1..4 }
    val cards = mine.filter { wanted == null || it.taskStatus().orderTab == wanted }
        .sortedByDescending { it.int("recordId") }.groupBy { it.int("itemId") }.map { (itemId, records) -> orderCard(itemId, records) }
    val pageNum = body.int("pageNum").coerceAtLeast(1)
    val size = body.int("pageSize").coerceAtLeast(1)
    return JsonObject().apply {
        add("statusCondition", JsonArray().apply {
            listOf(1 to "待提交", 2 to "审核中", 3 to "已通过", 4 to "未通过").forEach { (tab, name) ->
                add(JsonObject().apply {
                    addProperty("taskStatus", tab)
                    addProperty("statusName", name)
                    addProperty("count", mine.count { it.taskStatus().orderTab == tab })
                })
            }
        })
        add("list", page(cards, pageNum, size))
        addProperty("total", cards.size)
        addProperty("pageSize", size)
        addProperty("pageNum", pageNum)
    }
}

private fun BackendStandIn.orderCard(itemId: Int, records: List<JsonObject>): JsonObject {
    val listed = seed.getAsJsonArray("tasks").map { it.asJsonObject }.firstOrNull { it.getAsJsonObject("adItem").int("itemId") == itemId }
    val detail = taskDetail(itemId)
    fun button(name: String, path: String, enabled: Boolean = true, tip: String = "") = JsonObject().apply {
        addProperty("name", name); addProperty("path", path); addProperty("enabled", enabled); addProperty("disabledTip", tip)
    }
    return JsonObject().apply {
        add("adItem", (listed?.getAsJsonObject("adItem")?.deepCopy() ?: JsonObject()).apply {
            addProperty("itemId", itemId)
            addProperty("merchantShopId", detail.int("shopId"))
            addProperty("itemTitle", listed?.getAsJsonObject("adItem")?.str("itemTitle") ?: detail.getAsJsonObject("adItem").str("projectName"))
            addProperty("totalReward", detail.getAsJsonObject("adItem").str("totalReward"))
            addProperty("earnedReward", records.filter { it.taskStatus() == COMPLETED }.sumOf { it.str("rewardAmount").toBigDecimal() }.toPlainString())
            add("operationButtons", JsonArray())
        })
        add("adItemAppRelationList", JsonArray().apply { listed?.getAsJsonObject("adItemAppRelation")?.let(::add) })
        add("taskList", JsonArray().apply {
            records.forEach { record ->
                val task = detail.taskOf(record.int("taskId"))
                val status = record.taskStatus()
                add(JsonObject().apply {
                    addProperty("recordId", record.int("recordId"))
                    addProperty("taskId", record.int("taskId"))
                    addProperty("taskName", task.str("taskName"))
                    addProperty("taskType", task.int("taskType"))
                    addProperty("taskTypeLabel", task.str("taskTypeLabel"))
                    addProperty("onDays", task.int("onDays"))
                    addProperty("onTimes", task.int("onTimes"))
                    addProperty("remainTotalQuantity", task.int("remainTotalQuantity"))
                    addProperty("taskQuantityType", task.int("taskQuantityType"))
                    addProperty("rewardAmount", record.str("rewardAmount").toFloat())
                    addProperty("rewardUnit", 1)
                    addProperty("rewardUnitName", "元")
                    addProperty("actualRewardAmount", if (status == COMPLETED) record.str("rewardAmount").toFloat() else 0f)
                    addProperty("execMainStatus", status.main)
                    addProperty("execSubStatus", status.sub)
                    addProperty("statusLabel", status.label)
                    add("operationButtons", JsonArray().apply {
                        when (status) {
                            WAIT_AUDIT -> add(button("催审核", "/v1/my-orders/urge"))
                            CLAIMABLE -> add(button("领取奖励", "/v1/my-orders/claim"))
                            in DOING, ARBITRATING, AUDIT_FAILED -> add(button("查看任务", ""))
                            else -> add(button(status.label, "", false, status.tip))
                        }
                    })
                })
            }
        })
    }
}
