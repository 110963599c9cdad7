/*
 * Builds fixed shop-side model objects in memory: shop onboarding state, the shop home page, shop
 * management details, the prop store with its priced packages, paged purchase records, and
 * buy-order and pay-sync responses. The eight prop builders all delegate their price tiers to
 * buildPropPackages, and buildPropCenterData gathers them into one store payload. Every money
 * string goes through formatAmount. createBuyOrderResponse is the only member that reads the
 * clock. Every other member builds the same data on each call, except that buildPurchaseRecords
 * and buildPurchaseRecordList vary with the page number.
 */
package app.mock

import cn.obsarix.mvvmframe.bean.shop.DataCenterItem
import cn.obsarix.mvvmframe.bean.shop.FeatureItem
import cn.obsarix.mvvmframe.bean.shop.InitShopBean
import cn.obsarix.mvvmframe.bean.shop.InitShopStep1Data
import cn.obsarix.mvvmframe.bean.shop.InitShopStep2Data
import cn.obsarix.mvvmframe.bean.shop.NoticeItem
import cn.obsarix.mvvmframe.bean.shop.Pagination
import cn.obsarix.mvvmframe.bean.shop.PropCenterBean
import cn.obsarix.mvvmframe.bean.shop.PropCenterBuyOrderResponse
import cn.obsarix.mvvmframe.bean.shop.PropCenterBuyPayParams
import cn.obsarix.mvvmframe.bean.shop.PropCenterItem
import cn.obsarix.mvvmframe.bean.shop.PropCenterSyncPayResponse
import cn.obsarix.mvvmframe.bean.shop.PropDetail
import cn.obsarix.mvvmframe.bean.shop.PropPackage
import cn.obsarix.mvvmframe.bean.shop.PropSummary
import cn.obsarix.mvvmframe.bean.shop.PropWithPackages
import cn.obsarix.mvvmframe.bean.shop.PurchaseRecord
import cn.obsarix.mvvmframe.bean.shop.PurchaseRecordListBean
import cn.obsarix.mvvmframe.bean.shop.ShopAuthInfo
import cn.obsarix.mvvmframe.bean.shop.ShopBasicInfo
import cn.obsarix.mvvmframe.bean.shop.ShopContactInfo
import cn.obsarix.mvvmframe.bean.shop.ShopEditableInfo
import cn.obsarix.mvvmframe.bean.shop.ShopIndexBean
import cn.obsarix.mvvmframe.bean.shop.ShopManagementBean
import cn.obsarix.mvvmframe.bean.shop.ShopRechargePayTypeBean

import java.util.Locale

/**
 * A stateless singleton: no member keeps fields between calls, so each builder returns freshly
 * constructed objects and can be called in any order.
 */
object MockShopData {
    /**
     * Each prop builder passes a basePackageId equal to its propId times 100 (here 5 → 500) and a
     * unitPrice equal to its defaultPrice, so package ids 501..512 stay distinct across props.
     */
    fun buildCityTopProp(): PropWithPackages {
        val item = PropDetail(propId = "5", propCode = "CITY_TOP", propName = "同城置顶道具", singleEffect = "任务在同城频道置顶展示", comboEffect = "与精准推送搭配效果更好", defaultPrice = "2.50")
        val packages = buildPropPackages(basePackageId = 500, unitPrice = 2.5)
        return PropWithPackages(item, packages)
    }

    fun buildFastApproveProp(): PropWithPackages {
        // An empty comboEffect is passed for props that have no combination text, as it is for
        // HOT_BOOST, NIGHT_EXPOSE and CHANNEL_TOP.
        val item = PropDetail(propId = "7", propCode = "FAST_APPROVE", propName = "极速审核道具", singleEffect = "任务优先进入审核队列", comboEffect = "", defaultPrice = "4.00")
        val packages = buildPropPackages(basePackageId = 700, unitPrice = 4.0)
        return PropWithPackages(item, packages)
    }

    fun buildHotBoostProp(): PropWithPackages {
        val item = PropDetail(propId = "4", propCode = "HOT_BOOST", propName = "热度加速道具", singleEffect = "提升任务热度，增加推荐概率", comboEffect = "", defaultPrice = "1.20")
        val packages = buildPropPackages(basePackageId = 400, unitPrice = 1.2)
        return PropWithPackages(item, packages)
    }

    fun buildNightExposeProp(): PropWithPackages {
        val item = PropDetail(propId = "6", propCode = "NIGHT_EXPOSE", propName = "夜间曝光道具", singleEffect = "夜间黄金时段额外曝光", comboEffect = "", defaultPrice = "0.80")
        val packages = buildPropPackages(basePackageId = 600, unitPrice = 0.8)
        return PropWithPackages(item, packages)
    }

    /**
     * Produces twelve packages per prop, one per quantity tier. Each package gets a total, an
     * optional discounted total and a per-unit price, all formatted to two decimals. The three
     * parallel lists below must keep the same length and order, because they are indexed by the
     * same position.
     */
    fun buildPropPackages(basePackageId: Int, unitPrice: Double): List<PropPackage> {
        val quantities = listOf(5, 10, 20, 30, 50, 80, 100, 150, 200, 300, 500, 800)
        val discountRates = listOf(0.95, 0.90, 0.88, 0.85, 0.82, 0.80, 0.78, 0.75, 0.72, 0.70, 0.68, 0.65)
        val discountLabels = listOf("9.5折", "9折", "8.8折", "8.5折", "8.2折", "8折", "7.8折", "7.5折", "7.2折", "7折", "6.8折", "6.5折")
        // The package id is basePackageId + index + 1, so base 100 gives ids 101 through 112 as
        // strings.
        return quantities.mapIndexed { index, quantity ->
            val totalPrice = unitPrice * quantity
            // Only the first nine packages are discounted
            val hasDiscount = index < 9
            // discountRates is read at every index, but for indices 9 to 11 the rate is not
            // applied: those packages keep the full total, an empty discount and label, and
            // isAvailable "0".
            val discountRate = discountRates[index]
            val finalTotal = if (hasDiscount) totalPrice * discountRate else totalPrice
            // Example with unitPrice 0.5 at index 1 (quantity 10, rate 0.90): totalPrice 5.0,
            // finalTotal 4.5, per-unit price 0.45. Formatted, these give originalPrice "5.00",
            // payable "4.50" and unitPrice "0.45".
            val packageUnitPrice = if (hasDiscount) finalTotal / quantity else unitPrice
            // discount and finalDiscount hold the same text from Double.toString, so 0.90 appears
            // as "0.9", not "0.90".
            PropPackage(
                packageId = "${basePackageId + index + 1}",
                packageQuantity = "$quantity",
                originalPrice = formatAmount(totalPrice),
                discount = if (hasDiscount) discountRate.toString() else "",
                finalDiscount = if (hasDiscount) discountRate.toString() else "",
                payable = formatAmount(finalTotal),
                discountLabel = if (hasDiscount) discountLabels[index] else "",
                unitPrice = formatAmount(packageUnitPrice),
                isAvailable = if (hasDiscount) "1" else "0"
            )
        }
    }

    fun buildPrecisePushProp(): PropWithPackages {
        val item = PropDetail(propId = "8", propCode = "PRECISE_PUSH", propName = "精准推送道具", singleEffect = "向高匹配用户精准推送任务", comboEffect = "与同城置顶搭配可提升转化", defaultPrice = "3.50")
        val packages = buildPropPackages(basePackageId = 800, unitPrice = 3.5)
        return PropWithPackages(item, packages)
    }

    fun buildRecommendProp(): PropWithPackages {
        val item = PropDetail(propId = "3", propCode = "RECOMMEND", propName = "推荐道具", singleEffect = "任务进入首页推荐位，获得更多曝光", comboEffect = "配合刷新使用，推荐位排名更靠前", defaultPrice = "3.00")
        val packages = buildPropPackages(basePackageId = 300, unitPrice = 3.0)
        return PropWithPackages(item, packages)
    }

    fun buildRefreshProp(): PropWithPackages {
        val item = PropDetail(propId = "1", propCode = "REFRESH", propName = "刷新道具", singleEffect = "刷新一次任务排名，提升曝光", comboEffect = "配合置顶使用效果更佳", defaultPrice = "0.50")
        val packages = buildPropPackages(basePackageId = 100, unitPrice = 0.5)
        return PropWithPackages(item, packages)
    }

    fun buildChannelTopProp(): PropWithPackages {
        val item = PropDetail(propId = "2", propCode = "CHANNEL_TOP", propName = "置顶道具", singleEffect = "任务置顶24小时，排名第一", comboEffect = "", defaultPrice = "2.00")
        val packages = buildPropPackages(basePackageId = 200, unitPrice = 2.0)
        return PropWithPackages(item, packages)
    }

    /**
     * Returns an unpaid order for the given pay type. payType 2 gets WeChat app-pay fields, 3 gets
     * default pay params, and 1 or any other value gets an Alipay order string. These codes match
     * the payCode values listed in buildPropCenterData.
     */
    fun createBuyOrderResponse(payType: Int, bizId: Int, payAmount: String): PropCenterBuyOrderResponse {
        // This single clock reading feeds orderNo, nonceStr, timeStamp and the seconds of
        // expireTime, so all of them agree for one call.
        val now = System.currentTimeMillis()
        val outTradeNo = "TO${now}"
        // A non-numeric payAmount becomes 0.0 in originalPrice and payAmount. The raw string is
        // still embedded in the WeChat sign.
        val payAmountValue = payAmount.toDoubleOrNull() ?: 0.0
        val payParams = when (payType) {
            2 -> {
                PropCenterBuyPayParams(
                    appId = "YOUR_WECHAT_APP_ID",
                    partnerId = "YOUR_WECHAT_PARTNER_ID",
                    prepayId = "wx251234567890abcdef1234567890",
                    packageValue = "Sign=WXPay",
                    nonceStr = "mockNonce${now % 100000}",
                    timeStamp = (now / 1000).toString(),
                    paySign = "MOCK_WECHAT_PAY_SIGN_${bizId}_${payAmount}",
                    signType = "MD5"
                )
            }

            3 -> {
                PropCenterBuyPayParams()
            }

            else -> {
                // The Alipay orderStr embeds outTradeNo, so it matches the orderNo of the same
                // response.
                PropCenterBuyPayParams(orderStr = "mock_alipay_order_str_$outTradeNo")
            }
        }
        // payStatus is 2 for the balance type and 1 for every other type. The seconds part of
        // expireTime is epoch milliseconds mod 60, so it is always between 00 and 59.
        return PropCenterBuyOrderResponse(
            orderId = bizId.toLong(),
            orderNo = outTradeNo,
            originalPrice = payAmountValue,
            discountRate = 1.0,
            discountAmount = 0.0,
            payAmount = payAmountValue,
            expireTime = String.format(Locale.US, "2026-06-01 15:00:%02d", now % 60),
            payStatus = if (payType == 3) 2 else 1,
            payParams = payParams
        )
    }

    /**
     * Describes a shop whose onboarding is finished (status 2, step "dashboard"), with both
     * onboarding steps filled in. buildPendingInitShopData is the in-review counterpart.
     */
    fun buildInitShopData(): InitShopBean {
        val step1 = InitShopStep1Data(
            shopName = "示例旗舰店",
            shopAvatar = "https://picsum.photos/100/100?random=shop",
            shopDesc = "专业的任务推广平台"
        )
        val step2 = InitShopStep2Data(
            authType = 1,
            contactPerson = "李四",
            contactMobile = "13800138000",
            companyName = "张三",
            businessLicense = "91110108MA01XXXXX"
        )
        return InitShopBean(
            shopCode = "sfs4545445",
            process = "main",
            step = "dashboard",
            status = 2,
            statusLabel = "",
            step1Data = step1,
            step2Data = step2,
            message = "",
            nextAction = "",
            reason = ""
        )
    }

    /**
     * Assembles the prop store. The eight summaries and the eight products use the same propCodes
     * in the same order. Each product carries the twelve packages from buildPropPackages.
     */
    fun buildPropCenterData(): PropCenterBean {
        val propStats = listOf(
            PropSummary(propCode = "REFRESH", propName = "首页刷新道具", remainNum = "12"),
            PropSummary(propCode = "CHANNEL_TOP", propName = "频道置顶道具", remainNum = "5"),
            PropSummary(propCode = "RECOMMEND", propName = "首页推荐位道具", remainNum = "8"),
            PropSummary(propCode = "HOT_BOOST", propName = "热度加速道具", remainNum = "16"),
            PropSummary(propCode = "CITY_TOP", propName = "同城置顶道具", remainNum = "3"),
            PropSummary(propCode = "NIGHT_EXPOSE", propName = "夜间曝光道具", remainNum = "21"),
            PropSummary(propCode = "FAST_APPROVE", propName = "极速审核道具", remainNum = "7"),
            PropSummary(propCode = "PRECISE_PUSH", propName = "精准推送道具", remainNum = "10")
        )
        val products = listOf(
            buildRefreshProp(),
            buildChannelTopProp(),
            buildRecommendProp(),
            buildHotBoostProp(),
            buildCityTopProp(),
            buildNightExposeProp(),
            buildFastApproveProp(),
            buildPrecisePushProp()
        )
        // Exactly one pay type is marked default (code 1), and all three are available.
        val payTypes = listOf(
            ShopRechargePayTypeBean(payCode = 1, payName = "支付宝", payDesc = "使用支付宝支付", isDefault = true, isAvailable = true),
            ShopRechargePayTypeBean(payCode = 2, payName = "微信支付", payDesc = "使用微信支付", isDefault = false, isAvailable = true),
            ShopRechargePayTypeBean(payCode = 3, payName = "店铺余额", payDesc = "使用店铺余额支付（需余额充足）", isDefault = false, isAvailable = true)
        )
        return PropCenterBean(
            propCenter = propStats,
            propAndPackageList = products,
            payTypeList = payTypes,
            rule = "道具一旦购买，不支持退换，请慎重按需购买！"
        )
    }

    /**
     * Only status 1 yields the in-progress message. Every other value, including 0 or unknown
     * codes, yields the failure message.
     */
    fun buildSyncPayResponse(status: Int): PropCenterSyncPayResponse {
        val info = if (status == 1) "已更新为支付中" else "已更新为支付失败"
        return PropCenterSyncPayResponse(message = info)
    }

    /**
     * Returns 20 records for pages 1 and 2 and an empty list for any other page, so ids run from 1
     * to 40 overall. Every field is derived from the id by modular arithmetic, so the same page
     * always gives the same records.
     */
    fun buildPurchaseRecords(page: Int): List<PurchaseRecord> {
        if (page !in 1..2) return emptyList()
        // Page 2 starts at offset 20, so its first record has id 21.
        val basePage = (page - 1) * 20
        return List(20) { index ->
            val id = index + 1 + basePage
            // The prop name cycles with id mod 4. For example, id 1 gives the second name, and id
            // 4 gives the first.
            val typeName = when (id % 4) {
                0 -> "刷新道具"
                1 -> "置顶道具"
                2 -> "推荐道具"
                else -> "精准推送道具"
            }
            // The quantity comes from an eight-entry table indexed by id mod 8, which keeps the
            // index between 0 and 7.
            val quantity = listOf(5, 10, 20, 30, 50, 80, 100, 150)[id % 8]
            // These per-unit rates apply only to the records and are separate from the package
            // unit prices. For id 1: quantity 10 × 1.6 gives payableAmount "16.00".
            val baseAmount = when (typeName) {
                "刷新道具" -> quantity * 0.45
                "置顶道具" -> quantity * 1.6
                "推荐道具" -> quantity * 2.4
                else -> quantity * 2.8
            }
            // Status cycles with id mod 3: 0 gives 1, 1 gives 2, and 2 gives 3. So id 1 is status
            // 2, and ids 3, 6, 9 and so on are status 1.
            val status = when (id % 3) {
                0 -> 1
                1 -> 2
                else -> 3
            }
            val statusText = when (status) {
                1 -> "待支付"
                2 -> "已支付"
                else -> "已取消"
            }
            // In createTime, the day is id mod 28 + 1 (1..28), the hour is id mod 10 + 9 (9..18),
            // and the minute is id×7 mod 60. orderNo reuses that day and pads the id to three
            // digits.
            PurchaseRecord(
                purchaseId = id,
                propName = typeName,
                packageQuantity = quantity,
                payStatus = status,
                payStatusText = statusText,
                createTime = String.format(Locale.US, "2026-02-%02d %02d:%02d:00", id % 28 + 1, id % 10 + 9, (id * 7) % 60),
                payableAmount = formatAmount(baseAmount),
                orderNo = String.format(Locale.US, "ORD202602%02d%03d", id % 28 + 1, id)
            )
        }
    }

    /**
     * The pagination block is the same for every page: 20 per page, 40 in total, 2 pages. Only
     * page echoes the argument, even when the list is empty.
     */
    fun buildPurchaseRecordList(page: Int): PurchaseRecordListBean {
        return PurchaseRecordListBean(
            list = buildPurchaseRecords(page),
            pagination = Pagination(page = page, pageSize = 20, totalCount = 40, totalPages = 2)
        )
    }

    /**
     * Builds the shop home screen from five parts: basic info, data-center tiles, the first three
     * prop counts, twelve feature entries and two notices.
     */
    fun buildShopIndexData(): ShopIndexBean {
        val shopBasic = ShopBasicInfo(
            shopName = "示例旗舰店",
            shopAvatar = "https://picsum.photos/100/100?random=shop",
            authType = 1,
            authTypeLabel = "个人认证",
            creditScore = 98,
            deposit = "5000.00",
            balance = "12680.50",
            escrowReward = "3200.00"
        )
        // Each tile sets a different numeric field, so a reader must pick the field that matches
        // the tile rather than one shared value.
        val dataCenter = listOf(
            DataCenterItem(name = "今日支出", taskExpenditure = 1580),
            DataCenterItem(name = "有效单", validOrders = 126),
            DataCenterItem(name = "曝光", exposureCount = 8520),
            DataCenterItem(name = "点击", clickCount = 1230),
            DataCenterItem(name = "仲裁中", arbitrationCount = 3)
        )
        // remainNum is an Int here, while PropSummary in buildPropCenterData uses the same counts
        // as strings.
        val propCenter = listOf(
            PropCenterItem(propCode = "REFRESH", propName = "首页刷新道具", remainNum = 12),
            PropCenterItem(propCode = "CHANNEL_TOP", propName = "频道置顶道具", remainNum = 5),
            PropCenterItem(propCode = "RECOMMEND", propName = "首页推荐位道具", remainNum = 8)
        )
        // Every entry uses jumpType 1 and sends the user to a screen through its jumpModule key.
        val featureList = listOf(
            FeatureItem(title = "任务管理", icon = "https://picsum.photos/48/48?random=1", jumpModule = "android-shop-main-task-management", jumpType = 1),
            FeatureItem(title = "审核中心", icon = "https://picsum.photos/48/48?random=2", jumpModule = "android-shop-main-audit-center", jumpType = 1),
            FeatureItem(title = "仲裁管理", icon = "https://picsum.photos/48/48?random=3", jumpModule = "android-shop-main-arbitration-management", jumpType = 1),
            FeatureItem(title = "发布任务", icon = "https://picsum.photos/48/48?random=4", jumpModule = "android-shop-main-publish-task", jumpType = 1),
            FeatureItem(title = "店铺管理", icon = "https://picsum.photos/48/48?random=5", jumpModule = "android-shop-main-shop-management", jumpType = 1),
            FeatureItem(title = "店铺充值（保证金）", icon = "https://picsum.photos/48/48?random=6", jumpModule = "android-shop-main-shop-deposit", jumpType = 1),
            FeatureItem(title = "违规申诉", icon = "https://picsum.photos/48/48?random=7", jumpModule = "android-shop-main-violation-appeal", jumpType = 1),
            FeatureItem(title = "规则中心", icon = "https://picsum.photos/48/48?random=8", jumpModule = "android-shop-main-rule-center", jumpType = 1),
            FeatureItem(title = "举报中心", icon = "https://picsum.photos/48/48?random=9", jumpModule = "android-shop-main-report-center", jumpType = 1),
            FeatureItem(title = "我的粉丝", icon = "https://picsum.photos/48/48?random=12", jumpModule = "android-shop-main-fans-management", jumpType = 1),
            FeatureItem(title = "店铺提现", icon = "https://picsum.photos/48/48?random=10", jumpModule = "android-shop-main-shop-withdraw", jumpType = 1),
            FeatureItem(title = "店铺充值", icon = "https://picsum.photos/48/48?random=11", jumpModule = "android-shop-main-shop-recharge", jumpType = 1)
        )
        val noticeLists = listOf(
            NoticeItem(id = 1, notifyId = 101, groupType = 1, pushType = 1, notifyTitle = "系统公告", jumpType = 1, jumpTarget = "/notice/detail", jumpParams = "id=101", createTime = "2026-02-10 10:00:00", notifyContent = "平台将于2月15日进行系统升级维护，届时部分功能可能暂时不可用"),
            NoticeItem(id = 2, notifyId = 102, groupType = 1, pushType = 1, notifyTitle = "活动通知", jumpType = 1, jumpTarget = "/notice/detail", jumpParams = "id=102", createTime = "2026-02-09 14:30:00", notifyContent = "新用户首次发布任务可享受8折优惠，活动截止至2月底")
        )
        return ShopIndexBean(
            basicInfo = shopBasic,
            dataCenter = dataCenter,
            propCenter = propCenter,
            featureList = featureList,
            noticeList = noticeLists
        )
    }

    /**
     * Returns editable basic info, verification details and contact data for the management
     * screen. The shopId and shopCode match those in buildPendingInitShopData.
     */
    fun buildShopManagementData(): ShopManagementBean {
        val basicInfo = ShopEditableInfo(
            shopLogo = "https://picsum.photos/200/200?random=logo",
            shopName = "示例旗舰店",
            shopType = "企业认证",
            shopDesc = "专业的任务推广平台，提供优质的推广服务"
        )
        // authStatus 1 pairs with its "verified" label, and the re-verification button is enabled.
        val authInfo = ShopAuthInfo(
            businessLicense = "91110108MA01XXXXX",
            legalPerson = "张三",
            creditCode = "91110108MA01XXXXX",
            authStatus = 1,
            authStatusLabel = "已认证",
            authValidity = "2027-02-10",
            reAuthButtonEnabled = true
        )
        val contactInfo = ShopContactInfo(
            contactPerson = "李四",
            contactMobile = "13800138000"
        )
        return ShopManagementBean(
            shopId = 1001,
            shopCode = "SHOP20260213001",
            basicInfo = basicInfo,
            authInfo = authInfo,
            contactInfo = contactInfo
        )
    }

    /**
     * The in-review onboarding state (status 1, step "review", nextAction "wait"). It has no step
     * data, so the fields that buildInitShopData fills are left to the constructor defaults.
     */
    fun buildPendingInitShopData(): InitShopBean {
        return InitShopBean(
            id = 1001,
            shopCode = "SHOP20260213001",
            process = "main",
            step = "review",
            status = 1,
            statusLabel = "待审核",
            message = "您的认证信息已提交，预计1-3个工作日内完成审核",
            nextAction = "wait",
            reason = "",
        )
    }

    /**
     * Formats with Locale.US so the decimal separator is always a dot whatever the device locale.
     * The result always has two fractional digits, for example 4.5 becomes "4.50".
     */
    fun formatAmount(value: Double): String {
        return String.format(Locale.US, "%.2f", value)
    }
}
