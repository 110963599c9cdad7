// Backend stand-in routes for opening and certifying a shop, My shop, fans, violations, publishing a task (see BackendStandIn.kt).
// Each shop is an object of the seed's `shops` array (other areas read and change the same objects).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

private val shopStatusLabels = mapOf(0 to "草稿", 1 to "待审核", 2 to "正常", 3 to "暂时封禁", 4 to "永久封禁",
    5 to "待整改", 6 to "审核不通过", 7 to "审核不通过")

internal val BackendStandIn.shops: JsonArray get() = seed.getAsJsonArray("shops")

internal fun BackendStandIn.shopOf(session: BackendStandIn.Session?): JsonObject? =
    shops.map { it.asJsonObject }.firstOrNull { it.int("user_id") == session!!.userId }

/** The signed-in user's shop, for the routes that need one. */
internal fun BackendStandIn.myShop(session: BackendStandIn.Session?): JsonObject =
    shopOf(session)?.takeIf { it.int("status") == 2 } ?: throw BackendStandIn.ApiError(400, "店铺未开通")

private fun JsonObject.money(key: String): String = "%.2f".format(get(key)?.takeIf { !it.isJsonNull }?.asDouble ?: 0.0)

private fun JsonObject.copyOf(vararg keys: String): JsonObject = JsonObject().also { out ->
    keys.forEach { k -> get(k)?.let { out.add(k, it.deepCopy()) } }
}

/** The shop as init-shop and submit answer it (InitShopBean). */
private fun initShopBean(shop: JsonObject): JsonObject = JsonObject().apply {
    val status = shop.int("status")
    addProperty("id", shop.int("id"))
    addProperty("shop_code", shop.str("shop_code"))
    addProperty("process", if (status == 0) "auth" else "result")
    addProperty("step", shop.str("step").ifEmpty { "step1" })
    addProperty("status", status)
    addProperty("status_label", shopStatusLabels[status].orEmpty())
    add("step1_data", JsonObject().apply {
        addProperty("shop_name", shop.str("shop_name"))
        addProperty("shop_avatar", shop.str("shop_avatar"))
        addProperty("shop_desc", shop.str("shop_intro"))
    })
    add("step2_data", shop.copyOf("auth_type", "contact_person", "contact_person_id_card", "contact_mobile",
        "company_name", "business_license", "business_license_img").apply {
        if (get("business_license_img").let { it == null || !it.isJsonObject }) add("business_license_img", JsonObject())
        // a personal shop's ID number was submitted as its businessLicense; step 2 reads it back as the contact's ID
        if (shop.int("auth_type") == 1) addProperty("contact_person_id_card", shop.str("business_license"))
    })
    addProperty("message", shop.str("message"))
    addProperty("next_action", if (status == 0 || status == 6) "submit" else "")
    addProperty("reason", shop.str("reason"))
}

internal fun BackendStandIn.shopRoutes() {
    fanAndViolationRoutes()
    publishRoutes()
    routes["v1/merchant/merchant-shop/init-shop"] = { _, session ->
        val shop = shopOf(session) ?: JsonObject().apply {
            val id = (shops.maxOfOrNull { it.asJsonObject.int("id") } ?: 300) + 1
            addProperty("id", id)
            addProperty("user_id", session!!.userId)
            addProperty("shop_code", "S$id")
            addProperty("status", 0)
            addProperty("shop_name", ""); addProperty("shop_avatar", ""); addProperty("shop_intro", "")
            addProperty("balance", 0.0); addProperty("deposit", 0.0); addProperty("member_level", 0)
            addProperty("credit_score", 100)
            shops.add(this)
        }
        initShopBean(shop)
    }
    // Step 1 saves the shop's name, logo and intro; step 2 (with authType) the subject and sends the shop to review.
    routes["v1/merchant/merchant-shop/submit"] = { body, session ->
        val shop = shopOf(session)?.takeIf { it.str("shop_code") == body.str("shopCode") }
            ?: throw BackendStandIn.ApiError(400, "店铺不存在")
        if (shop.int("status") !in listOf(0, 2, 6)) throw BackendStandIn.ApiError(400, "当前状态不可提交")
        if (body.int("authType") == 0) {
            val name = body.str("shopName").trim()
            if (name.isEmpty()) throw BackendStandIn.ApiError(400, "请输入店铺名称")
            shop.addProperty("shop_name", name)
            shop.addProperty("shop_avatar", body.str("shopAvatar"))
            shop.addProperty("shop_intro", body.str("shopDesc"))
            shop.addProperty("step", "step2")
        } else {
            if (shop.str("shop_name").isEmpty()) throw BackendStandIn.ApiError(400, "请输入店铺名称")
            checkSmsCode(body.str("contactMobile"), 1, body.str("phoneCode"))
            shop.addProperty("auth_type", body.int("authType"))
            shop.addProperty("contact_person", body.str("contactPerson"))
            shop.addProperty("contact_person_id_card", body.str("contactPersonIdCard"))
            shop.addProperty("contact_mobile", body.str("contactMobile"))
            shop.addProperty("company_name", body.str("companyName"))
            shop.addProperty("business_license", body.str("businessLicense"))
            shop.add("business_license_img", body.getAsJsonObject("businessLicenseImg")?.deepCopy() ?: JsonObject())
            // the platform's review decides; until then the shop waits
            shop.addProperty("status", 1)
            shop.addProperty("step", "step3")
            shop.addProperty("reason", "")
            shop.addProperty("message", "资料已提交，平台将在1-3个工作日内完成审核")
        }
        initShopBean(shop)
    }
    routes["v1/merchant/merchant-shop/main"] = { _, session ->
        val shop = myShop(session)
        val records = taskRecords().map { it.asJsonObject }.filter { it.int("shopId") == shop.int("id") }
        val today = java.time.LocalDate.now().toString()
        val outflow = seed.array("shop_wallet_changes").map { it.asJsonObject }
            .filter { it.int("shop_id") == shop.int("id") && it.str("createTime").startsWith(today) }.sumOf { -it.dbl("changeAmount").coerceAtMost(0.0) }
        seed.getAsJsonObject("shop_home").deepCopy().apply {
            // the data centre: the views and starts of the shop's task details (counted on the shop), its approved records,
            // today's wallet outflow and its records in arbitration
            add("data_center", JsonArray().apply {
                listOf(Triple("曝光", "exposure_count", shop.int("detail_views")), Triple("点击", "click_count", shop.int("task_starts")),
                    Triple("有效单", "valid_orders", records.count { it.taskStatus() in setOf(CLAIMABLE, COMPLETED) }),
                    Triple("今日支出", "task_expenditure", Math.round(outflow).toInt()),
                    Triple("仲裁中", "arbitration_count", records.count { it.taskStatus() == ARBITRATING })).forEach { (name, key, value) ->
                    add(JsonObject().apply { addProperty("name", name); addProperty(key, value) })
                }
            })
            add("basic_info", JsonObject().apply {
                addProperty("shop_name", shop.str("shop_name"))
                addProperty("shop_avatar", shop.str("shop_avatar"))
                addProperty("auth_type", shop.int("auth_type"))
                addProperty("auth_type_label", listOf("", "个人", "企业", "个体工商户").getOrElse(shop.int("auth_type")) { "" })
                addProperty("credit_score", shop.int("credit_score"))
                addProperty("deposit", shop.money("deposit"))
                addProperty("balance", shop.money("balance"))
                addProperty("escrow_reward", shop.money("escrow_reward"))
            })
            // the props the shop holds (on the shop, {prop code: count}, which prop purchases and use change)
            add("prop_center", JsonArray().apply {
                val held = shop.getAsJsonObject("props") ?: seed.getAsJsonObject("shop_props")?.getAsJsonObject(shop.str("id")) ?: JsonObject()
                listOf("REFRESH" to "刷新道具", "TOP" to "置顶道具", "RECOMMEND" to "推荐道具").forEach { (code, name) ->
                    add(JsonObject().apply { addProperty("prop_code", code); addProperty("prop_name", name); addProperty("remain_num", held.int(code)) })
                }
            })
        }
    }
    routes["v1/merchant/merchant-shop/detail"] = { _, session ->
        val shop = myShop(session)
        JsonObject().apply {
            addProperty("shop_id", shop.int("id"))
            addProperty("shop_code", shop.str("shop_code"))
            add("basic_info", JsonObject().apply {
                addProperty("shop_logo", shop.str("shop_avatar"))
                addProperty("shop_name", shop.str("shop_name"))
                addProperty("shop_type", listOf("", "个人", "企业", "个体工商户").getOrElse(shop.int("auth_type")) { "" })
                addProperty("shop_desc", shop.str("shop_intro"))
            })
            add("auth_info", JsonObject().apply {
                addProperty("business_license", shop.str("business_license"))
                addProperty("legal_person", shop.str("contact_person"))
                addProperty("credit_code", shop.str("business_license"))
                addProperty("auth_status", 1)
                addProperty("auth_status_label", "已认证")
                addProperty("auth_validity", "长期")
                addProperty("re_auth_button_enabled", true)
            })
            add("contact_info", shop.copyOf("contact_person", "contact_mobile"))
        }
    }
    routes["v1/merchant/merchant-shop/update-basic"] = { body, session ->
        val shop = myShop(session)
        if (body.int("shop_id") != shop.int("id")) throw BackendStandIn.ApiError(400, "店铺不存在")
        body.str("shop_name").takeIf { it.isNotBlank() }?.let { shop.addProperty("shop_name", it.trim()) }
        body.str("shop_logo").takeIf { it.isNotBlank() }?.let { shop.addProperty("shop_avatar", it) }
        body.str("shop_desc").takeIf { it.isNotBlank() }?.let { shop.addProperty("shop_intro", it.trim()) }
        JsonObject().apply {
            addProperty("shop_id", shop.int("id"))
            addProperty("shop_code", shop.str("shop_code"))
            addProperty("audit_status", 2)
            addProperty("audit_status_label", "已生效")
            addProperty("message", "修改成功")
        }
    }
}

private fun BackendStandIn.fanAndViolationRoutes() {
    // A shop's fans are the users following it (seed "follows", which a follow from a task detail adds to); a fan who has
    // taken one of the shop's tasks is an active one.
    routes["v1/merchant/funs/main"] = { body, session ->
        val shop = myShop(session)
        val today = java.time.LocalDate.now().toString()
        val fans = seed.array("follows").map { it.asJsonObject }.filter { it.int("shop_id") == shop.int("id") }.sortedByDescending { it.str("follow_time") }
        fun userOf(fan: JsonObject) = users.firstOrNull { it.int("id") == fan.int("user_id") } ?: JsonObject()
        val takers = taskRecords().map { it.asJsonObject }.filter { it.int("shopId") == shop.int("id") }.map { it.int("userId") }.toSet()
        fun JsonObject.active() = int("user_id") in takers
        fun JsonObject.newToday() = str("follow_time").startsWith(today)
        val keyword = body.str("keyword").trim()
        val matched = fans.filter { f ->
            when (body.str("filter")) {
                "new_today" -> f.newToday()
                "high_activity" -> f.active()
                "low_activity" -> !f.active()
                else -> true
            } && (keyword.isEmpty() || userOf(f).str("nickname").contains(keyword) || userOf(f).str("usercode").contains(keyword))
        }
        val page = body.int("page").coerceAtLeast(1)
        val size = body.int("page_size").coerceAtLeast(1)
        JsonObject().apply {
            add("summary", JsonObject().apply {
                addProperty("total_fans", fans.size)
                addProperty("today_new", fans.count { it.newToday() })
                addProperty("active_rate", if (fans.isEmpty()) 0 else fans.count { it.active() } * 100 / fans.size)
            })
            add("filterCondition", JsonArray().apply {
                listOf("all" to "全部", "new_today" to "新增粉丝", "high_activity" to "高活跃度", "low_activity" to "低活跃度").forEach { (v, l) ->
                    add(JsonObject().apply { addProperty("value", v); addProperty("label", l) })
                }
            })
            add("list", page(matched.map { f ->
                JsonObject().apply {
                    addProperty("followId", f.int("shop_id") * 10000 + f.int("user_id"))
                    addProperty("userId", f.int("user_id").toString())
                    addProperty("usercode", userOf(f).str("usercode"))
                    addProperty("nickname", userOf(f).str("nickname"))
                    addProperty("avatar", userOf(f).str("avatar"))
                    addProperty("followTime", f.str("follow_time").take(10))
                    addProperty("value_label", if (f.active()) "高活跃" else "低活跃")
                }
            }, page, size))
            add("pagination", JsonObject().apply {
                addProperty("page", page); addProperty("page_size", size)
                addProperty("total_count", matched.size); addProperty("total_pages", (matched.size + size - 1) / size)
            })
        }
    }
    // Seed key "shop_violations": one object per violation of a shop, in the keys ViolationBean reads, plus shop_id.
    routes["v1/violation-appeal/list"] = { body, session ->
        val shop = myShop(session)
        val category = body.int("violation_category")
        val status = body.get("appeal_status")?.takeIf { !it.isJsonNull }?.asInt
        val matched = seed.getAsJsonArray("shop_violations").map { it.asJsonObject }.filter {
            it.int("shop_id") == shop.int("id") && (category == 0 || it.int("violation_type") == category) &&
                (status == null || it.int("appeal_status") == status)
        }
        val paging = body.getAsJsonObject("pagination") ?: JsonObject()
        val pageNum = paging.int("pageNum").coerceAtLeast(1)
        val size = paging.int("pageSize").coerceAtLeast(1)
        JsonObject().apply {
            add("list", page(matched, pageNum, size))
            add("pagination", JsonObject().apply {
                addProperty("pageNum", pageNum); addProperty("pageSize", size); addProperty("total", matched.size)
            })
            add("violation_type_options", JsonArray().apply {
                listOf(0 to "全部", 1 to "店铺违规", 2 to "个人行为违规", 3 to "任务违规").forEach { (v, l) ->
                    add(JsonObject().apply { addProperty("value", v); addProperty("label", l) })
                }
            })
        }
    }
    routes["v1/violation-appeal/submit"] = { body, session ->
        val shop = myShop(session)
        val violation = seed.getAsJsonArray("shop_violations").map { it.asJsonObject }
            .firstOrNull { it.int("shop_id") == shop.int("id") && it.int("violation_id") == body.int("violation_id") }
            ?: throw BackendStandIn.ApiError(404, "违规记录不存在")
        if (violation.int("appeal_status") != -1) throw BackendStandIn.ApiError(400, "该违规已申诉")
        if (body.str("appeal_description").isBlank()) throw BackendStandIn.ApiError(400, "请填写申诉理由")
        val appealNo = "AP" + (100000 + violation.int("violation_id"))
        violation.addProperty("appeal_status", 0)
        violation.addProperty("appeal_status_text", "待审核")
        violation.addProperty("appeal_no", appealNo)
        violation.addProperty("appeal_description", body.str("appeal_description"))
        violation.add("evidence", body.getAsJsonArray("evidence") ?: JsonArray())
        violation.addProperty("updated_at", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '))
        violation.addProperty("action_type", "appealed")
        JsonObject().apply { addProperty("appeal_id", violation.int("violation_id")); addProperty("appeal_no", appealNo) }
    }
}

// Publishing: the shop's items are the objects of seed "shop_items" ({shop_id, adItem, adItemAppRelationList, taskList}
// in the keys task management reads); each task there also keeps what the publish steps set (taskDesc, limitTimeType,
// auditCycle, stepList ...). A new item is a draft (itemStatus -1) until submitted, then waits for review (itemStatus 0).
private val stepTypeLabels = listOf("复制口令", "保存二维码", "打开链接", "收集文本", "示例图上传", "图文说明")
private const val TECH_FEE_RATE = 0.05

private fun BackendStandIn.shopItems(): JsonArray =
    seed.array("shop_items")

private fun BackendStandIn.itemsOf(shop: JsonObject) =
    shopItems().map { it.asJsonObject }.filter { it.int("shop_id") == shop.int("id") }

private fun JsonObject.taskList() = getAsJsonArray("taskList").map { it.asJsonObject }

/** A task's steps (the seeded tasks of task management have none yet). */
private fun JsonObject.steps(): JsonArray = array("stepList")

private fun BackendStandIn.publishItem(shop: JsonObject, itemId: Int): JsonObject =
    itemsOf(shop).firstOrNull { it.getAsJsonObject("adItem").int("itemId") == itemId } ?: throw BackendStandIn.ApiError(404, "广告不存在")

private fun BackendStandIn.publishTask(shop: JsonObject, taskId: Int): Pair<JsonObject, JsonObject> =
    itemsOf(shop).firstNotNullOfOrNull { item -> item.taskList().firstOrNull { it.int("taskId") == taskId }?.let { item to it } }
        ?: throw BackendStandIn.ApiError(404, "任务不存在")

/** The next free id among the shop items' [key]s (and the home list's), from [floor]. */
private fun BackendStandIn.nextId(floor: Int, pick: (JsonObject) -> List<Int>): Int =
    (shopItems().flatMap { pick(it.asJsonObject) } + floor).max() + 1

/** The second-level category [id] with its parent, in the keys the publish screens read. */
private fun BackendStandIn.publishCategory(id: Int): Pair<JsonObject, JsonObject>? {
    val rules = seed.getAsJsonObject("publish_category_rules")
    fun withRules(c: JsonObject, level: Int) = c.deepCopy().apply {
        addProperty("code", "cat" + c.int("id")); addProperty("categoryCode", "cat" + c.int("id")); addProperty("level", level)
        (rules.getAsJsonObject(c.str("id")) ?: rules.getAsJsonObject("default")).entrySet().forEach { (k, v) -> add(k, v) }
    }
    return seed.getAsJsonArray("categories").map { it.asJsonObject }.firstNotNullOfOrNull { first ->
        first.getAsJsonArray("children").map { it.asJsonObject }.firstOrNull { it.int("id") == id }?.let { withRules(first, 1) to withRules(it, 2) }
    }
}

private fun yuan(v: Double) = "¥" + "%.2f".format(v)

private fun BackendStandIn.publishRoutes() {
    routes["v1/merchant/task/business-category/main"] = { _, _ ->
        JsonObject().apply {
            add("categoryTree", JsonArray().apply {
                seed.getAsJsonArray("categories").forEach { first ->
                    val children = first.asJsonObject.getAsJsonArray("children").map { publishCategory(it.asJsonObject.int("id"))!! }
                    add(children.first().first.apply { add("children", JsonArray().apply { children.forEach { add(it.second) } }) })
                }
            })
        }
    }
    routes["v1/merchant/task/item/search"] = { body, session ->
        myShop(session)
        val keyword = body.str("itemName").trim()
        JsonObject().apply {
            add("list", JsonArray().apply {
                seed.getAsJsonArray("publish_projects").map { it.asJsonObject }
                    .filter { it.int("secondCategoryId") == body.int("secondCategoryId") && it.str("entityName").contains(keyword) }
                    .forEach(::add)
            })
        }
    }
    routes["v1/merchant/task/item/create"] = { body, session ->
        val shop = myShop(session)
        val (first, second) = publishCategory(body.int("secondCategoryId")) ?: throw BackendStandIn.ApiError(400, "请选择任务分类")
        val name = body.str("itemName").trim().ifEmpty { throw BackendStandIn.ApiError(400, "请输入广告名称") }
        val item = if (body.int("itemId") > 0) publishItem(shop, body.int("itemId")) else JsonObject().apply {
            addProperty("shop_id", shop.int("id"))
            add("adItem", JsonObject().apply {
                addProperty("itemId", nextId(9000) { listOf(it.getAsJsonObject("adItem").int("itemId")) })
                addProperty("merchantShopId", shop.int("id"))
                addProperty("rewardAmount", "0.00"); addProperty("rewardType", 1); addProperty("rewardTypeName", "现金")
                addProperty("itemStatus", -1); addProperty("itemStatusName", "草稿")
                add("operationButtons", JsonArray())
            })
            add("adItemAppRelationList", JsonArray())
            add("taskList", JsonArray())
            shopItems().add(this)
        }
        val ad = item.getAsJsonObject("adItem")
        ad.addProperty("itemTitle", name)
        ad.addProperty("businessCategoryId", second.int("id"))
        ad.addProperty("businessCategoryName", second.str("name"))
        ad.add("businessCategory", JsonObject().apply {
            listOf("firstLevel" to first, "secondLevel" to second).forEach { (key, c) ->
                add(key, c.deepCopy().apply { addProperty("categoryName", c.str("name")); remove("children") })
            }
        })
        ad.add("entitys", JsonArray().apply {
            body.getAsJsonArray("entitys")?.forEach { e ->
                val id = e.asJsonObject.int("entityId")
                seed.getAsJsonArray("publish_projects").map { it.asJsonObject }.firstOrNull { it.int("entityId") == id }?.let {
                    add(JsonObject().apply { addProperty("entityId", id); addProperty("entityName", it.str("entityName")) })
                }
            }
        })
        JsonObject().apply { addProperty("itemId", ad.int("itemId")); addProperty("itemTitle", name) }
    }
    routes["v1/merchant/task/config/main"] = { _, _ -> seed.getAsJsonObject("publish_config").deepCopy() }
    routes["v1/merchant/task/task/save"] = { body, session ->
        val shop = myShop(session)
        val (item, task) = if (body.int("taskId") > 0) publishTask(shop, body.int("taskId")) else {
            val item = publishItem(shop, body.int("itemId"))
            item to JsonObject().apply {
                addProperty("taskId", nextId(9100) { i -> i.taskList().map { it.int("taskId") } })
                val main = item.taskList().isEmpty()
                addProperty("taskType", if (main) 1 else 3); addProperty("taskTypeLabel", if (main) "主任务" else "子任务")
                addProperty("rewardUnit", 1); addProperty("rewardUnitName", "元"); addProperty("rewardArrivalWay", 1)
                addProperty("taskMainStatus", 0); addProperty("taskSubStatus", 0); addProperty("rejectReason", "")
                listOf("topPropEndTime", "recommendPropEndTime", "refreshPropEndTime").forEach { addProperty(it, 0) }
                add("stepList", JsonArray())
                item.getAsJsonArray("taskList").add(this)
            }
        }
        val category = publishCategory(item.getAsJsonObject("adItem").int("businessCategoryId"))!!.second
        val price = body.get("rewardAmount")?.asDouble ?: 0.0
        when {
            body.str("taskName").isBlank() -> throw BackendStandIn.ApiError(400, "请输入任务名称")
            price <= 0 -> throw BackendStandIn.ApiError(400, "请输入任务单价")
            price < category.get("minPrice").asDouble -> throw BackendStandIn.ApiError(400, "单价不能低于${category.get("minPrice").asDouble}元")
            body.int("taskQuantity") < category.int("minQuantity").coerceAtLeast(1) ->
                throw BackendStandIn.ApiError(400, "数量不能少于${category.int("minQuantity")}单")
        }
        listOf("taskName", "taskDesc", "taskTips").forEach { task.addProperty(it, body.str(it)) }
        task.addProperty("rewardAmount", price)
        task.addProperty("taskQuantity", body.int("taskQuantity"))
        task.addProperty("limitQuantity", body.int("taskQuantity"))
        task.addProperty("remainTotalQuantity", body.int("taskQuantity"))
        task.addProperty("taskQuantityType", body.int("taskQuantityType").coerceAtLeast(1))
        listOf("limitTimeType", "auditCycle").forEach { task.addProperty(it, body.int(it)) }
        task.addProperty("deliverySpeed", body.int("deliverySpeed").takeIf { it > 0 } ?: 2)
        task.addProperty("onDays", body.int("onDays").coerceAtLeast(1)); task.addProperty("onTimes", body.int("onTimes").coerceAtLeast(1))
        item.getAsJsonObject("adItem").addProperty("rewardAmount", "%.2f".format(item.taskList().sumOf { it.str("rewardAmount").toDouble() }))
        JsonObject().apply {
            addProperty("taskId", task.int("taskId")); addProperty("itemId", item.getAsJsonObject("adItem").int("itemId"))
            addProperty("limitTimeType", task.int("limitTimeType")); addProperty("auditCycle", task.int("auditCycle"))
        }
    }
    routes["v1/merchant/task/flow/main"] = { body, session ->
        val shop = myShop(session)
        val item = if (body.int("taskId") > 0) publishTask(shop, body.int("taskId")).first else publishItem(shop, body.int("itemId"))
        val ad = item.getAsJsonObject("adItem")
        JsonObject().apply {
            add("adItem", ad.deepCopy().apply { addProperty("status", ad.int("itemStatus")) })
            add("taskList", JsonArray().apply {
                item.taskList().forEachIndexed { i, t ->
                    add(t.deepCopy().apply {
                        addProperty("itemId", ad.int("itemId")); addProperty("taskLayer", i + 1); addProperty("tabName", "任务${i + 1}")
                        addProperty("mainStatus", t.int("taskMainStatus")); addProperty("subStatus", t.int("taskSubStatus"))
                    })
                }
            })
            add("merchantCaps", JsonObject().apply {
                add("tasks", JsonArray().apply {
                    item.taskList().forEachIndexed { i, t ->
                        add(JsonObject().apply {
                            addProperty("taskId", t.int("taskId")); addProperty("taskLayer", i + 1)
                            addProperty("canEditSteps", ad.int("itemStatus") == -1)
                        })
                    }
                })
            })
        }
    }
    routes["v1/merchant/task/step/config/main"] = { _, session ->
        val shop = myShop(session)
        JsonObject().apply {
            addProperty("shopMemberLevel", shop.int("member_level")); addProperty("effectiveShopMemberLevel", shop.int("member_level"))
            add("memberValidEnd", com.google.gson.JsonNull.INSTANCE); addProperty("memberRemainingDays", 0)
            add("stepTypes", JsonArray().apply {
                stepTypeLabels.forEachIndexed { i, label ->
                    add(JsonObject().apply { addProperty("stepType", i + 1); addProperty("label", label); addProperty("description", "") })
                }
            })
        }
    }
    routes["v1/merchant/task/step/save"] = { body, session ->
        val (_, task) = publishTask(myShop(session), body.int("taskId"))
        val info = body.getAsJsonObject("stepInfo") ?: JsonObject()
        val steps = task.steps()
        val step = steps.map { it.asJsonObject }.firstOrNull { info.int("stepId") > 0 && it.int("stepId") == info.int("stepId") }
            ?: JsonObject().apply {
                addProperty("stepId", nextId(9200) { i -> i.taskList().flatMap { t -> t.steps().map { it.asJsonObject.int("stepId") } } })
                addProperty("taskId", task.int("taskId")); addProperty("stepSort", steps.size() + 1); addProperty("isRequired", 1)
                steps.add(this)
            }
        if (info.int("stepType") !in 1..stepTypeLabels.size) throw BackendStandIn.ApiError(400, "步骤类型无效")
        step.addProperty("stepType", info.int("stepType"))
        step.addProperty("stepName", stepTypeLabels[info.int("stepType") - 1])
        step.addProperty("stepDesc", info.str("stepDesc"))
        step.add("stepBasicParams", info.getAsJsonObject("stepBasicParams") ?: JsonObject())
        JsonObject().apply { addProperty("stepId", step.int("stepId")); addProperty("taskId", task.int("taskId")); addProperty("stepSort", step.int("stepSort")) }
    }
    routes["v1/merchant/task/step/delete"] = { body, session ->
        val task = itemsOf(myShop(session)).flatMap { it.taskList() }
            .firstOrNull { t -> t.steps().any { it.asJsonObject.int("stepId") == body.int("stepId") } }
            ?: throw BackendStandIn.ApiError(404, "步骤不存在")
        task.steps().removeAll { it.asJsonObject.int("stepId") == body.int("stepId") }
        task.steps().forEachIndexed { i, s -> s.asJsonObject.addProperty("stepSort", i + 1) }
        JsonObject().apply { addProperty("stepId", body.int("stepId")); addProperty("taskId", task.int("taskId")) }
    }
    routes["v1/merchant/task/step/sortall"] = { body, session ->
        val (_, task) = publishTask(myShop(session), body.int("taskId"))
        val order = body.getAsJsonArray("stepIds").map { it.asInt }
        val sorted = task.steps().map { it.asJsonObject }
            .sortedBy { s -> order.indexOf(s.int("stepId")).let { if (it < 0) Int.MAX_VALUE else it } }
        task.add("stepList", JsonArray().apply { sorted.forEachIndexed { i, s -> s.addProperty("stepSort", i + 1); add(s) } })
        JsonObject().apply { addProperty("taskId", task.int("taskId")); add("stepIds", body.getAsJsonArray("stepIds")) }
    }
    // The cost of publishing a task: its rewards held in escrow plus the platform's technical service fee.
    fun cost(task: JsonObject): Triple<Double, Double, Double> {
        val reward = task.str("rewardAmount").toDouble() * task.int("taskQuantity")
        val fee = Math.round(reward * TECH_FEE_RATE * 100) / 100.0
        return Triple(reward, fee, reward + fee)
    }
    routes["v1/merchant/task/submit/pre"] = { body, session ->
        val shop = myShop(session)
        val (_, task) = publishTask(shop, body.int("taskId"))
        val (reward, fee, total) = cost(task)
        val balance = shop.get("balance").asDouble
        JsonObject().apply {
            addProperty("taskId", task.int("taskId")); addProperty("ispayEscrowReward", 1); addProperty("escrowReward", reward)
            addProperty("auditSubmitNotice", "提交后平台将在24小时内完成审核，技术服务费${(TECH_FEE_RATE * 100).toInt()}%，开通年会员可享优惠")
            add("taskBasicInfo", JsonObject().apply {
                addProperty("taskName", task.str("taskName")); addProperty("taskQuantity", task.int("taskQuantity"))
                addProperty("taskUnitPrice", task.str("rewardAmount").toDouble()); addProperty("taskUnitPriceLabel", yuan(task.str("rewardAmount").toDouble()))
            })
            add("costDetails", JsonObject().apply {
                addProperty("managedRewardAmount", reward); addProperty("managedRewardAmountLabel", yuan(reward))
                addProperty("techFeeRate", TECH_FEE_RATE); addProperty("techFeeRatePercent", (TECH_FEE_RATE * 100).toInt())
                addProperty("techFeeAmount", fee); addProperty("techFeeAmountLabel", yuan(fee))
                addProperty("totalAmount", total); addProperty("totalAmountLabel", yuan(total))
            })
            add("balanceInfo", JsonObject().apply {
                addProperty("currentBalance", balance); addProperty("currentBalanceLabel", yuan(balance))
                addProperty("isBalanceSufficient", balance >= total)
                addProperty("rechargeAmount", (total - balance).coerceAtLeast(0.0))
                addProperty("rechargeAmountLabel", yuan((total - balance).coerceAtLeast(0.0)))
            })
        }
    }
    routes["v1/merchant/task/submit/main"] = { body, session ->
        val shop = myShop(session)
        val (item, task) = publishTask(shop, body.int("taskId"))
        if (task.steps().size() == 0) throw BackendStandIn.ApiError(400, "请至少添加一个步骤")
        if (task.int("taskMainStatus") != 0) throw BackendStandIn.ApiError(400, "任务已提交")
        val total = cost(task).third
        val balance = shop.get("balance").asDouble
        if (balance < total) throw BackendStandIn.ApiError(400, "余额不足，请充值后再提交")
        recordWalletChange(shop, 1, 6, -total, "发布任务")
        shop.addProperty("escrow_reward", Math.round(((shop.get("escrow_reward")?.asDouble ?: 0.0) + cost(task).first) * 100) / 100.0)
        task.addProperty("taskMainStatus", 1); task.addProperty("taskSubStatus", 0)
        item.getAsJsonObject("adItem").apply { addProperty("itemStatus", 0); addProperty("itemStatusName", "待审核") }
        JsonObject().apply {
            addProperty("taskId", task.int("taskId")); addProperty("mainStatus", 1); addProperty("subStatus", 0)
            addProperty("remainingBalance", shop.get("balance").asDouble)
        }
    }
    // The merchant's own item as a user would see it (task detail's keys), drafts included.
    routes["v1/task/task/preview"] = { body, session ->
        val shop = myShop(session)
        val item = publishItem(shop, body.int("itemId"))
        val ad = item.getAsJsonObject("adItem")
        JsonObject().apply {
            add("adItem", JsonObject().apply {
                addProperty("projectName", ad.str("itemTitle")); addProperty("businessCategoryName", ad.str("businessCategoryName"))
                addProperty("totalReward", ad.str("rewardAmount")); addProperty("nowTaskId", item.taskList().firstOrNull()?.int("taskId") ?: 0)
                // the time the main task's own limit gives (publish_config's limitTimeType)
                addProperty("remainTimeSeconds", seed.getAsJsonObject("publish_config").getAsJsonArray("limitTimeType").map { it.asJsonObject }
                    .firstOrNull { it.int("value") == item.taskList().firstOrNull()?.int("limitTimeType") }?.int("seconds") ?: 0)
            })
            add("merchantShop", JsonObject().apply {
                addProperty("shopId", shop.int("id")); addProperty("shopCode", shop.str("shop_code")); addProperty("shopName", shop.str("shop_name"))
                addProperty("shopLogo", shop.str("shop_avatar")); addProperty("isDeposit", if (shop.get("deposit").asDouble > 0) 1 else 0)
                addProperty("shopCreditScore", shop.int("credit_score"))
            })
            add("taskList", JsonArray().apply {
                item.taskList().forEach { t ->
                    add(JsonObject().apply {
                        addProperty("taskId", t.int("taskId")); addProperty("taskName", t.str("taskName")); addProperty("taskType", t.int("taskType"))
                        addProperty("onDays", t.int("onDays")); addProperty("onTimes", t.int("onTimes"))
                        addProperty("currentReward", t.str("rewardAmount")); addProperty("remainTotalQuantity", t.int("taskQuantity"))
                        addProperty("taskQuantityType", t.int("taskQuantityType")); addProperty("taskDesc", t.str("taskDesc"))
                        addProperty("taskTips", t.str("taskTips"))
                        add("taskOperations", JsonArray())
                        add("stepList", t.steps().deepCopy())
                    })
                }
            })
        }
    }
}
