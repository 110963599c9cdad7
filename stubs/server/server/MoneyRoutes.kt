// Backend stand-in routes for withdraw, earnings, shop recharge and wallet, membership and props (see BackendStandIn.kt).
// Balances live on the shared `users` objects and the seeded `shops`; orders, records and changes in seed arrays.
// A pay order stays unpaid until sync-pay reports 1; sync-pay records what it is told and trusts nothing else.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

private val orderSeq = AtomicLong(System.currentTimeMillis() % 1_000_000)
private val timeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

private fun now(): String = LocalDateTime.now().format(timeFormat)
private fun money(value: Double): String = String.format(Locale.US, "%.2f", value)
private fun JsonObject.bool(key: String): Boolean = get(key)?.takeIf { !it.isJsonNull }?.asBoolean ?: false
private fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
    pairs.forEach { (key, value) ->
        when (value) {
            null -> add(key, com.google.gson.JsonNull.INSTANCE)
            is JsonElement -> add(key, value)
            is Number -> addProperty(key, value)
            is Boolean -> addProperty(key, value)
            else -> addProperty(key, value.toString())
        }
    }
}

private fun shopCode(shop: JsonObject): String = shop.str("shop_code").ifEmpty { "S" + shop.int("id") }

/** Newest first (by the record's [timeKey]), paged, with the pagination keys the lists' beans read. */
private fun BackendStandIn.pagedList(items: List<JsonObject>, page: Int, size: Int, timeKey: String = "create_time"): Pair<JsonArray, JsonObject> {
    val p = page.coerceAtLeast(1)
    val s = size.takeIf { it > 0 } ?: 20
    val sorted = items.withIndex().sortedWith(compareByDescending<IndexedValue<JsonObject>> { it.value.str(timeKey) }
        .thenByDescending { it.index }).map { it.value }
    return page(sorted, p, s) to obj("page" to p, "page_size" to s, "total_count" to items.size,
        "total_pages" to (items.size + s - 1) / s)
}

private fun nextNo(prefix: String): String = prefix + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) +
    orderSeq.incrementAndGet()

/** Changes a user's balance and records it in the earnings detail (change types of `balance_options`). */
internal fun BackendStandIn.recordBalanceChange(user: JsonObject, changeType: Int, flowTo: Int, amount: Double, remark: String) {
    val options = seed.getAsJsonObject("balance_options")
    fun label(key: String, value: Int) = options.getAsJsonArray(key).map { it.asJsonObject }.first { it.int("value") == value }.str("label")
    val before = user.dbl("balance")
    user.addProperty("balance", before + amount)
    val time = now()
    seed.array("balance_changes").add(obj("id" to seed.array("balance_changes").size() + 1, "user_id" to user.int("id"),
        "change_type" to changeType, "change_type_name" to label("change_type", changeType),
        "amount_flow_type" to if (amount >= 0) 1 else 2, "flow_to" to flowTo, "flow_to_name" to label("amount_flow_to", flowTo),
        "amount" to money(amount), "balance_before" to money(before), "balance_after" to money(before + amount),
        "remark" to remark, "created_at" to time, "created_date" to time.take(10), "created_time" to time.substring(11, 16)))
}

/** A shop's balances by the wallet's balance type: 1 balance, 2 escrowed rewards, 3 deposit. */
private val shopBalanceFields = mapOf(1 to "balance", 2 to "escrow_reward", 3 to "deposit")

/** Changes one of a shop's balances (see [shopBalanceFields]) and records it in the shop wallet flow. */
internal fun BackendStandIn.recordWalletChange(shop: JsonObject, balanceType: Int, changeType: Int, amount: Double, note: String) {
    val field = shopBalanceFields[balanceType]
    val before = field?.let { shop.dbl(it) } ?: 0.0
    val after = Math.round((before + amount) * 100) / 100.0
    field?.let { shop.addProperty(it, after) }
    val conditions = seed.getAsJsonObject("shop_wallet_conditions")
    fun name(key: String, code: Int) = conditions.getAsJsonArray(key).map { it.asJsonObject }.first { it.int("typeCode") == code }.str("typeName")
    seed.array("shop_wallet_changes").add(obj("id" to seed.array("shop_wallet_changes").size() + 1, "shop_id" to shop.int("id"),
        "balanceType" to balanceType, "balanceTypeName" to name("balanceTypeList", balanceType),
        "changeType" to changeType, "changeTypeName" to name("changeTypeList", changeType), "changeAmount" to amount,
        "balanceBefore" to before, "balanceAfter" to after, "relatedBusiness" to "", "operationNote" to note,
        "shopCode" to shopCode(shop), "createTime" to now(), "ip" to "127.0.0.1"))
}

/** A paged list of the signed-in merchant's shop's records in the seed array [key]. */
private fun BackendStandIn.shopListRoute(path: String, key: String) {
    routes[path] = { body, session ->
        val shop = myShop(session)
        val (list, paging) = pagedList(seed.array(key).map { it.asJsonObject }.filter { it.int("shop_id") == shop.int("id") },
            body.int("page"), body.int("page_size"))
        obj("list" to list, "pagination" to paging)
    }
}

/** Records the pay result the app reports for an unpaid order of [key] (pay_status 1): 1 paid, so [grant]; else failed. */
private fun BackendStandIn.syncPayRoute(path: String, key: String, grant: (JsonObject, JsonObject) -> Unit, paid: String, unpaid: String) {
    routes[path] = { body, session ->
        val shop = myShop(session)
        val order = seed.array(key).map { it.asJsonObject }
            .firstOrNull { it.int("shop_id") == shop.int("id") && it.str("order_no") == body.str("order_no") }
            ?: throw BackendStandIn.ApiError(400, "订单不存在")
        if (order.int("pay_status") != 1) throw BackendStandIn.ApiError(400, "订单已处理")
        if (body.int("sync_result") == 1) {
            grant(shop, order)
            obj("message" to paid)
        } else {
            order.addProperty("pay_status", 3); order.addProperty("pay_status_text", "支付失败")
            obj("message" to unpaid)
        }
    }
}

internal fun BackendStandIn.moneyRoutes() {
    val config = seed.getAsJsonObject("money_config")

    fun accountInfo(user: JsonObject) = obj("userId" to user.str("usercode"), "nickname" to user.str("nickname"),
        "avatar" to user.str("avatar"), "alipayAccount" to user.str("alipay_account"),
        "hasMobile" to user.str("mobile").isNotEmpty(), "isRealName" to (user.int("is_real_name") == 1),
        "isAlipayAuthorized" to user.str("alipay_account").isNotEmpty())

    // null once real name and Alipay are both done; else the step still missing, as the withdraw screens route it
    fun authButton(user: JsonObject): JsonObject? = when {
        user.int("is_real_name") != 1 -> obj("name" to "去实名认证", "path" to "realname", "enabled" to true,
            "disabledTip" to "请先完成实名认证")
        user.str("alipay_account").isEmpty() -> obj("name" to "去绑定支付宝", "path" to "account/alipay", "enabled" to true,
            "disabledTip" to "请先绑定支付宝账号")
        else -> null
    }

    fun fee(amount: Double, rules: JsonObject): Double =
        if (amount <= 0) 0.0 else money(maxOf(amount * rules.dbl("fee_rate"), rules.dbl("fee_min"))).toDouble()

    fun amountDetail(amount: Double, rules: JsonObject) = fee(amount, rules).let {
        obj("withdrawAmount" to money(amount), "feeAmount" to money(it), "actualAmount" to money(maxOf(amount - it, 0.0)))
    }

    fun withdrawnThisMonth(match: (JsonObject) -> Boolean): Double {
        val month = now().take(7)
        return seed.array("withdraw_records").map { it.asJsonObject }
            .filter { match(it) && it.str("apply_time").startsWith(month) && it.int("withdraw_status") != 5 }
            .sumOf { it.dbl("amount") }
    }

    fun withdrawArea(user: JsonObject, balance: Double, withdrawn: Double, amount: Double, rules: JsonObject) = obj(
        "walletBalance" to money(balance), "feeRate" to rules.dbl("fee_rate"),
        "feeRateDesc" to "手续费${money(rules.dbl("fee_rate") * 100).trimEnd('0').trimEnd('.')}%，最低${money(rules.dbl("fee_min"))}元",
        "feeMin" to rules.dbl("fee_min"), "minSingleWithdraw" to rules.str("min_single"), "maxSingleWithdraw" to rules.str("max_single"),
        "monthlyLimit" to rules.str("monthly_limit"), "monthlyWithdrawn" to money(withdrawn),
        "monthlyRemainQuota" to money(maxOf(rules.dbl("monthly_limit") - withdrawn, 0.0)),
        "monthlyRemainQuotaDesc" to "本月剩余额度${money(maxOf(rules.dbl("monthly_limit") - withdrawn, 0.0))}元",
        "withdrawMethod" to obj("method" to 1, "name" to "支付宝", "desc" to "提现至已绑定的支付宝账户"),
        "accountInfo" to accountInfo(user), "authButton" to authButton(user), "amountDetail" to amountDetail(amount, rules),
        "fixedWithdrawAmountList" to rules.getAsJsonArray("fixed_amounts"))

    // the checks the withdraw screens make, made again here
    fun checkWithdraw(user: JsonObject, amount: Double, balance: Double, withdrawn: Double, rules: JsonObject) {
        val min = rules.dbl("min_single")
        when {
            amount <= 0 -> throw BackendStandIn.ApiError(400, "请输入提现金额")
            amount < min -> throw BackendStandIn.ApiError(400, "单笔最少提现${money(min)}元")
            amount > rules.dbl("max_single") -> throw BackendStandIn.ApiError(400, "单笔最多提现${rules.str("max_single")}元")
            amount > balance -> throw BackendStandIn.ApiError(400, "余额不足")
            amount > rules.dbl("monthly_limit") - withdrawn -> throw BackendStandIn.ApiError(400, "超出本月提现额度")
            authButton(user) != null -> throw BackendStandIn.ApiError(400, authButton(user)!!.str("disabledTip"))
        }
    }

    fun addWithdrawRecord(user: JsonObject, shopId: Int?, amount: Double, rules: JsonObject): JsonObject {
        val fee = fee(amount, rules)
        val record = obj("id" to seed.array("withdraw_records").size() + 1, "user_id" to user.int("id"), "shop_id" to shopId,
            "withdraw_no" to nextNo("WD"), "amount" to money(amount), "fee" to money(fee), "actual_amount" to money(amount - fee),
            "withdraw_type" to 1, "withdraw_type_name" to "支付宝", "withdraw_status" to 0, "withdraw_status_desc" to "审核中",
            "account_name" to user.str("alipay_account"), "apply_time" to now())
        seed.array("withdraw_records").add(record)
        return record
    }

    // ---- user withdraw and earnings (J43-J45) ----
    val userRules = config.getAsJsonObject("user_withdraw")
    fun userWithdrawn(user: JsonObject) = withdrawnThisMonth { it.int("user_id") == user.int("id") && it.get("shop_id").isJsonNull }

    routes["v1/user/encash/main"] = { body, session ->
        val user = user(session)
        withdrawArea(user, user.dbl("balance"), userWithdrawn(user), body.dbl("withdrawAmount"), userRules)
    }
    routes["v1/user/encash/submit"] = { body, session ->
        val user = user(session)
        val amount = body.dbl("withdrawAmount")
        checkWithdraw(user, amount, user.dbl("balance"), userWithdrawn(user), userRules)
        val record = addWithdrawRecord(user, null, amount, userRules)
        recordBalanceChange(user, 3, 2, -amount, "提现至支付宝")
        obj("withdrawId" to record.int("id"), "withdrawStatus" to 0, "withdrawStatusDesc" to "审核中",
            "withdrawMethod" to 1, "withdrawMethodName" to "支付宝")
    }
    routes["v1/user/encash/list"] = { body, session ->
        val mine = seed.array("withdraw_records").map { it.asJsonObject }
            .filter { it.int("user_id") == session!!.userId && it.get("shop_id").isJsonNull }
        val (list, paging) = pagedList(mine, body.int("page_num").takeIf { it > 0 } ?: body.int("page"), body.int("page_size"), "apply_time")
        obj("total" to mine.size, "page_num" to paging.int("page"), "page_size" to paging.int("page_size"),
            "total_page" to paging.int("total_pages"), "list" to list)
    }
    routes["v1/user/account/balance-options"] = { _, _ -> seed.getAsJsonObject("balance_options").deepCopy() }
    routes["v1/user/account/balance-list"] = { body, session ->
        fun filter(key: String) = body.get(key)?.takeIf { !it.isJsonNull }?.asInt
        val start = body.str("start_date")
        val end = body.str("end_date")
        val matched = seed.array("balance_changes").map { it.asJsonObject }.filter {
            it.int("user_id") == session!!.userId &&
                (filter("change_type") == null || it.int("change_type") == filter("change_type")) &&
                (filter("amount_flow_type") == null || it.int("amount_flow_type") == filter("amount_flow_type")) &&
                (filter("amount_flow_to") == null || it.int("flow_to") == filter("amount_flow_to")) &&
                (start.isEmpty() || it.str("created_at").take(10) >= start) && (end.isEmpty() || it.str("created_at").take(10) <= end)
        }
        val income = matched.map { it.dbl("amount") }.filter { it > 0 }.sum()
        val expense = 0.0 - matched.map { it.dbl("amount") }.filter { it < 0 }.sum()
        val (list, paging) = pagedList(matched, body.int("page_num"), body.int("page_size"), "created_at")
        obj("summary" to obj("total_income" to money(income), "total_expenditure" to money(expense),
            "total_change" to money(income - expense)), "total" to matched.size, "list" to list, "pagination" to paging,
            "page_num" to paging.int("page"), "page_size" to paging.int("page_size"), "total_page" to paging.int("total_pages"))
    }

    // ---- shop recharge and deposit (J64, J65) ----
    val recharge = seed.getAsJsonObject("recharge_main")
    routes["v1/merchant/shop-recharge/main"] = { _, session ->
        val shop = myShop(session)
        recharge.deepCopy().apply {
            add("shopInfo", obj("merchantId" to shop.int("user_id"), "shopName" to shop.str("shop_name"),
                "shopCode" to shopCode(shop), "balance" to money(shop.dbl("balance")),
                "escrowAmount" to money(shop.dbl("escrow_reward")), "depositAmount" to money(shop.dbl("deposit"))))
        }
    }
    routes["v1/merchant/shop-recharge/create"] = { body, session ->
        val shop = myShop(session)
        val type = recharge.getAsJsonArray("rechargeTypeList").map { it.asJsonObject }
            .firstOrNull { it.int("typeCode") == body.int("rechargeType") } ?: throw BackendStandIn.ApiError(400, "充值类型不存在")
        val amount = if (type.bool("isFixedAmount")) type.dbl("fixedAmount") else body.dbl("rechargeAmount")
        val channel = type.getAsJsonArray("payTypeList").map { it.asJsonObject }.firstOrNull { it.int("payCode") == body.int("payChannel") }
            ?: throw BackendStandIn.ApiError(400, "支付方式不可用")
        if (amount < 10) throw BackendStandIn.ApiError(400, "充值金额不能低于10元")
        val orderNo = nextNo("RC")
        val orderStr = "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=$orderNo&total_amount=${money(amount)}"
        val order = obj("id" to seed.array("recharge_orders").size() + 1, "shop_id" to shop.int("id"),
            "recharge_order_no" to orderNo, "out_trade_no" to orderNo, "recharge_type" to type.int("typeCode"),
            "recharge_type_name" to type.str("typeName"), "recharge_amount" to money(amount),
            "pay_channel" to channel.int("payCode"), "pay_channel_name" to channel.str("payName"), "recharge_status" to 1,
            "recharge_status_text" to "待支付", "pre_order_str" to orderStr, "recharge_note" to body.str("rechargeNote"),
            "create_time" to now(), "pay_time" to null, "expire_time" to LocalDateTime.now().plusMinutes(30).format(timeFormat))
        seed.array("recharge_orders").add(order)
        obj("rechargeOrderNo" to orderNo, "outTradeNo" to orderNo, "rechargeType" to type.int("typeCode"),
            "rechargeAmount" to amount, "payChannel" to channel.int("payCode"), "rechargeStatus" to 1, "rechargeStatusText" to "待支付",
            "expireTime" to order.str("expire_time"), "payParams" to obj("orderStr" to orderStr))
    }
    routes["v1/merchant/shop-recharge/sync-pay"] = { body, session ->
        val shop = myShop(session)
        val order = seed.array("recharge_orders").map { it.asJsonObject }
            .firstOrNull { it.int("shop_id") == shop.int("id") && it.str("recharge_order_no") == body.str("order_no") }
            ?: throw BackendStandIn.ApiError(400, "订单不存在")
        if (order.int("recharge_status") != 1) throw BackendStandIn.ApiError(400, "订单已处理")
        if (body.int("sync_result") == 1) {
            order.addProperty("recharge_status", 2); order.addProperty("recharge_status_text", "已支付")
            order.addProperty("pay_time", now())
            recordWalletChange(shop, order.int("recharge_type"), if (order.int("recharge_type") == 3) 2 else 1,
                order.dbl("recharge_amount"), "充值订单 ${order.str("recharge_order_no")}")
            obj("message" to "充值成功")
        } else {
            order.addProperty("recharge_status", 3); order.addProperty("recharge_status_text", "支付失败")
            obj("message" to "支付未完成")
        }
    }
    shopListRoute("v1/merchant/shop-recharge/list", "recharge_orders")

    // ---- shop wallet flow (J66) ----
    routes["v1/merchant/shop-wallet/list-condition"] = { _, _ -> seed.getAsJsonObject("shop_wallet_conditions").deepCopy() }
    routes["v1/merchant/shop-wallet/list"] = { body, session ->
        val shop = myShop(session)
        fun filter(key: String) = body.get(key)?.takeIf { !it.isJsonNull }?.asInt
        val start = body.str("date_start")
        val end = body.str("date_end")
        val matched = seed.array("shop_wallet_changes").map { it.asJsonObject }.filter {
            val amount = it.dbl("changeAmount")
            it.int("shop_id") == shop.int("id") &&
                (filter("balance_type") == null || it.int("balanceType") == filter("balance_type")) &&
                (filter("change_type") == null || it.int("changeType") == filter("change_type")) &&
                (filter("amount_flow_type") != 1 || amount > 0) && (filter("amount_flow_type") != 2 || amount < 0) &&
                (start.isEmpty() || it.str("createTime").take(10) >= start) && (end.isEmpty() || it.str("createTime").take(10) <= end)
        }
        val field = shopBalanceFields[filter("balance_type") ?: 1]
        val (list, paging) = pagedList(matched, body.int("page"), body.int("page_size"), "createTime")
        obj("summary" to obj("totalIncome" to matched.map { it.dbl("changeAmount") }.filter { it > 0 }.sum(),
            "totalExpenditure" to 0.0 - matched.map { it.dbl("changeAmount") }.filter { it < 0 }.sum(),
            "currentBalance" to (field?.let { shop.dbl(it) } ?: 0.0)), "list" to list, "pagination" to paging)
    }

    // ---- shop withdraw (J67, J44 merchant scene) ----
    val shopRules = config.getAsJsonObject("shop_withdraw")
    fun shopWithdrawn(shop: JsonObject) = withdrawnThisMonth { it.get("shop_id").let { id -> !id.isJsonNull && id.asInt == shop.int("id") } }

    routes["v1/merchant/encash/main"] = { body, session ->
        val shop = myShop(session)
        obj("shopAmountInfo" to obj("shopName" to shop.str("shop_name"), "shopId" to shopCode(shop),
            "shopBalance" to money(shop.dbl("balance")), "escrowFunds" to money(shop.dbl("escrow_reward")),
            "deposit" to money(shop.dbl("deposit"))),
            "withdrawArea" to withdrawArea(user(session), shop.dbl("balance"), shopWithdrawn(shop), body.dbl("withdrawAmount"), shopRules))
    }
    routes["v1/merchant/encash/submit"] = { body, session ->
        val shop = myShop(session)
        val user = user(session)
        val amount = body.dbl("withdrawAmount")
        checkWithdraw(user, amount, shop.dbl("balance"), shopWithdrawn(shop), shopRules)
        val record = addWithdrawRecord(user, shop.int("id"), amount, shopRules)
        recordWalletChange(shop, 1, 3, -amount, "提现至支付宝")
        obj("withdrawId" to record.int("id"), "withdrawNo" to record.str("withdraw_no"), "withdrawStatus" to 0,
            "withdrawStatusDesc" to "审核中")
    }
    routes["v1/merchant/encash/list"] = { body, session ->
        val shop = myShop(session)
        val mine = seed.array("withdraw_records").map { it.asJsonObject }
            .filter { it.get("shop_id").let { id -> !id.isJsonNull && id.asInt == shop.int("id") } }
        val (list, paging) = pagedList(mine, body.int("page_num").takeIf { it > 0 } ?: body.int("page"), body.int("page_size"), "apply_time")
        obj("list" to list, "pagination" to paging)
    }

    // ---- membership (J68, J69) ----
    val memberCenter = seed.getAsJsonObject("member_center")
    fun paidFromBalance(shop: JsonObject, payType: Int, amount: Double, changeType: Int, note: String): Boolean {
        if (payType != 3) return false
        if (shop.dbl("balance") < amount) throw BackendStandIn.ApiError(400, "店铺余额不足，请先充值")
        recordWalletChange(shop, 1, changeType, -amount, note)
        return true
    }
    fun grantMember(shop: JsonObject, order: JsonObject) {
        order.addProperty("pay_status", 2); order.addProperty("pay_status_text", "已支付")
        shop.addProperty("member_level", order.int("level_num"))
        shop.addProperty("member_valid_end", LocalDateTime.now().plusDays(order.int("validity_days").toLong()).format(timeFormat))
    }

    routes["v1/merchant/my-member-center/main"] = { _, session -> myShop(session); memberCenter.deepCopy() }
    routes["v1/merchant/my-member-buy/main"] = { body, session ->
        val shop = myShop(session)
        val level = memberCenter.getAsJsonArray("memberList").map { it.asJsonObject }
            .firstOrNull { it.int("levelNum") == body.int("levelNum") } ?: throw BackendStandIn.ApiError(400, "会员等级不存在")
        val payType = body.int("payType")
        if (memberCenter.getAsJsonArray("payTypeList").none { it.asJsonObject.int("payCode") == payType })
            throw BackendStandIn.ApiError(400, "支付方式不可用")
        val price = level.getAsJsonObject("activity").dbl("activityPrice").takeIf { level.bool("isHasActivity") && it > 0 } ?: level.dbl("price")
        val orderNo = nextNo("MO")
        val orderStr = "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=$orderNo&total_amount=${money(price)}"
        val order = obj("order_id" to seed.array("member_orders").size() + 1, "shop_id" to shop.int("id"),
            "level_name" to level.str("levelName"), "level_num" to level.int("levelNum"), "validity_days" to level.int("validDays"),
            "pay_status" to 1, "pay_status_text" to "待支付", "create_time" to now(), "pay_amount" to money(price),
            "order_no" to orderNo, "out_order_no" to orderNo, "pre_order_str" to if (payType == 1) orderStr else "")
        seed.array("member_orders").add(order)
        if (paidFromBalance(shop, payType, price, 4, "开通${level.str("levelName")}")) grantMember(shop, order)
        obj("orderId" to order.int("order_id"), "orderNo" to orderNo, "preOrderStr" to order.str("pre_order_str"),
            "originalPrice" to level.dbl("price"), "discountRate" to 1.0, "discountAmount" to level.dbl("price") - price,
            "payAmount" to price, "expireTime" to LocalDateTime.now().plusMinutes(30).format(timeFormat),
            "payStatus" to order.int("pay_status"), "payParams" to obj("orderStr" to order.str("pre_order_str")))
    }
    syncPayRoute("v1/merchant/my-member-buy/sync-pay", "member_orders", ::grantMember, "开通成功", "支付未完成，会员未开通")
    shopListRoute("v1/merchant/my-member-buy/list", "member_orders")

    // ---- props (J70, J71): a shop's props are counted in shop.props {prop_code: count} ----
    val propCenter = seed.getAsJsonObject("prop_center")
    fun packageOf(id: Int): Pair<JsonObject, JsonObject>? = propCenter.getAsJsonArray("prop_and_package_list").map { it.asJsonObject }
        .flatMap { item -> item.getAsJsonArray("packages").map { item.getAsJsonObject("prop") to it.asJsonObject } }
        .firstOrNull { it.second.str("package_id") == id.toString() }
    fun grantProp(shop: JsonObject, order: JsonObject) {
        order.addProperty("pay_status", 2); order.addProperty("pay_status_text", "已支付")
        val props = shop.getAsJsonObject("props") ?: JsonObject().also { shop.add("props", it) }
        props.addProperty(order.str("prop_code"), props.int(order.str("prop_code")) + order.int("package_quantity"))
    }

    routes["v1/merchant/prop-center/main"] = { _, session ->
        val props = myShop(session).getAsJsonObject("props") ?: JsonObject()
        propCenter.deepCopy().apply {
            add("prop_center", JsonArray().apply {
                getAsJsonArray("prop_and_package_list").map { it.asJsonObject.getAsJsonObject("prop") }.forEach {
                    add(obj("propCode" to it.str("prop_code"), "propName" to it.str("prop_name"),
                        "remainNum" to props.int(it.str("prop_code")).toString()))
                }
            })
        }
    }
    routes["v1/merchant/prop-center/buy"] = { body, session ->
        val shop = myShop(session)
        val (prop, pkg) = packageOf(body.int("package_id")) ?: throw BackendStandIn.ApiError(400, "套餐不存在")
        val payType = body.int("pay_type")
        if (propCenter.getAsJsonArray("payTypeList").none { it.asJsonObject.int("payCode") == payType })
            throw BackendStandIn.ApiError(400, "支付方式不可用")
        val price = pkg.dbl("payable")
        val orderNo = nextNo("TO")
        val orderStr = "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=$orderNo&total_amount=${money(price)}"
        val order = obj("purchase_id" to seed.array("prop_orders").size() + 1, "shop_id" to shop.int("id"),
            "prop_code" to prop.str("prop_code"), "prop_name" to prop.str("prop_name"),
            "package_quantity" to pkg.int("package_quantity"), "pay_status" to 1, "pay_status_text" to "待支付",
            "create_time" to now(), "payable_amount" to money(price), "order_no" to orderNo)
        seed.array("prop_orders").add(order)
        if (paidFromBalance(shop, payType, price, 5, "购买${prop.str("prop_name")}")) grantProp(shop, order)
        obj("orderId" to order.int("purchase_id"), "orderNo" to orderNo, "outOrderNo" to orderNo,
            "originalPrice" to pkg.dbl("original_price"), "discountRate" to pkg.dbl("final_discount"),
            "discountAmount" to pkg.dbl("original_price") - price, "payAmount" to price,
            "expireTime" to LocalDateTime.now().plusMinutes(30).format(timeFormat), "payStatus" to order.int("pay_status"),
            "payParams" to obj("orderStr" to if (payType == 1) orderStr else ""))
    }
    syncPayRoute("v1/merchant/prop-center/sync-pay", "prop_orders", ::grantProp, "购买成功", "支付未完成")
    shopListRoute("v1/merchant/prop-center/buy-list", "prop_orders")
}
