/*
 * Loads a paged list of audit records and sends single or batch audit decisions, publishing each
 * outcome as a ResultState on shared flows that the page collects. loadAuditRecords reads the
 * mutable paging and filter fields. It then either emits a filtered list from
 * TaskProcessCenterMockData or calls the API and maps each backend record through toUiModel and
 * toUiRecord. That mapping derives a normalized status, an audit deadline, remaining-time text,
 * reward text, formatted times and step content. The audit calls and the mapping also read taskId
 * and itemId, which default to 0 until a caller sets them.
 */
package cn.obsarix.mvvmframe.viewmodels.shop

import androidx.lifecycle.viewModelScope

import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.shop.MerchantBatchProcessAuditParams
import cn.obsarix.mvvmframe.bean.shop.MerchantBatchProcessAuditResponse
import cn.obsarix.mvvmframe.bean.shop.MerchantProcessAuditParams
import cn.obsarix.mvvmframe.bean.shop.MerchantProcessAuditResponse
import cn.obsarix.mvvmframe.bean.shop.TaskAuditListResponse
import cn.obsarix.mvvmframe.bean.shop.TaskAuditRecordBean
import cn.obsarix.mvvmframe.bean.shop.TaskProcessListParams
import cn.obsarix.mvvmframe.bean.shop.TaskProcessListResponse
import cn.obsarix.mvvmframe.bean.shop.TaskProcessRecord
import cn.obsarix.mvvmframe.bean.shop.TaskProcessStepInfo
import cn.obsarix.mvvmframe.config.status.ResultState

import app.mock.RecommendTaskFactory
import app.mock.TaskProcessCenterMockData

import viewmodel.getApiService
import viewmodel.launchRequest
import viewmodel.launchResultState

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 审核任务 ViewModel
 */
class TaskAuditViewModel : BaseViewModel() {

    /** 审核列表状态 */
    private val _auditRecords = MutableSharedFlow<ResultState<TaskAuditListResponse>>(replay = 1)
    /**
     * replay = 1, so a collector that subscribes after a load still receives the latest list state
     * at once.
     */
    val auditRecords: SharedFlow<ResultState<TaskAuditListResponse>> = _auditRecords.asSharedFlow()

    /** 单条审核操作结果 */
    private val _auditActionResult = MutableSharedFlow<ResultState<MerchantProcessAuditResponse>>()
    /**
     * Without replay, a result emitted while nothing is collecting is dropped and never reaches a
     * later collector; the batch flow below behaves the same way.
     */
    val auditActionResult: SharedFlow<ResultState<MerchantProcessAuditResponse>> = _auditActionResult.asSharedFlow()

    /** 批量审核操作结果 */
    private val _batchAuditResult = MutableSharedFlow<ResultState<MerchantBatchProcessAuditResponse>>()
    val batchAuditResult: SharedFlow<ResultState<MerchantBatchProcessAuditResponse>> = _batchAuditResult.asSharedFlow()

    /** 当前页码 */
    var currentPage: Int = 1

    /** 当前筛选状态 */
    var auditStatus: String = "all"

    /** 当前搜索用户编码 */
    var currentSearchUserCode: String = ""

    /** 每页数量 */
    private val pageSize: Int = 10

    /** 任务ID */
    var taskId: Int = 0

    /** 任务项ID */
    var itemId: Int = 0

    /**
     * 获取审核列表
     */
    fun loadAuditRecords(resetPage: Boolean = true) {
        // currentPage is never advanced here. With resetPage false, whatever page the caller has
        // already set is requested, and the error branch steps it back by one.
        if (resetPage) {
            currentPage = 1
        }
        // A blank search becomes null so no user filter is sent, e.g. "  " gives null and " U12 "
        // gives "U12".
        val userCode = currentSearchUserCode.trim().let { if (it.isBlank()) null else it }

        // When passThrough(false) is true, the API is skipped entirely, and the early return keeps
        // the request below from running as well.
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                val mockResponse = TaskProcessCenterMockData.getTaskAuditList()
                val filterUserCode = userCode
                val filteredList = if (filterUserCode.isNullOrBlank()) {
                    mockResponse.list
                } else {
                    // This path matches user codes by substring, ignores auditStatus and
                    // currentPage, and resets total to the filtered count.
                    mockResponse.list.filter { it.displayUserCode().contains(filterUserCode) }
                }
                _auditRecords.emit(
                    ResultState.onAppSuccess(mockResponse.copy(filteredList, filteredList.size), 0, "", "")
                )
            }
            return
        }

        // The arguments are, in order, the request block, the success callback and the error
        // callback.
        launchRequest(
            {
                getApiService().getTaskAuditList(
                    TaskProcessListParams(taskId, auditStatus, userCode, currentPage, pageSize)
                )
            },
            { response ->
                viewModelScope.launch {
                    // Each success emits only the requested page, not records from earlier pages;
                    // a null body is handled inside toUiModel.
                    _auditRecords.emit(ResultState.onAppSuccess(response.toUiModel(), 0, "", ""))
                }
            },
            { error ->
                // 加载更多失败时回退页码，下次重新请求该页
                if (!resetPage && currentPage > 1) currentPage -= 1
                viewModelScope.launch {
                    _auditRecords.emit(ResultState.onAppError(error, ""))
                }
            }
        )
    }

    /**
     * 审核单条记录
     * @param record 审核记录
     * @param result 审核结果（2=拒绝）
     * @param reasonType 拒绝原因类型
     * @param reason 拒绝原因
     */
    fun auditAction(
        record: TaskAuditRecordBean,
        result: Int,
        reasonType: Int? = null,
        reason: String? = null
    ) {
        // A recordId of 0 or less is sent as null, and reasonType is sent only when result is 2,
        // so result 1 with reasonType 3 sends null. A blank reason is also sent as null.
        launchResultState(_auditActionResult, true) {
            getApiService().merchantProcessAudit(
                MerchantProcessAuditParams(
                    record.recordId.takeIf { it > 0 },
                    record.taskId,
                    record.itemId,
                    result,
                    if (result == 2) reasonType else null,
                    reason?.takeIf { it.isNotBlank() }
                )
            )
        }
    }

    /**
     * 批量审核
     */
    fun batchAudit(
        records: List<TaskAuditRecordBean>,
        result: Int,
        reasonType: Int? = null,
        reason: String? = null
    ) {
        // Records without a positive recordId are silently dropped. An empty or fully dropped list
        // still sends a request with an empty id list.
        val recordIds = records.mapNotNull { if (it.recordId > 0) it.recordId else null }
        // Task and item IDs come from the first record that has a positive one, otherwise from
        // this view model's fields. A batch spanning several tasks therefore carries only one task
        // ID.
        val firstTaskId = records.firstOrNull { it.taskId > 0 }?.taskId ?: taskId
        val firstItemId = records.firstOrNull { it.itemId > 0 }?.itemId ?: itemId

        launchResultState(_batchAuditResult, true) {
            // This constructor takes the item ID before the task ID, the reverse of
            // MerchantProcessAuditParams.
            getApiService().merchantBatchProcessAudit(
                MerchantBatchProcessAuditParams(
                    firstItemId,
                    firstTaskId,
                    recordIds,
                    result,
                    if (result == 2) reasonType else null,
                    reason?.takeIf { it.isNotBlank() }
                )
            )
        }
    }

    /**
     * 后端返回 -> 页面模型
     */
    private fun TaskProcessListResponse?.toUiModel(): TaskAuditListResponse {
        // A null response is replaced by a default-constructed TaskProcessListResponse, so mapping
        // always gets a non-null source.
        val response = this ?: TaskProcessListResponse()
        return TaskAuditListResponse(
            response.list.map { it.toUiRecord() },
            response.total
        )
    }

    private fun TaskProcessRecord.toUiRecord(): TaskAuditRecordBean {
        // The status is normalized first because the deadline is computed only for "pending"
        // records.
        val normalizedStatus = normalizeAuditStatus(auditStatus, execMainStatus, execSubStatus)
        val submitTimeText = formatTimestamp(submitTime)
        val deadlineTimestamp = computeRemainingDeadlineMillis(
            auditStatus = normalizedStatus,
            submitTime = submitTime,
            auditDeadlineTime = auditDeadlineTime,
            auditRemainSeconds = auditRemainSeconds
        )
        // submitTimeText fills two fields. The boolean is true for main status 3 or sub status
        // 16/17, which are the exec codes normalizeAuditStatus maps to "rejected".
        return TaskAuditRecordBean(
            recordId,
            taskId,
            // 记录未带任务项ID时使用当前页面的任务项ID
            itemId.takeIf { it > 0 } ?: this@TaskAuditViewModel.itemId,
            avatar,
            nickname,
            userId.toString(),
            userCode,
            submitTimeText,
            execMainStatus == 3 || execSubStatus in setOf(16, 17),
            taskName.ifBlank { "任务ID：${taskId}" },
            formatReward(rewardAmount, rewardUnit, rewardUnitName),
            formatTimestamp(execStartTime),
            submitTimeText,
            formatDuration(duration),
            computeRemainingTime(deadlineTimestamp, auditRemainSeconds),
            deadlineTimestamp,
            buildTextData(stepInfo),
            collectScreenshots(stepInfo),
            normalizedStatus,
            execMainStatus,
            execSubStatus,
            merchantAuditRemark,
            officialAuditRemark
        )
    }

    /**
     * Only images from steps of type 5 are kept, with blank URLs removed and step order preserved.
     */
    private fun collectScreenshots(stepInfo: List<TaskProcessStepInfo>): List<String> {
        return stepInfo
            .filter { it.stepType == 5 }
            .flatMap { it.uploadImg }
            .filter { it.isNotBlank() }
    }

    /**
     * Fields of type 4 steps become "key：value" pairs joined by "；". Null or blank values are
     * skipped, e.g. {name=A, phone=null} gives "name：A".
     */
    private fun buildTextData(stepInfo: List<TaskProcessStepInfo>): String {
        return stepInfo
            .filter { it.stepType == 4 && it.fields.isNotEmpty() }
            .flatMap { step ->
                step.fields.mapNotNull { (key, value) ->
                    val text = value?.toString().orEmpty()
                    if (text.isNotBlank()) "$key：$text" else null
                }
            }
            .joinToString("；")
    }

    private fun normalizeAuditStatus(raw: String, execMainStatus: Int, execSubStatus: Int): String {
        // A known status string is returned as-is, matched case-insensitively after trimming. Only
        // otherwise are the exec codes consulted, e.g. main 1 with sub 7 gives "approved", and
        // main 2 with sub 5 gives "all".
        val status = raw.trim().lowercase()
        return when {
            status in listOf("all", "pending", "approved", "rejected", "wait_submit") -> status
            // The first matching branch wins, so main status 3 maps to "rejected" whatever its sub
            // status.
            execMainStatus == 1 && execSubStatus in setOf(5, 8) -> "pending"
            execMainStatus == 1 && execSubStatus in setOf(7, 11, 15) -> "approved"
            execMainStatus == 1 && execSubStatus in setOf(16, 17) -> "rejected"
            execMainStatus == 1 && execSubStatus in setOf(0, 1, 2, 3, 4, 20, 21) -> "wait_submit"
            execMainStatus == 2 && execSubStatus == 12 -> "approved"
            execMainStatus == 3 -> "rejected"
            else -> "all"
        }
    }

    private fun computeRemainingTime(
        auditDeadlineTime: Long,
        auditRemainSeconds: Long?
    ): String {
        // Server seconds take precedence, with negatives clamped to 0. Otherwise the seconds are
        // derived from the deadline, e.g. a deadline 90 s ahead gives "00小时01分30秒". The inner
        // return exits the whole function with "" when there is no deadline.
        val seconds = auditRemainSeconds?.coerceAtLeast(0L) ?: run {
            if (auditDeadlineTime <= 0L) {
                return ""
            }
            ((auditDeadlineTime - System.currentTimeMillis()).coerceAtLeast(0L)) / 1000L
        }
        return formatRemainDuration(seconds)
    }

    private fun computeRemainingDeadlineMillis(
        auditStatus: String,
        submitTime: Long?,
        auditDeadlineTime: Long?,
        auditRemainSeconds: Long?
    ): Long {
        // A non-pending record gets 0, so its remaining-time text is empty unless the server
        // supplied seconds.
        if (auditStatus != "pending") {
            return 0L
        }

        // The precedence is an explicit deadline, then now plus the remaining seconds, then the
        // submit time plus 24 hours.
        val explicitDeadline = normalizeEpochMillis(auditDeadlineTime)
        if (explicitDeadline > 0L) {
            return explicitDeadline
        }

        val remainSeconds = (auditRemainSeconds ?: 0L).coerceAtLeast(0L)
        if (remainSeconds > 0L) {
            return System.currentTimeMillis() + remainSeconds * 1000L
        }

        val submittedAt = normalizeEpochMillis(submitTime)
        if (submittedAt <= 0L) {
            return 0L
        }
        // 没有截止时间和剩余秒数时，按提交时间加 24 小时兜底
        return submittedAt + 24 * 60 * 60 * 1000L
    }

    /**
     * Hours are not capped at a day, e.g. 90061 s gives "25小时01分01秒".
     */
    private fun formatRemainDuration(seconds: Long): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val sec = seconds % 60
        return String.format(Locale.CHINA, "%02d小时%02d分%02d秒", hours, minutes, sec)
    }

    private fun formatDuration(seconds: Long?): String {
        if (seconds == null || seconds <= 0L) {
            return ""
        }
        // Seconds are dropped once hours are present, e.g. 3725 gives "1小时2分钟", while 125 gives
        // "2分钟5秒" and 45 gives "45秒".
        val totalSeconds = seconds.toInt()
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val remainSeconds = totalSeconds % 60
        return when {
            hours > 0 && minutes > 0 -> "${hours}小时${minutes}分钟"
            hours > 0 -> "${hours}小时"
            minutes > 0 && remainSeconds > 0 -> "${minutes}分钟${remainSeconds}秒"
            minutes > 0 -> "${minutes}分钟"
            else -> "${remainSeconds}秒"
        }
    }

    private fun formatReward(rewardAmount: Double, unit: Int, unitName: String): String {
        // Unit 1 always shows two decimals with no unit name, e.g. (5.0, 1, "元") gives "5.00".
        // Other units trim trailing zeros and append the name, e.g. (12.5, 2, "积分") gives
        // "12.5积分".
        val amount = if (unit == 1) {
            "%.2f".format(Locale.CHINA, rewardAmount)
        } else {
            rewardAmount.trimZeroDecimal()
        }
        return if (unit == 1 || unitName.isBlank()) amount else "$amount$unitName"
    }

    private fun formatTimestamp(timestamp: Long?): String {
        val millis = normalizeEpochMillis(timestamp)
        if (millis <= 0L) {
            return ""
        }
        // A new formatter is built on each call, and any formatting failure yields "".
        return runCatching {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(millis))
        }.getOrDefault("")
    }

    // 不大于 100000000000 的值视为秒级时间戳，换算为毫秒
    private fun normalizeEpochMillis(timestamp: Long?): Long {
        if (timestamp == null || timestamp <= 0L) {
            return 0L
        }
        // For example, 1700000000 is treated as seconds and multiplied by 1000, while
        // 1700000000000 is already milliseconds and returned unchanged.
        return if (timestamp > 100_000_000_000L) timestamp else timestamp * 1000L
    }

    private fun Double.trimZeroDecimal(): String {
        // Whole values drop the decimal part, e.g. 3.0 gives "3". Others round to two places
        // before trimming, e.g. 2.5 gives "2.50" and then "2.5".
        return if (this % 1.0 == 0.0) {
            this.toInt().toString()
        } else {
            "%.2f".format(Locale.CHINA, this).trimEnd('0').trimEnd('.')
        }
    }
}
