// Backend stand-in routes for the Mine tab, account settings, real-name, credit, follows, invite, feedback (see BackendStandIn.kt).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.time.LocalDate
import java.time.ZoneId

// The user's own state lives on the shared `users` objects: avatar, nickname, mobile, inviter_code,
// is_real_name, real_name, id_card_no, id_card_front/back (photo URLs), alipay_account, realname_mobile (step 1
// passed), notify_push_enabled, personal_recommend_enabled. Seed keys of this area: "mine_page" (the function grid and banners), "avatars",
// "credit_records" and "invite_rewards" ({user_id, ...}), "follows" ({user_id, shop_id, follow_time}),
// "report_feedback_options", "report_feedbacks" (what users submitted) and "h5_pages" (path -> title).

private fun JsonObject.num(key: String): Double = get(key)?.takeIf { !it.isJsonNull }?.asString?.toDoubleOrNull() ?: 0.0

/** An address on this stand-in for a path of the seed (the web pages and avatars it serves). */
private fun BackendStandIn.pageUrl(path: String): String = baseUrl + path

private fun money(value: Double): String = "%.2f".format(value)

/** The user's claimed task rewards (seed "task_records", status completed 2/19), all and since midnight. */
private fun BackendStandIn.income(userId: Int): Pair<Double, Double> {
    val claimed = seed.array("task_records").map { it.asJsonObject }
        .filter { it.int("userId") == userId && it.int("mainStatus") == 2 && it.int("subStatus") == 19 }
    val midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
    return claimed.sumOf { it.num("rewardAmount") } to
        claimed.filter { (it.get("claimTime")?.asLong ?: 0) >= midnight }.sumOf { it.num("rewardAmount") }
}

/** The score after the user's latest credit record (seed "credit_records"); 100 before any. */
private fun BackendStandIn.creditScore(userId: Int): Int = seed.array("credit_records").map { it.asJsonObject }
    .filter { it.int("user_id") == userId }.maxByOrNull { it.str("created_at") }?.int("score_after") ?: 100

private fun BackendStandIn.inviterOf(code: String): JsonObject? =
    users.firstOrNull { it.str("usercode").equals(code.trim(), ignoreCase = true) }

/** GET h5/<path>: a plain page titled from seed "h5_pages" for each H5 path the app names. */
internal fun BackendStandIn.servePage(exchange: HttpExchange) {
    val path = exchange.requestURI.path.trimStart('/').removePrefix("h5/")
    val title = seed.getAsJsonObject("h5_pages")?.get(path)?.asString
    val html = if (title == null) "<html><head><title>页面不存在</title></head><body>页面不存在</body></html>"
    else "<html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1></body></html>"
    val bytes = html.toByteArray(Charsets.UTF_8)
    exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
    exchange.sendResponseHeaders(if (title == null) 404 else 200, bytes.size.toLong())
    exchange.responseBody.use { it.write(bytes) }
}

internal fun BackendStandIn.mineRoutes() {
    routes["v1/my-module/index"] = { _, session ->
        val user = user(session)
        val (total, today) = income(user.int("id"))
        val shop = seed.array("shops").map { it.asJsonObject }.firstOrNull { it.int("user_id") == user.int("id") }
        val page = seed.getAsJsonObject("mine_page")
        JsonObject().apply {
            add("user_info", JsonObject().apply {
                addProperty("avatar", user.str("avatar"))
                addProperty("nickname", user.str("nickname"))
                addProperty("usercode", user.str("usercode"))
                addProperty("credit_score", creditScore(user.int("id")))
                addProperty("inviterUsercode", user.str("inviter_code"))
                addProperty("is_real_name", user.int("is_real_name"))
                addProperty("is_has_shop", if (shop != null) 1 else 0)
            })
            add("account_info", JsonObject().apply {
                addProperty("balance", user.num("balance"))
                addProperty("coin_balance", user.num("coin_balance"))
            })
            addProperty("merchantShopStatus", shop?.int("status") ?: 0)
            add("my_assets", JsonObject().apply {
                addProperty("today_income", today)
                addProperty("total_income", total)
                addProperty("withdrawable_amount", user.num("balance"))
            })
            add("my_functions", JsonArray().apply {
                page.getAsJsonArray("my_functions").map { it.asJsonObject.deepCopy() }.forEach { item ->
                    if (item.str("jumpModule").startsWith("h5/")) item.addProperty("jumpModule", pageUrl(item.str("jumpModule")))
                    add(item)
                }
            })
            add("bannerlist", page.getAsJsonArray("bannerlist"))
        }
    }

    // ---- account settings ----
    routes["v1/user/account-setting"] = { _, session ->
        val user = user(session)
        val mobile = user.str("mobile")
        JsonObject().apply {
            addProperty("avatar", user.str("avatar"))
            addProperty("nickname", user.str("nickname"))
            addProperty("user_id", user.int("id").toString())
            addProperty("user_code", user.str("usercode"))
            addProperty("mobile", mobile)
            addProperty("is_bind_mobile", mobile.isNotEmpty())
            addProperty("phone_prefix", mobile.take(3))
            addProperty("phone_suffix", mobile.takeLast(4))
            addProperty("is_real_name", user.int("is_real_name"))
            addProperty("real_name", user.str("real_name"))
            addProperty("id_card_no", user.str("id_card_no"))
            addProperty("is_bind_alipay", user.str("alipay_account").isNotEmpty())
            addProperty("alipay_account", user.str("alipay_account"))
            addProperty("is_bind_wechat", false)
            addProperty("about_url", pageUrl("h5/about"))
            listOf("allow_edit_avatar", "allow_edit_nickname", "allow_edit_real_name", "allow_edit_alipay_auth",
                "allow_edit_wechat_auth", "allow_edit_mobile").forEach { addProperty(it, true) }
            add("realname_auth", realNameStatus(user))
            add("preset_avatars", JsonArray().apply { seed.array("avatars").forEach { add(pageUrl(it.asString)) } })
            addProperty("notify_push_enabled", user.get("notify_push_enabled")?.asInt ?: 1)
            addProperty("personal_recommend_enabled", user.get("personal_recommend_enabled")?.asInt ?: 1)
        }
    }
    routes["v1/user/account/get-avatar-list"] = { _, _ ->
        JsonObject().apply { add("avatarList", JsonArray().apply { seed.array("avatars").forEach { add(pageUrl(it.asString)) } }) }
    }
    routes["v1/user/account/update-account"] = { body, session ->
        val user = user(session)
        when (body.int("type")) {
            1 -> {
                val phone = body.str("new_mobile")
                if (body.str("mobile_middle_4") != user.str("mobile").substring(3, 7))
                    throw BackendStandIn.ApiError(400, "原手机号中间四位不正确")
                if (!Regex("1\\d{10}").matches(phone)) throw BackendStandIn.ApiError(400, "手机号格式不正确")
                if (userByPhone(phone) != null) throw BackendStandIn.ApiError(400, "该手机号已被使用")
                checkSmsCode(phone, 7, body.str("code"))
                user.addProperty("mobile", phone)
            }
            2 -> user.addProperty("avatar", body.str("avatar").ifEmpty { throw BackendStandIn.ApiError(400, "请选择头像") })
            3 -> {
                val nickname = body.str("nickname").trim()
                if (nickname.isEmpty()) throw BackendStandIn.ApiError(400, "昵称不能为空")
                if (nickname.length > 20) throw BackendStandIn.ApiError(400, "昵称过长")
                user.addProperty("nickname", nickname)
            }
            4 -> listOf("notify_push_enabled", "personal_recommend_enabled").filter { body.has(it) && !body.get(it).isJsonNull }
                .forEach { user.addProperty(it, body.int(it)) }
            else -> throw BackendStandIn.ApiError(400, "不支持的修改类型")
        }
        JsonObject().apply {
            addProperty("message", "修改成功")
            addProperty("mobile", user.str("mobile"))
            addProperty("avatar", user.str("avatar"))
            addProperty("nickname", user.str("nickname"))
        }
    }
    // Alipay: the auth string the SDK is started with; a bind arrives only with the code the Alipay app returns.
    routes["v1/auth/alipay-auth-info"] = { _, session -> com.google.gson.JsonPrimitive("apiname=auth&target_id=${session!!.userId}") }
    routes["v1/user/bind-alipay"] = { body, session ->
        if (body.str("auth_code").isEmpty()) throw BackendStandIn.ApiError(400, "支付宝授权失败")
        user(session).addProperty("alipay_account", "alipay:" + body.str("auth_code"))
        null
    }

    // ---- real-name ----
    routes["v1/user/account/realname-auth-status"] = { _, session -> realNameStatus(user(session)) }
    routes["v1/user/account/realname-auth"] = { body, session ->
        val user = user(session)
        if (user.int("is_real_name") == 1) throw BackendStandIn.ApiError(400, "您已完成实名认证")
        when (body.int("step")) {
            1 -> {
                val phone = body.str("mobile")
                if (!Regex("1\\d{10}").matches(phone)) throw BackendStandIn.ApiError(400, "手机号格式不正确")
                checkSmsCode(phone, 6, body.str("code"))
                user.addProperty("realname_mobile", phone)
            }
            2 -> {
                if (user.str("realname_mobile").isEmpty()) throw BackendStandIn.ApiError(400, "请先完成手机号验证")
                verifyIdentity(user, body.str("name"), body.str("id_card"), body.str("id_card_front_url"), body.str("id_card_back_url"))
                user.addProperty("alipay_account", body.str("alipay_account"))
            }
            else -> throw BackendStandIn.ApiError(400, "认证步骤不正确")
        }
        null
    }
    routes["v1/user/realname-verify"] = { body, session ->
        val user = user(session)
        if (user.int("is_real_name") == 1) throw BackendStandIn.ApiError(400, "您已完成实名认证")
        verifyIdentity(user, body.str("real_name"), body.str("id_card_no"), body.str("id_card_front"), body.str("id_card_back"))
        null
    }

    // ---- credit ----
    routes["v1/credit/detail"] = { _, session ->
        val score = creditScore(session!!.userId)
        val (level, desc) = when {
            score >= 90 -> "优秀" to "信誉良好，可正常接单和提现"
            score >= 70 -> "良好" to "信誉较好，请保持"
            score >= 60 -> "一般" to "部分任务受限"
            else -> "较差" to "接单和提现受限"
        }
        JsonObject().apply {
            addProperty("credit_score", score)
            addProperty("credit_level", level)
            addProperty("level_desc", desc)
            addProperty("task_status", if (score >= 60) "正常" else "受限")
            addProperty("withdraw_status", if (score >= 60) "正常" else "受限")
            addProperty("account_status", "正常")
        }
    }
    routes["v1/credit/records"] = { body, session ->
        val mine = seed.array("credit_records").filter { it.asJsonObject.int("user_id") == session!!.userId }
            .sortedByDescending { it.asJsonObject.str("created_at") }
        page(mine, body.int("page").coerceAtLeast(1), body.int("page_size").coerceAtLeast(1))
    }

    // ---- follows (shared with the follow from a task: seed "follows") ----
    routes["v1/userdata/follow/list"] = { body, session ->
        val tasks = seed.array("tasks").map { it.asJsonObject }
        val shops = seed.array("follows").map { it.asJsonObject }.filter { it.int("user_id") == session!!.userId }.mapNotNull { follow ->
            val shop = seed.array("shops").map { it.asJsonObject }.firstOrNull { it.int("id") == follow.int("shop_id") } ?: return@mapNotNull null
            val ads = tasks.filter { it.getAsJsonObject("merchantShopInfo")?.int("shop_id") == shop.int("id") }.map { task ->
                val ad = task.getAsJsonObject("adItem")
                val t = task.getAsJsonObject("adItemTask")
                val reward = ad.num("rewardAmount")
                JsonObject().apply {
                    addProperty("itemId", ad.int("itemId"))
                    addProperty("itemTitle", ad.str("itemTitle"))
                    addProperty("appName", task.getAsJsonObject("adItemAppRelation")?.str("AppName").orEmpty())
                    addProperty("totalReward", reward)
                    add("tasks", JsonArray().apply {
                        add(JsonObject().apply {
                            addProperty("taskId", t.int("taskId"))
                            addProperty("itemId", ad.int("itemId"))
                            addProperty("taskName", t.str("taskName"))
                            addProperty("taskTypeLabel", t.str("taskTypeDesc"))
                            addProperty("remainTotalQuantity", t.int("remain_total_quantity"))
                            addProperty("rewardAmount", reward)
                            addProperty("buttonText", "去完成")
                        })
                    })
                }
            }
            JsonObject().apply {
                addProperty("followId", follow.int("shop_id"))
                addProperty("shopId", shop.int("id"))
                addProperty("shopName", shop.str("shop_name"))
                addProperty("shopAvatar", shop.str("shop_avatar"))
                addProperty("shopCode", "S" + shop.int("id"))
                addProperty("followTime", follow.str("follow_time"))
                addProperty("totalReward", ads.sumOf { it.num("totalReward") })
                add("advertisements", JsonArray().apply { ads.forEach(::add) })
            }
        }
        val sorted = when (body.str("sort")) {
            "most_tasks" -> shops.sortedByDescending { it.getAsJsonArray("advertisements").size() }
            "high_price" -> shops.sortedByDescending { it.num("totalReward") }
            else -> shops.sortedByDescending { it.str("followTime") }
        }
        val pageNum = body.int("page").coerceAtLeast(1)
        val size = body.int("page_size").coerceAtLeast(1)
        JsonObject().apply {
            add("list", page(sorted, pageNum, size))
            add("pagination", JsonObject().apply {
                addProperty("page", pageNum)
                addProperty("page_size", size)
                addProperty("total_count", sorted.size)
                addProperty("total_pages", ((sorted.size + size - 1) / size).coerceAtLeast(1))
            })
        }
    }

    // ---- invite ----
    routes["v1/invite/main"] = { _, session ->
        val user = user(session)
        val invited = users.filter { it.str("inviter_code") == user.str("usercode") }
        val rewards = seed.array("invite_rewards").map { it.asJsonObject }.filter { it.int("user_id") == user.int("id") }
        val paid = rewards.filter { it.int("status") == 1 }.sumOf { it.num("reward_amount") }
        val pending = rewards.filter { it.int("status") != 1 }.sumOf { it.num("reward_amount") }
        val link = pageUrl("h5/invite?code=" + user.str("usercode"))
        seed.getAsJsonObject("invite_page").deepCopy().apply {
            addProperty("invited_count", invited.size)
            addProperty("friend_count", "${invited.size}位")
            addProperty("pending_reward", money(pending))
            addProperty("total_reward", money(paid))
            addProperty("total_invite_reward", money(paid + pending))
            addProperty("reward_amount", "¥" + money(paid))
            addProperty("settled_rate", if (rewards.isEmpty()) "0%" else "${rewards.count { it.int("status") == 1 } * 100 / rewards.size}%")
            addProperty("invite_code", user.str("usercode"))
            addProperty("invite_url", link)
            add("invite_share_copy", JsonObject().apply {
                addProperty("share_link", link)
                addProperty("share_title", "${user.str("nickname")}邀请你一起做任务赚钱")
                addProperty("share_subtitle", "填写邀请码 ${user.str("usercode")}，注册即得奖励")
            })
        }
    }
    routes["v1/invite/share"] = { body, session ->
        val user = user(session)
        JsonObject().apply {
            addProperty("share_title", "${user.str("nickname")}邀请你一起做任务赚钱")
            addProperty("subtitle", "填写邀请码 ${user.str("usercode")}，注册即得奖励")
            addProperty("share_link", pageUrl("h5/invite?code=${user.str("usercode")}&task_id=${body.int("task_id")}"))
        }
    }
    routes["v1/my-invite/rewards"] = { _, session ->
        JsonArray().apply {
            seed.array("invite_rewards").filter { it.asJsonObject.int("user_id") == session!!.userId }.forEach { add(it.deepCopy()) }
        }
    }
    routes["v1/invite/my-list"] = { body, session ->
        val code = user(session).str("usercode")
        val rewards = seed.array("invite_rewards").map { it.asJsonObject }.filter { it.int("user_id") == session!!.userId }
        val invited = users.filter { it.str("inviter_code") == code }.map { friend ->
            JsonObject().apply {
                addProperty("invitee_id", friend.int("id"))
                addProperty("usercode", friend.str("usercode"))
                addProperty("nickname", friend.str("nickname"))
                addProperty("avatar", friend.str("avatar"))
                addProperty("status", if (friend.int("is_real_name") == 1) 2 else 1)
                addProperty("status_text", if (friend.int("is_real_name") == 1) "已实名" else "已注册")
                addProperty("register_time", friend.get("register_time")?.asLong ?: 0)
                addProperty("invite_bind_time", friend.get("invite_bind_time")?.asLong ?: 0)
                addProperty("reward_amount", money(rewards.filter { it.int("invitee_id") == friend.int("id") }.sumOf { it.num("reward_amount") }))
            }
        }
        val pageNum = body.int("pageNum").coerceAtLeast(1)
        val size = body.int("pageSize").coerceAtLeast(1)
        JsonObject().apply {
            add("list", page(invited, pageNum, size))
            addProperty("total", invited.size)
            addProperty("pageNum", pageNum)
            addProperty("pageSize", size)
        }
    }
    routes["v1/invite/bind-pre"] = { body, session ->
        val inviter = bindableInviter(user(session), body.str("invite_code"))
        JsonObject().apply {
            addProperty("usercode", inviter.str("usercode"))
            addProperty("avatar", inviter.str("avatar"))
            addProperty("nickname", inviter.str("nickname"))
            addProperty("invite_code", inviter.str("usercode"))
        }
    }
    routes["v1/invite/bind"] = { body, session ->
        val user = user(session)
        user.addProperty("inviter_code", bindableInviter(user, body.str("invite_code")).str("usercode"))
        user.addProperty("invite_bind_time", System.currentTimeMillis() / 1000)
        JsonObject().apply { addProperty("bound", true) }
    }

    // ---- report / feedback ----
    routes["v1/report-feedback/main"] = { _, _ -> seed.getAsJsonObject("report_feedback_options").deepCopy() }
    routes["v1/report-feedback/submit"] = { body, session ->
        val options = seed.getAsJsonObject("report_feedback_options")
        fun allowed(key: String, value: Int) = options.getAsJsonArray(key).any { it.asJsonObject.int("value") == value }
        val limits = options.getAsJsonObject("limits")
        val content = body.str("content").trim()
        when {
            !allowed("type_list", body.int("type")) -> throw BackendStandIn.ApiError(400, "请选择反馈类型")
            !allowed("target_type_list", body.int("target_type")) -> throw BackendStandIn.ApiError(400, "请选择对象类型")
            !allowed("category_list", body.int("category")) -> throw BackendStandIn.ApiError(400, "请选择问题分类")
            content.isEmpty() -> throw BackendStandIn.ApiError(400, "请填写问题描述")
            content.length > limits.int("content_max_length") -> throw BackendStandIn.ApiError(400, "问题描述过长")
            (body.getAsJsonArray("evidence_urls")?.size() ?: 0) > limits.int("evidence_url_max_count") ->
                throw BackendStandIn.ApiError(400, "证据数量超出上限")
        }
        val feedbacks = seed.array("report_feedbacks")
        val id = feedbacks.size() + 1
        val record = body.deepCopy().apply {
            addProperty("id", id)
            addProperty("biz_no", "RF%06d".format(id))
            addProperty("user_id", session!!.userId)
        }
        feedbacks.add(record)
        JsonObject().apply {
            addProperty("id", id)
            addProperty("biz_no", record.str("biz_no"))
        }
    }
}

private fun BackendStandIn.bindableInviter(user: JsonObject, code: String): JsonObject {
    if (code.isBlank()) throw BackendStandIn.ApiError(400, "请输入邀请码")
    if (user.str("inviter_code").isNotEmpty()) throw BackendStandIn.ApiError(400, "您已绑定过邀请人")
    val inviter = inviterOf(code) ?: throw BackendStandIn.ApiError(400, "邀请码不存在")
    if (inviter.int("id") == user.int("id")) throw BackendStandIn.ApiError(400, "不能绑定自己的邀请码")
    if (inviter.str("inviter_code") == user.str("usercode")) throw BackendStandIn.ApiError(400, "不能绑定自己邀请的好友")
    return inviter
}

private fun realNameStatus(user: JsonObject): JsonElement = JsonObject().apply {
    val mobile = user.str("mobile")
    addProperty("has_mobile", mobile.isNotEmpty())
    addProperty("mobile", mobile)
    addProperty("need_step", if (user.str("realname_mobile").isEmpty()) 1 else 2)
    addProperty("is_real_name", user.int("is_real_name") == 1)
    addProperty("is_bind_alipay", user.str("alipay_account").isNotEmpty())
}

/** Name, an 18-character ID number and both card photos; then the user reads verified. */
private fun verifyIdentity(user: JsonObject, name: String, idNo: String, front: String, back: String) {
    when {
        name.trim().length < 2 -> throw BackendStandIn.ApiError(400, "请输入真实姓名")
        !Regex("\\d{17}[\\dXx]").matches(idNo.trim()) -> throw BackendStandIn.ApiError(400, "身份证号格式不正确")
        front.isBlank() || back.isBlank() -> throw BackendStandIn.ApiError(400, "请上传身份证正反面照片")
    }
    user.addProperty("real_name", name.trim())
    user.addProperty("id_card_no", idNo.trim().uppercase())
    user.addProperty("id_card_front", front)
    user.addProperty("id_card_back", back)
    user.addProperty("is_real_name", 1)
}
