/*
 * Sends ad-mediation step events to the backend, one fire-and-forget request per accepted call.
 * Callers either pass a slotId, which findPlacement maps to a scene and zone and
 * reportWithFallback completes with a positionCode, or pass a ready Placement; both paths end in
 * reportThrottled. That method builds a key from scene, positionCode, zone, adCode and step, and
 * drops repeats of the key within 1500 ms using a shared map. It then launches the request on a
 * shared coroutine scope. Failures and non-success codes are only logged.
 */
package ad.placement

import ad.pangle.reward.Logger
import app.network.RetrofitUtil
import cn.obsarix.mvvmframe.bean.ad.AdMediationReportParams
import cn.obsarix.mvvmframe.config.ApiService
import cn.obsarix.mvvmframe.config.status.ErrorCode
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 联盟广告行为上报：
 * 位置由 positionCode + positionZone + scene 定位，每次上报 type=1。
 *
 * 同 scene+positionCode+zone+adCode+step 1.5 秒内去重。
 */
internal object AdMediationReporter {

    /**
     * The SupervisorJob keeps one failed report from cancelling the scope; with no dispatcher
     * given, launches run on Dispatchers.Default.
     */
    private val scope = CoroutineScope(SupervisorJob())
    /**
     * Holds the last send time for each dedupe key and is shared by all callers; the shown code
     * never removes entries.
     */
    private val lastReportTimes = ConcurrentHashMap<String, Long>()

    /**
     * Created on the first report rather than when the object is initialised.
     */
    private val apiService: ApiService by lazy {
        RetrofitUtil.getInstance().getRetrofit().create(ApiService::class.java)
    }

    data class Placement(
        val scene: String,
        val positionCode: String,
        val positionZone: Int
    )

    /** 根据 slotId 解析广告位信息；未配置时返回 null（不上报） */
    fun findPlacement(slotId: String): Placement? {
        /**
         * Every mapped Placement has an empty positionCode, and reportThrottled sends nothing with
         * an empty positionCode, so these results need one filled in, as reportWithFallback does.
         */
        return when (slotId) {
            "mine_feature_area_top" -> Placement("wo_de_jie_mian", "", 3)
            "mine_order_list_below_second" -> Placement("wo_de_jie_dan", "", 2)
            "mine_following_below_first" -> Placement("wo_de_guan_zhu", "", 2)
            "mine_page_bottom" -> Placement("wo_de_jie_mian", "", 4)
            "mine_withdraw_record_list_slot_3" -> Placement("ti_xian_ji_lu", "", 2)
            "mine_withdraw_record_center" -> Placement("ti_xian_ji_lu", "", 3)
            "mine_withdraw_record_bottom" -> Placement("ti_xian_ji_lu", "", 4)
            "merchant_shop_home_below_data_center" -> Placement("wo_de_dian_pu", "", 3)
            "activity_below_reward_progress" -> Placement("huo_dong", "", 3)
            "home_recommend_feed_slot_4" -> Placement("shou_ye", "", 2)
            "task_detail_below_shop" -> Placement("ren_wu_xiang_qing", "", 3)
            "hall_task_list_slot_4" -> Placement("da_ting", "", 2)
            "message_system_notify_bottom" -> Placement("xi_tong_tong_zhi", "", 1)
            "message_chat_list_bottom" -> Placement("liao_tian_lie_biao", "", 4)
            "mine_account_settings_bottom" -> Placement("zhang_hu_ming_xi", "", 4)
            "mine_withdraw_below_custom_amount" -> Placement("ti_xian", "", 3)
            else -> null
        }
    }

    /**
     * 上报某一步行为，同一 key 1.5 秒内只上报一次。
     * @param placement 广告位定位信息
     * @param adCode 本次请求使用的广告位 ID（若为空则使用 placement.positionCode）
     * @param step 上报的步骤
     */
    fun reportThrottled(placement: Placement, adCode: String, step: Int) {
        // If adCode is blank it falls back to positionCode, and if both are blank after trimming,
        // nothing is reported. Example: adCode " " with positionCode "p1" gives safeAdCode "p1".
        val safeAdCode = adCode.trim().takeIf { it.isNotEmpty() }
            ?: placement.positionCode.trim().takeIf { it.isNotEmpty() }
            ?: return
        // positionCode is required on its own, so a blank one stops the report even when adCode is
        // set.
        val posCode = placement.positionCode.trim()
        if (posCode.isEmpty()) return

        // Example key: "shou_ye|p1|2|ad9|3".
        val key = "${placement.scene}|${posCode}|${placement.positionZone}|${safeAdCode}|$step"
        val now = System.currentTimeMillis()
        val last = lastReportTimes[key] ?: 0L
        // The first call for a key compares against 0 and passes. If a report was sent at 10000, a
        // call at 11499 is dropped (1499 < 1500) and a call at 11500 is sent. The time is stored
        // before the request runs, so a failed request still suppresses repeats for 1.5 s.
        if (now - last < 1500L) return
        lastReportTimes[key] = now

        // reportThrottled returns right away, and the request runs asynchronously.
        scope.launch {
            // Thrown network errors go to onFailure, so they are logged instead of escaping the
            // coroutine.
            runCatching {
                apiService.reportAdMediation(
                    AdMediationReportParams(
                        scene = placement.scene,
                        positionCode = posCode,
                        positionZone = placement.positionZone,
                        platform = 1,
                        adCode = safeAdCode.take(512),
                        step = step
                    )
                )
            }.onSuccess { bean ->
                if (ErrorCode.successCodes.contains(bean.code).not()) {
                    // A response whose code is not in ErrorCode.successCodes is logged and not
                    // retried.
                    Logger.log(
                        "AdMediationReporter fail code=${bean.code} msg=${bean.msg} scene=${placement.scene} positionCode=$posCode zone=${placement.positionZone} step=$step"
                    )
                }
            }.onFailure { e ->
                Logger.log(
                    "AdMediationReporter err scene=${placement.scene} positionCode=$posCode zone=${placement.positionZone} step=$step ${e.message}"
                )
            }
        }
    }

    /** 根据 slotId 解析位置，以 fallbackAdCode 作为 positionCode、adCode 作为广告位 ID 上报 */
    fun reportWithFallback(slotId: String, adCode: String, fallbackAdCode: String, step: Int) {
        // An unknown slotId sends nothing.
        val placement = findPlacement(slotId) ?: return
        // A blank fallback sends nothing. The trimmed fallback replaces positionCode, and it also
        // becomes the adCode when adCode is blank.
        val fallback = fallbackAdCode.trim().takeIf { it.isNotEmpty() } ?: return
        reportThrottled(placement.copy(positionCode = fallback), adCode, step)
    }

    /** 根据 slotId 上报步骤3 */
    fun reportSlotStep3(slotId: String, adCode: String, fallbackAdCode: String) {
        reportWithFallback(slotId, adCode, fallbackAdCode, 3)
    }

    /** 使用已解析的 Placement 上报步骤3，不经过 findPlacement */
    fun reportPlacementStep3(placement: Placement, adCode: String) {
        // The Placement-based variants send the placement's own positionCode, so that value must
        // be non-blank or the report is skipped.
        reportThrottled(placement, adCode, 3)
    }

    /** 根据 slotId 上报步骤5 */
    fun reportSlotStep5(slotId: String, adCode: String, fallbackAdCode: String) {
        reportWithFallback(slotId, adCode, fallbackAdCode, 5)
    }

    /** 使用已解析的 Placement 上报步骤5，不经过 findPlacement */
    fun reportPlacementStep5(placement: Placement, adCode: String) {
        reportThrottled(placement, adCode, 5)
    }

    /** 根据 slotId 上报步骤1 */
    fun reportSlotStep1(slotId: String, adCode: String, fallbackAdCode: String) {
        reportWithFallback(slotId, adCode, fallbackAdCode, 1)
    }

    /** 使用已解析的 Placement 上报步骤1，不经过 findPlacement */
    fun reportPlacementStep1(placement: Placement, adCode: String) {
        reportThrottled(placement, adCode, 1)
    }

    /** 使用已解析的 Placement 上报步骤2，不经过 findPlacement */
    fun reportPlacementStep2(placement: Placement, adCode: String) {
        reportThrottled(placement, adCode, 2)
    }

}
