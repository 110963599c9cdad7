// Backend stand-in routes for the shop's task management, audit centre and arbitration (see BackendStandIn.kt).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.Locale

// A shop's items (seed "shop_items": adItem, adItemAppRelationList, taskList in the app's keys) keep their state here.
// The users' task records are the shared "task_records" (TaskRoutes.kt tells their keys and status pairs); seed
// "shop_task_records" adds records on this shop's tasks, by the users of seed "shop_task_users". A record that went
// through arbitration carries "arbitration": 1.

// record (mainStatus, subStatus): submitted, in arbitration, passed (to claim), rejected (to modify)
private val SUBMITTED = 1 to 5
private val IN_ARBITRATION = 1 to 7
private val PASSED = 1 to 11
private val TO_MODIFY = 1 to 16
/** The record's (mainStatus, subStatus) in the exec status codes the shop's screens read. */
private val EXEC_SUB = mapOf(7 to 6, 11 to 7, 19 to 12, 20 to 10)
private const val FEE_RATE = 0.05
private val PROPS = listOf(
    Triple("REFRESH", "刷新卡", 1800L), Triple("TOP", "置顶卡", 3600L), Triple("RECOMMEND", "推荐卡", 7200L))
private val ITEM_STATUS = mapOf(-1 to "草稿", 0 to "待审核", 1 to "上线前测试", 2 to "上线投放", 3 to "暂停", 4 to "下线", 5 to "审核驳回")
private val TASK_STATUS = mapOf(0 to "草稿", 1 to "待上线", 2 to "投放中", 3 to "已结束", 4 to "暂停")

private fun now() = System.currentTimeMillis() / 1000
private fun money(v: Double) = String.format(Locale.CHINA, "¥%.2f", v)
private fun JsonObject.long(key: String): Long = get(key)?.takeIf { !it.isJsonNull }?.asLong ?: 0L
private fun JsonObject.item() = getAsJsonObject("adItem")
private fun JsonObject.tasks() = getAsJsonArray("taskList").map { it.asJsonObject }
private fun JsonObject.running() = int("taskMainStatus") == 2 && int("taskSubStatus") == 0
private fun JsonObject.paused() = int("taskMainStatus") == 4 || (int("taskMainStatus") == 2 && int("taskSubStatus") == 1)

private fun button(name: String, path: String, pathType: Int, tip: String = "", itemId: Int = 0, taskId: Int = 0) =
    JsonObject().apply {
        addProperty("name", name); addProperty("path", path); addProperty("pathType", pathType)
        addProperty("enabled", tip.isEmpty()); addProperty("disabledTip", tip)
        addProperty("itemId", itemId); addProperty("taskId", taskId)
    }

internal fun BackendStandIn.shopTaskRoutes() {
    val records = seed.array("task_records")
    seed.getAsJsonArray("shop_task_records").forEach { records.add(it.deepCopy()) }
    seed.getAsJsonArray("shop_task_users").forEach { users.add(it.asJsonObject.deepCopy()) }
    val items = seed.getAsJsonArray("shop_items")

    fun shopOf(session: BackendStandIn.Session?): JsonObject = seed.getAsJsonArray("shops").map { it.asJsonObject }
        .firstOrNull { it.int("user_id") == session!!.userId && it.int("status") == 2 } ?: throw BackendStandIn.ApiError(400, "店铺不存在")
    fun itemsOf(shop: JsonObject) = items.map { it.asJsonObject }.filter { it.int("shop_id") == shop.int("id") }
    fun itemOf(shop: JsonObject, itemId: Int) = itemsOf(shop).firstOrNull { it.item().int("itemId") == itemId }
        ?: throw BackendStandIn.ApiError(400, "广告不存在")
    fun taskOf(shop: JsonObject, taskId: Int): Pair<JsonObject, JsonObject> = itemsOf(shop).firstNotNullOfOrNull { card ->
        card.tasks().firstOrNull { it.int("taskId") == taskId }?.let { card to it } } ?: throw BackendStandIn.ApiError(400, "任务不存在")
    fun recordsOf(taskId: Int) = records.map { it.asJsonObject }.filter { it.int("taskId") == taskId }
    fun JsonObject.status() = int("mainStatus") to int("subStatus")
    fun pendingCount(taskId: Int) = recordsOf(taskId).count { it.status() == SUBMITTED }
    // a shop's props held are counted on the shop, {prop_code: count} (the prop centre adds those bought)
    fun props(shop: JsonObject): JsonObject = shop.getAsJsonObject("props") ?: JsonObject().also { shop.add("props", it) }
    seed.getAsJsonObject("shop_props").entrySet().forEach { (shopId, held) ->
        seed.getAsJsonArray("shops").map { it.asJsonObject }.firstOrNull { it.str("id") == shopId }?.let { shop ->
            held.asJsonObject.entrySet().forEach { (code, count) -> if (!props(shop).has(code)) props(shop).add(code, count) }
        }
    }
    fun userOf(record: JsonObject) = users.firstOrNull { it.int("id") == record.int("userId") } ?: JsonObject()
    fun charge(shop: JsonObject, amount: Double) {
        if (amount > shop.dbl("balance") + 1e-9) throw BackendStandIn.ApiError(400, "余额不足，请充值后再提交")
        recordWalletChange(shop, 1, 6, -Math.round(amount * 100) / 100.0, "发布任务")
    }
    // the home list and the task detail show the same task's price and remaining quantity
    fun mirrorToHome(task: JsonObject) {
        val price = String.format(Locale.US, "%.2f", task.dbl("rewardAmount"))
        seed.getAsJsonArray("tasks").map { it.asJsonObject }
            .firstOrNull { it.getAsJsonObject("adItemTask").int("taskId") == task.int("taskId") }?.let {
                it.getAsJsonObject("adItem").addProperty("rewardAmount", price)
                it.getAsJsonObject("adItemTask").addProperty("remain_total_quantity", task.int("remainTotalQuantity"))
            }
        seed.getAsJsonArray("task_details")?.flatMap { it.asJsonObject.getAsJsonArray("taskList").map { t -> t.asJsonObject } }
            ?.firstOrNull { it.int("taskId") == task.int("taskId") }?.let {
                it.addProperty("currentReward", price)
                it.addProperty("remainTotalQuantity", task.int("remainTotalQuantity"))
            }
    }

    fun taskView(card: JsonObject, task: JsonObject): JsonObject = task.deepCopy().apply {
        val itemId = card.item().int("itemId")
        val taskId = task.int("taskId")
        addProperty("taskMainStatusName", TASK_STATUS[task.int("taskMainStatus")].orEmpty())
        addProperty("taskSubStatusName", when {
            task.paused() -> "已暂停"; task.running() -> "正常投放"; task.int("taskSubStatus") == 1 -> "审核驳回待修改"; else -> "" })
        addProperty("topPropRemainTime", (task.long("topPropEndTime") - now()).coerceAtLeast(0))
        addProperty("recommendPropRemainTime", (task.long("recommendPropEndTime") - now()).coerceAtLeast(0))
        addProperty("refreshPropRemainTime", (task.long("refreshPropEndTime") - now()).coerceAtLeast(0))
        addProperty("hasRefreshPropStrategy", task.getAsJsonObject("propStrategy")?.getAsJsonObject("REFRESH")?.int("status") ?: 0)
        add("taskStatsRows", JsonArray().apply {
            listOf("限量" to task.int("limitQuantity"), "剩余" to task.int("remainTotalQuantity"), "待审核" to pendingCount(taskId))
                .forEach { (name, count) -> add(JsonObject().apply { addProperty("name", name); addProperty("count", count) }) }
        })
        add("operationButtons", JsonArray().apply {
            when {
                task.running() -> {
                    add(button("加价", "/v1/merchant/task/add-price/pre", 5, "仅暂停状态任务可加价", itemId, taskId))
                    add(button("加量", "/v1/merchant/task/add-count/pre", 6, "", itemId, taskId))
                    add(button("暂停", "/v1/merchant/task/pause/main", 3, "", itemId, taskId))
                }
                task.paused() -> {
                    add(button("上线", "/v1/merchant/task/task/online", 2, "", itemId, taskId))
                    add(button("加价", "/v1/merchant/task/add-price/pre", 5, "", itemId, taskId))
                    add(button("编辑", "/v1/merchant/publish/step2", 4, "", itemId, taskId))
                }
                task.int("taskMainStatus") in setOf(0, 1) -> add(button("编辑", "/v1/merchant/publish/step2", 4, "", itemId, taskId))
            }
            if (pendingCount(taskId) > 0) add(button("审核", "/v1/merchant/task-process-list/main", 10, "", itemId, taskId))
        })
    }

    fun cardView(card: JsonObject): JsonObject = card.deepCopy().apply {
        val ad = getAsJsonObject("adItem")
        val itemId = ad.int("itemId")
        val status = ad.int("itemStatus")
        ad.addProperty("itemStatusName", ITEM_STATUS[status].orEmpty())
        val main = card.tasks().firstOrNull { it.int("taskType") == 1 }
        ad.add("operationButtons", JsonArray().apply {
            when (status) {
                2 -> {
                    add(button("道具", "/v1/merchant/task/prop-strategy/pre", 1,
                        if (main?.running() == true) "" else "仅投放中广告的主任务可使用道具", itemId))
                    add(button("暂停", "/v1/merchant/task/pause/main", 3, "", itemId))
                    add(button("下线", "/v1/merchant/task/item/offline", 8, "", itemId))
                }
                3 -> {
                    add(button("上线", "/v1/merchant/task/item/online", 2, "", itemId))
                    add(button("下线", "/v1/merchant/task/item/offline", 8, "", itemId))
                    add(button("编辑", "/v1/merchant/publish/step2", 9, "", itemId))
                }
                1 -> {
                    add(button("上线", "/v1/merchant/task/item/online", 2, "", itemId))
                    add(button("编辑", "/v1/merchant/publish/step2", 4, "", itemId))
                    add(button("保证金", "/v1/merchant/shop-recharge/create", 7, "", itemId))
                }
                -1, 5 -> add(button("编辑", "/v1/merchant/publish/step2", 4, "", itemId))
            }
        })
        add("taskList", JsonArray().apply { card.tasks().forEach { add(taskView(card, it)) } })
    }

    fun matches(card: JsonObject, search: String) = search.isBlank() ||
        card.item().str("itemTitle").contains(search) || card.item().str("itemId") == search ||
        card.tasks().any { it.str("taskName").contains(search) || it.str("taskId") == search }

    fun pageOf(list: List<JsonElement>, body: JsonObject, into: JsonObject): JsonObject = into.apply {
        val pageNum = body.int("pageNum").coerceAtLeast(1)
        val size = body.int("pageSize").takeIf { it > 0 } ?: 10
        add("list", page(list, pageNum, size))
        addProperty("total", list.size); addProperty("pageNum", pageNum); addProperty("pageSize", size)
    }

    routes["v1/merchant/my-item-center/main"] = { body, session ->
        val search = body.str("search").trim()
        val found = itemsOf(shopOf(session)).filter { matches(it, search) }
        val status = if (body.has("itemStatus")) body.int("itemStatus") else 99
        val conditions = JsonArray().apply {
            (listOf(99) + ITEM_STATUS.keys).forEach { s ->
                add(JsonObject().apply {
                    addProperty("itemStatus", s); addProperty("statusName", ITEM_STATUS[s] ?: "全部")
                    addProperty("count", found.count { s == 99 || it.item().int("itemStatus") == s })
                })
            }
        }
        val shown = found.filter { status == 99 || it.item().int("itemStatus") == status }.map { cardView(it) }
        pageOf(shown, body, JsonObject().apply { add("statusCondition", conditions); addProperty("search", search) })
    }

    fun refundLines(cards: List<Pair<JsonObject, List<JsonObject>>>, withEscrow: Boolean) = JsonArray().apply {
        cards.forEach { (_, tasks) ->
            tasks.forEach { task ->
                val parts = mutableListOf<String>()
                if (withEscrow) parts += String.format(Locale.CHINA, "退回%.2f元托管金", task.int("remainTotalQuantity") * task.dbl("rewardAmount"))
                if (task.long("topPropEndTime") > now()) parts += "置顶1个"
                if (task.long("recommendPropEndTime") > now()) parts += "推荐1个"
                if (parts.isNotEmpty()) add(JsonObject().apply {
                    addProperty("title", "任务${task.int("taskId")} ${task.str("taskName")}·${task.str("taskTypeLabel")}")
                    addProperty("content", parts.joinToString("；"))
                })
            }
        }
    }
    fun preview(card: JsonObject, title: String, description: String, refunds: JsonArray) = JsonObject().apply {
        addProperty("itemId", card.item().int("itemId")); addProperty("itemTitle", card.item().str("itemTitle"))
        add("previewModal", JsonObject().apply { addProperty("title", title); addProperty("description", description) })
        add("taskRefundList", refunds)
    }
    // pausing hands the running top and recommend props back to the shop
    fun pause(shop: JsonObject, task: JsonObject) {
        listOf("TOP" to "topPropEndTime", "RECOMMEND" to "recommendPropEndTime").forEach { (code, key) ->
            if (task.long(key) > now()) props(shop).addProperty(code, props(shop).int(code) + 1)
            task.addProperty(key, 0)
        }
        task.addProperty("taskMainStatus", 4); task.addProperty("taskSubStatus", 0)
    }
    fun resume(task: JsonObject) { task.addProperty("taskMainStatus", 2); task.addProperty("taskSubStatus", 0) }

    routes["v1/merchant/task/pause/preview"] = { body, session ->
        val shop = shopOf(session)
        if (body.int("itemId") > 0) {
            val card = itemOf(shop, body.int("itemId"))
            if (card.item().int("itemStatus") != 2) throw BackendStandIn.ApiError(400, "仅上线投放中的广告可暂停")
            preview(card, "确认暂停广告", "暂停后将按主任务退还以下置顶或推荐道具（若有）。本次不退回托管金。",
                refundLines(listOf(card to card.tasks().filter { it.running() }), false))
        } else {
            val (card, task) = taskOf(shop, body.int("taskId"))
            if (!task.running()) throw BackendStandIn.ApiError(400, "仅投放中的正常任务可暂停")
            preview(card, "确认暂停主任务", "暂停后将退还该主任务下列置顶或推荐道具（若有）。本次不退回托管金。",
                refundLines(listOf(card to listOf(task)), false)).apply { addProperty("itemId", 0) }
        }
    }
    routes["v1/merchant/task/pause/main"] = { body, session ->
        val shop = shopOf(session)
        if (body.int("itemId") > 0) {
            val card = itemOf(shop, body.int("itemId"))
            if (card.item().int("itemStatus") != 2) throw BackendStandIn.ApiError(400, "仅上线投放中的广告可暂停")
            card.item().addProperty("itemStatus", 3)
            card.tasks().filter { it.running() }.forEach { pause(shop, it) }
        } else {
            val (_, task) = taskOf(shop, body.int("taskId"))
            if (!task.running()) throw BackendStandIn.ApiError(400, "仅投放中的正常任务可暂停")
            pause(shop, task)
        }
        null
    }
    routes["v1/merchant/task/item/offline-preview"] = { body, session ->
        val card = itemOf(shopOf(session), body.int("itemId"))
        if (card.item().int("itemStatus") !in setOf(2, 3)) throw BackendStandIn.ApiError(400, "当前状态的广告不可下线")
        preview(card, "确认广告下线", "下线将退回各任务剩余托管金及下列置顶或推荐道具（若有）。",
            refundLines(listOf(card to card.tasks().filter { it.int("taskMainStatus") in setOf(2, 4) }), true))
    }
    routes["v1/merchant/task/item/offline"] = { body, session ->
        val shop = shopOf(session)
        val card = itemOf(shop, body.int("itemId"))
        if (card.item().int("itemStatus") !in setOf(2, 3)) throw BackendStandIn.ApiError(400, "当前状态的广告不可下线")
        card.tasks().filter { it.int("taskMainStatus") in setOf(2, 4) }.forEach { task ->
            pause(shop, task)
            charge(shop, -task.int("remainTotalQuantity") * task.dbl("rewardAmount"))
            task.addProperty("remainTotalQuantity", 0)
            task.addProperty("taskMainStatus", 3)
            mirrorToHome(task)
        }
        card.item().addProperty("itemStatus", 4)
        null
    }
    fun onlineResult(card: JsonObject, task: JsonObject?) = JsonObject().apply {
        addProperty("taskId", task?.int("taskId") ?: 0); addProperty("itemId", card.item().int("itemId"))
        addProperty("mainStatus", 2); addProperty("status", 2)
    }
    routes["v1/merchant/task/item/online"] = { body, session ->
        val card = itemOf(shopOf(session), body.int("itemId"))
        val ad = card.item()
        if (ad.int("itemStatus") !in setOf(1, 3)) throw BackendStandIn.ApiError(400, "仅上线前测试或暂停状态的广告可上线")
        if (body.str("startDate").isEmpty() || body.str("endDate") < body.str("startDate")) throw BackendStandIn.ApiError(400, "投放日期不正确")
        listOf("startDate", "endDate").forEach { ad.addProperty(it, body.str(it)) }
        listOf("startHour", "endHour").forEach { ad.addProperty(it, body.int(it)) }
        ad.addProperty("itemStatus", 2)
        card.tasks().filter { it.paused() || it.int("taskMainStatus") == 1 }.forEach { resume(it) }
        onlineResult(card, card.tasks().firstOrNull { it.int("taskType") == 1 })
    }
    routes["v1/merchant/task/task/online"] = { body, session ->
        val (card, task) = taskOf(shopOf(session), body.int("taskId"))
        if (!task.paused()) throw BackendStandIn.ApiError(400, "仅暂停状态的任务可上线")
        resume(task)
        if (card.item().int("itemStatus") == 3) card.item().addProperty("itemStatus", 2)
        onlineResult(card, task)
    }

    fun cost(amount: Double) = JsonObject().apply {
        val fee = amount * FEE_RATE
        addProperty("managedRewardAmount", amount); addProperty("managedRewardAmountLabel", money(amount))
        addProperty("techFeeRate", FEE_RATE); addProperty("techFeeRatePercent", (FEE_RATE * 100).toInt())
        addProperty("techFeeAmount", fee); addProperty("techFeeAmountLabel", money(fee))
        addProperty("totalAmount", amount + fee); addProperty("totalAmountLabel", money(amount + fee))
    }
    fun balance(shop: JsonObject, total: Double) = JsonObject().apply {
        val balance = shop.dbl("balance")
        addProperty("currentBalance", balance); addProperty("currentBalanceLabel", money(balance))
        addProperty("isBalanceSufficient", total <= balance + 1e-9)
        addProperty("rechargeAmount", (total - balance).coerceAtLeast(0.0))
        addProperty("rechargeAmountLabel", money((total - balance).coerceAtLeast(0.0)))
    }
    fun addPriceAmount(task: JsonObject, newPrice: Double) = (newPrice - task.dbl("rewardAmount")) * task.int("remainTotalQuantity")

    routes["v1/merchant/task/add-price/pre"] = { body, session ->
        val shop = shopOf(session)
        val (_, task) = taskOf(shop, body.int("taskId"))
        val newPrice = body.dbl("newPrice")
        val amount = addPriceAmount(task, newPrice)
        JsonObject().apply {
            addProperty("taskId", task.int("taskId")); addProperty("taskName", task.str("taskName"))
            addProperty("originalPrice", task.dbl("rewardAmount")); addProperty("originalPriceLabel", money(task.dbl("rewardAmount")))
            addProperty("remainingQuantity", task.int("remainTotalQuantity"))
            addProperty("newPrice", newPrice); addProperty("newPriceLabel", money(newPrice))
            add("costDetails", cost(amount.coerceAtLeast(0.0)))
            add("balanceInfo", balance(shop, amount * (1 + FEE_RATE)))
        }
    }
    routes["v1/merchant/task/add-price/submit"] = { body, session ->
        val shop = shopOf(session)
        val (_, task) = taskOf(shop, body.int("taskId"))
        if (!task.paused()) throw BackendStandIn.ApiError(400, "仅暂停状态任务可加价")
        if (body.dbl("newPrice") <= 0) throw BackendStandIn.ApiError(400, "请输入正确的价格")
        charge(shop, addPriceAmount(task, body.dbl("newPrice")) * (1 + FEE_RATE))
        task.addProperty("rewardAmount", body.dbl("newPrice"))
        mirrorToHome(task)
        JsonObject().apply { addProperty("taskId", task.int("taskId")); addProperty("remainingBalance", shop.dbl("balance")) }
    }
    routes["v1/merchant/task/add-count/pre"] = { body, session ->
        val shop = shopOf(session)
        val (_, task) = taskOf(shop, body.int("taskId"))
        val amount = task.dbl("rewardAmount") * body.int("addCount")
        JsonObject().apply {
            addProperty("taskId", task.int("taskId")); addProperty("taskName", task.str("taskName"))
            addProperty("addCount", body.int("addCount"))
            addProperty("taskUnitPrice", task.dbl("rewardAmount")); addProperty("taskUnitPriceLabel", money(task.dbl("rewardAmount")))
            addProperty("taskUnit", "个")
            add("costDetails", cost(amount))
            add("balanceInfo", balance(shop, amount * (1 + FEE_RATE)))
        }
    }
    routes["v1/merchant/task/add-count/submit"] = { body, session ->
        val shop = shopOf(session)
        val (_, task) = taskOf(shop, body.int("taskId"))
        val count = body.int("addCount")
        if (!task.running()) throw BackendStandIn.ApiError(400, "仅投放中任务可加量")
        if (count <= 0) throw BackendStandIn.ApiError(400, "请输入正确的加量数量")
        charge(shop, task.dbl("rewardAmount") * count * (1 + FEE_RATE))
        listOf("taskQuantity", "limitQuantity", "remainTotalQuantity").forEach { task.addProperty(it, task.int(it) + count) }
        mirrorToHome(task)
        JsonObject().apply { addProperty("taskId", task.int("taskId")); addProperty("remainingBalance", shop.dbl("balance")) }
    }

    fun strategyOf(task: JsonObject, code: String): JsonObject {
        val all = task.getAsJsonObject("propStrategy") ?: JsonObject().also { task.add("propStrategy", it) }
        return all.getAsJsonObject(code) ?: JsonObject().apply {
            addProperty("status", 0); addProperty("usageQuantity", 1); addProperty("autoConsumeTime", 8)
            addProperty("usageIntervalMinutes", 5); addProperty("autoConsumeQuantity", 1); addProperty("dailyLimit", 0)
        }.also { all.add(code, it) }
    }
    fun usableTask(shop: JsonObject, body: JsonObject): JsonObject {
        val (card, task) = taskOf(shop, body.int("taskId"))
        if (card.item().int("itemId") != body.int("itemId") || card.item().int("itemStatus") != 2 || !task.running())
            throw BackendStandIn.ApiError(400, "仅投放中广告的主任务可使用道具")
        return task
    }
    routes["v1/merchant/task/prop-strategy/pre"] = { body, session ->
        val shop = shopOf(session)
        val task = usableTask(shop, body)
        JsonObject().apply {
            addProperty("itemId", body.int("itemId")); addProperty("taskId", task.int("taskId")); addProperty("taskName", task.str("taskName"))
            add("availableProps", JsonArray().apply {
                PROPS.forEach { (code, name, seconds) ->
                    val strategy = strategyOf(task, code)
                    add(JsonObject().apply {
                        addProperty("propCode", code); addProperty("propName", name)
                        addProperty("remainingCount", props(shop).int(code))
                        addProperty("defaultPrice", 2.0); addProperty("defaultPriceLabel", money(2.0))
                        addProperty("limitTime", seconds)
                        addProperty("singleEffect", when (code) { "TOP" -> "任务置顶展示"; "RECOMMEND" -> "首页推荐位展示"; else -> "刷新后任务在首页靠前展示" })
                        add("comboEffects", JsonArray())
                        add("strategyData", JsonObject().apply {
                            addProperty("usageQuantity", strategy.int("usageQuantity"))
                            addProperty("autoConsumeEnabled", strategy.int("status") == 1)
                            add("autoConsumeConfig", JsonObject().apply {
                                addProperty("autoConsumeTime", strategy.int("autoConsumeTime"))
                                add("usageIntervalOptions", JsonArray().apply { listOf(1, 5, 10, 30, 60).forEach(::add) })
                                addProperty("selectedUsageInterval", strategy.int("usageIntervalMinutes"))
                                addProperty("autoConsumeQuantity", strategy.int("autoConsumeQuantity"))
                                addProperty("dailyLimit", strategy.int("dailyLimit"))
                            })
                            add("userToolStrategy", JsonObject().apply {
                                addProperty("strategy_id", task.int("taskId")); addProperty("merchant_id", shop.int("id"))
                                addProperty("prop_code", code); addProperty("status", strategy.int("status"))
                            })
                        })
                    })
                }
            })
        }
    }
    routes["v1/merchant/task/prop-strategy/save"] = { body, session ->
        val task = usableTask(shopOf(session), body)
        val code = body.str("propCode")
        if (PROPS.none { it.first == code }) throw BackendStandIn.ApiError(400, "道具不存在")
        if (body.int("usageQuantity") <= 0) throw BackendStandIn.ApiError(400, "请输入正确的使用数量")
        strategyOf(task, code).apply {
            listOf("status", "usageQuantity", "autoConsumeTime", "usageIntervalMinutes", "autoConsumeQuantity", "dailyLimit")
                .forEach { key -> if (body.has(key) && !body.get(key).isJsonNull) addProperty(key, body.int(key)) }
        }
        JsonObject().apply {
            addProperty("itemId", body.int("itemId")); addProperty("taskId", task.int("taskId"))
            addProperty("propCode", code); addProperty("status", body.int("status"))
        }
    }
    routes["v1/merchant/task/prop-strategy/use"] = { body, session ->
        val shop = shopOf(session)
        val task = usableTask(shop, body)
        val (code, _, seconds) = PROPS.firstOrNull { it.first == body.str("propCode") } ?: throw BackendStandIn.ApiError(400, "道具不存在")
        val count = body.int("usageQuantity")
        if (count <= 0) throw BackendStandIn.ApiError(400, "请输入正确的使用数量")
        if (props(shop).int(code) < count) throw BackendStandIn.ApiError(400, "道具数量不足，请先购买")
        props(shop).addProperty(code, props(shop).int(code) - count)
        val key = code.lowercase() + "PropEndTime"
        val end = maxOf(task.long(key), now()) + seconds * count
        task.addProperty(key, end)
        JsonObject().apply {
            addProperty("itemId", body.int("itemId")); addProperty("taskId", task.int("taskId")); addProperty("propCode", code)
            addProperty("remainingCount", props(shop).int(code)); addProperty("effectEndTime", end)
        }
    }

    // ---- audit centre, audit list, arbitration ----

    fun execSub(r: JsonObject) = EXEC_SUB[r.int("subStatus")] ?: r.int("subStatus")
    fun auditStatusOf(r: JsonObject): String = when {
        r.status() == SUBMITTED -> "pending"
        r.status() == IN_ARBITRATION -> "arbitration"
        r.status() == PASSED || r.int("mainStatus") == 2 -> "approved"
        r.status() == TO_MODIFY || r.int("mainStatus") == 3 -> "rejected"
        else -> "wait_submit"
    }
    fun subStatusName(r: JsonObject) = when (r.status()) {
        SUBMITTED -> "待审核"; IN_ARBITRATION -> "申请仲裁中"; TO_MODIFY -> "审核驳回"
        PASSED -> if (r.int("arbitration") == 1) "仲裁成功" else "审核通过"
        else -> if (r.int("arbitration") == 1 && r.int("mainStatus") == 3) "仲裁失败" else "进行中"
    }
    /** A submitted step as the shop reads it: 4 filled fields, 5 uploaded screenshots. */
    fun stepView(step: JsonObject) = JsonObject().apply {
        val data = step.get("stepSubmitData")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val images = data.get("uploadImg")?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
        addProperty("stepId", step.int("stepId"))
        addProperty("stepType", if (images.size() > 0) 5 else 4)
        addProperty("stepTypeName", if (images.size() > 0) "上传截图" else "填写信息")
        add("fields", data.get("fields")?.takeIf { it.isJsonObject } ?: JsonObject())
        add("uploadImg", images)
    }
    fun recordView(shop: JsonObject, r: JsonObject): JsonObject = JsonObject().apply {
        val (_, task) = taskOf(shop, r.int("taskId"))
        val user = userOf(r)
        listOf("recordId", "userId", "taskId", "itemId").forEach { addProperty(it, r.int(it)) }
        addProperty("userCode", user.str("usercode")); addProperty("nickname", user.str("nickname"))
        addProperty("avatar", user.str("avatar"))
        addProperty("execMainStatus", r.int("mainStatus")); addProperty("execMainStatusName", if (r.int("mainStatus") == 1) "进行中" else "已结束")
        addProperty("execSubStatus", execSub(r)); addProperty("execSubStatusName", subStatusName(r))
        addProperty("auditStatus", auditStatusOf(r))
        addProperty("taskName", task.str("taskName")); addProperty("rewardAmount", r.dbl("rewardAmount"))
        addProperty("rewardUnit", task.int("rewardUnit")); addProperty("rewardUnitName", task.str("rewardUnitName"))
        addProperty("execStartTime", r.long("createTime")); addProperty("submitTime", r.long("submitTime"))
        addProperty("duration", (r.long("submitTime") - r.long("createTime")).coerceAtLeast(0))
        if (r.status() == SUBMITTED) addProperty("auditRemainSeconds", (r.long("submitTime") + 86_400 - now()).coerceAtLeast(0))
        add("stepInfo", JsonArray().apply { r.getAsJsonArray("stepInfo")?.forEach { add(stepView(it.asJsonObject)) } })
        addProperty("merchantAuditRemark", r.str("failReason"))
    }
    fun userCodeMatches(r: JsonObject, code: String?) = code.isNullOrBlank() || userOf(r).str("usercode").contains(code.trim())

    routes["v1/merchant/task-process-center/main"] = { body, session ->
        val shop = shopOf(session)
        val search = body.str("search").trim()
        val cards = itemsOf(shop).filter { card -> card.tasks().any { pendingCount(it.int("taskId")) > 0 } && matches(card, search) }
            .map { card ->
                JsonObject().apply {
                    add("adItem", card.item().deepCopy())
                    add("adItemAppRelationList", card.getAsJsonArray("adItemAppRelationList").deepCopy())
                    add("taskList", JsonArray().apply {
                        card.tasks().forEach { task ->
                            add(task.deepCopy().apply {
                                addProperty("pendingAuditCount", pendingCount(task.int("taskId")))
                                addProperty("taskMainStatusName", TASK_STATUS[task.int("taskMainStatus")].orEmpty())
                            })
                        }
                    })
                }
            }
        pageOf(cards, body, JsonObject())
    }
    routes["v1/merchant/task-process-list/main"] = { body, session ->
        val shop = shopOf(session)
        taskOf(shop, body.int("taskId"))
        val status = body.str("auditStatus").ifEmpty { "all" }
        val code = body.str("userCode").ifEmpty { body.str("user_code") }
        val found = recordsOf(body.int("taskId"))
            .filter { (status == "all" || auditStatusOf(it) == status) && userCodeMatches(it, code) }
            .sortedByDescending { it.long("submitTime") }
            .map { recordView(shop, it) }
        pageOf(found, body, JsonObject())
    }

    fun process(shop: JsonObject, recordId: Int, result: Int, reasonType: Int, reason: String): JsonObject {
        val r = records.map { it.asJsonObject }.firstOrNull { it.int("recordId") == recordId }
            ?: throw BackendStandIn.ApiError(400, "记录不存在")
        val (_, task) = taskOf(shop, r.int("taskId"))
        val to = when (result) {
            1 -> {
                if (r.status() != SUBMITTED && r.status() != IN_ARBITRATION) throw BackendStandIn.ApiError(400, "该记录当前状态不可审核")
                if (r.status() == IN_ARBITRATION) r.addProperty("arbitration", 1)
                PASSED
            }
            2 -> {
                if (r.status() != SUBMITTED) throw BackendStandIn.ApiError(400, "该记录当前状态不可审核")
                if (reasonType <= 0 && reason.isBlank()) throw BackendStandIn.ApiError(400, "请选择拒绝原因")
                r.addProperty("reasonType", reasonType)
                r.addProperty("failReason", reason.ifBlank { "审核未通过" })
                r.addProperty("deadline", now() + 86_400) // to modify and resubmit (TaskRoutes.kt)
                TO_MODIFY
            }
            else -> throw BackendStandIn.ApiError(400, "审核结果不正确")
        }
        r.addProperty("mainStatus", to.first); r.addProperty("subStatus", to.second)
        r.addProperty("auditTime", now())
        return JsonObject().apply {
            addProperty("recordId", recordId); addProperty("taskId", r.int("taskId"))
            addProperty("mainStatus", r.int("mainStatus")); addProperty("subStatus", execSub(r))
            addProperty("recordRewardAmount", r.str("rewardAmount"))
            addProperty("recordRewardUnit", task.int("rewardUnit")); addProperty("recordRewardUnitLabel", task.str("rewardUnitName"))
            add("taskOperations", JsonArray()); addProperty("auditResult", result)
        }
    }
    routes["v1/task/merchant/process/main"] = { body, session ->
        if (body.int("taskRecordId") <= 0) throw BackendStandIn.ApiError(400, "记录ID必填")
        process(shopOf(session), body.int("taskRecordId"), body.int("result"), body.int("reasonType"), body.str("reason"))
    }
    routes["v1/task/merchant/batch-process/main"] = { body, session ->
        val shop = shopOf(session)
        val ids = body.getAsJsonArray("taskRecordIds")?.map { it.asInt }.orEmpty()
        if (ids.isEmpty()) throw BackendStandIn.ApiError(400, "请选择审核记录")
        val failed = ids.mapNotNull { id ->
            try { process(shop, id, body.int("result"), body.int("reasonType"), body.str("reason")); null }
            catch (e: BackendStandIn.ApiError) { "记录$id：${e.message}" }
        }
        JsonObject().apply {
            addProperty("totalCount", ids.size); addProperty("processedCount", ids.size - failed.size)
            addProperty("failedCount", failed.size); addProperty("auditResult", body.int("result"))
            add("failedRecords", JsonArray().apply { failed.forEach(::add) })
        }
    }

    routes["v1/merchant/my-item-apply-center/main"] = { body, session ->
        val shop = shopOf(session)
        val taskIds = itemsOf(shop).flatMap { card -> card.tasks().map { it.int("taskId") } }.toSet()
        val code = body.str("userCode").ifEmpty { body.str("user_code") }
        fun inArbitration(r: JsonObject) = r.status() == IN_ARBITRATION
        val found = records.map { it.asJsonObject }.filter {
            it.int("taskId") in taskIds && (inArbitration(it) || it.int("arbitration") == 1) && userCodeMatches(it, code)
        }
        val status = body.str("applyStatus").ifEmpty { "all" }
        val shown = found.filter { status == "all" || (status == "in_arbitration") == inArbitration(it) }.map { r ->
            recordView(shop, r).apply {
                val open = if (inArbitration(r)) "" else "仲裁已结束"
                add("operationButtons", JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("name", "进入聊天室"); addProperty("path", "/v1/chat-room/entry")
                        addProperty("enabled", open.isEmpty()); addProperty("disabledTip", open); addProperty("recordId", r.int("recordId"))
                    })
                    if (inArbitration(r)) add(JsonObject().apply {
                        addProperty("name", "审核通过"); addProperty("path", "/v1/task/merchant/process/main"); addProperty("enabled", true)
                        addProperty("taskRecordId", r.int("recordId")); addProperty("taskId", r.int("taskId")); addProperty("itemId", r.int("itemId"))
                    })
                })
            }
        }
        pageOf(shown, body, JsonObject().apply {
            add("statusCondition", JsonArray().apply {
                listOf(Triple("all", "全部", found.size), Triple("in_arbitration", "仲裁中", found.count(::inArbitration)),
                    Triple("ended", "已结束", found.count { !inArbitration(it) })).forEach { (key, name, count) ->
                    add(JsonObject().apply { addProperty("applyStatus", key); addProperty("statusName", name); addProperty("count", count) })
                }
            })
        })
    }
}
