/*
 * Builds and shows the overflow menu, share sheet, abandon-reason picker, server-driven popups,
 * and the reward and message dialogs for a task detail screen, turning each user choice into a
 * call on the lambdas passed in at construction. Task data is not stored here; every action reads
 * the current response and task through the provider lambdas, so it acts on whatever the screen
 * holds at tap time. Server popups go through showPopup, which picks a layout, and then
 * dispatchPopupAction, which normalizes the button action and routes it to the matching callback.
 * The dialog fields keep at most one dialog of each kind, and dismissAll closes all of them at
 * once.
 */
package app.cpa

import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.CommonWebActivity
import cn.obsarix.mvvmframe.activity.cpa.CpaTaskDetailActivity
import cn.obsarix.mvvmframe.activity.mine.ReportFeedbackActivity
import cn.obsarix.mvvmframe.adapter.cpa.CpaAbandonReasonAdapter
import cn.obsarix.mvvmframe.bean.cpa.CpaPopup
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskDetailResponse
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskItem
import cn.obsarix.mvvmframe.config.AppConfig

import ad.pangle.reward.DialogHelper

import java.util.Locale

import ui.dialog.BaseDialog

/**
 * Each callback parameter is invoked only from a dialog or menu click handler, never during
 * construction.
 */
internal class CpaTaskDialogCoordinator(
    private val activity: CpaTaskDetailActivity,
    private val shareDelegate: CpaShareHelper,
    private val responseProvider: () -> CpaTaskDetailResponse?,
    private val currentTaskProvider: () -> CpaTaskItem?,
    private val isWaitAuditPrimaryAction: () -> Boolean,
    private val showToast: (String) -> Unit,
    private val requestGiveUpTask: (taskId: Int, recordId: Int, reason: String) -> Unit,
    private val claimReward: (taskId: Int, recordId: Int) -> Unit,
    private val beforeClaimReward: () -> Unit,
    private val confirmFailure: (taskId: Int, recordId: Int) -> Unit,
    private val applyArbitration: (taskId: Int, reason: CharSequence) -> Unit,
    private val reportTimeout: (taskId: Int, recordId: Int) -> Unit,
    private val switchTask: (CpaTaskItem) -> Unit,
    private val selectPhaseIndex: (Int) -> Unit,
    private val showTaskRuleDialog: () -> Unit,
    private val finishPage: () -> Unit
) {
    /**
     * Kept so a second tap on the anchor closes the open menu instead of stacking another one.
     */
    private var morePopupWindow: PopupWindow? = null
    /**
     * Holds the free-text dialog opened for the go_arbitration action, not the reason picker,
     * which is not tracked in any field.
     */
    private var abandonDialog: BaseDialog? = null
    private var popupDialog: BaseDialog? = null
    /**
     * Shared by the reward dialog and the plain message dialog, so opening either one replaces the
     * other.
     */
    private var messageDialog: BaseDialog? = null

    /**
     * The popup window is dismissed but its reference is kept; showMorePopup checks isShowing, so
     * a dismissed instance only gets replaced on the next open.
     */
    fun dismissAll() {
        dismissPopupDialogs()
        messageDialog?.dismiss()
        messageDialog = null
        morePopupWindow?.dismiss()
    }

    fun showMorePopup(anchor: View) {
        // Acts as a toggle: if the menu is already visible, the tap only closes it and returns.
        if (morePopupWindow != null && morePopupWindow!!.isShowing) {
            morePopupWindow?.dismiss()
            return
        }

        val contentView = LayoutInflater.from(activity).inflate(R.layout.r3, null)

        val layoutGiveUp = contentView.findViewById<View>(R.id.Hb)
        // The give-up entry is hidden when the task is unstarted or the screen's primary action is
        // wait-audit, so abandoning is offered only for tasks already in progress.
        layoutGiveUp.visibility = if (isTaskUnstarted() || isWaitAuditPrimaryAction()) View.GONE else View.VISIBLE

        // Converts 105dp to pixels, rounding to nearest. For example, density 2.75 gives 288.75 +
        // 0.5 = 289.25, which truncates to 289.
        val popupWidthPx = (105 * activity.resources.displayMetrics.density + 0.5f).toInt()
        morePopupWindow = PopupWindow(
            contentView,
            popupWidthPx,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            isOutsideTouchable = true
            elevation = 8f
        }

        contentView.findViewById<View>(R.id.vg).setOnClickListener {
            morePopupWindow?.dismiss()
            // The token is not appended because the rules page is opened without user credentials.
            CommonWebActivity.start(activity, AppConfig.userTaskRulesUrl, activity.getString(R.string.p1), appendToken = false)
        }
        contentView.findViewById<View>(R.id.xd).setOnClickListener {
            morePopupWindow?.dismiss()
            openReportFeedback(true)
        }
        contentView.findViewById<View>(R.id.Mg).setOnClickListener {
            morePopupWindow?.dismiss()
            showShareDialog()
        }
        contentView.findViewById<View>(R.id.gg).setOnClickListener {
            morePopupWindow?.dismiss()
            openReportFeedback(false)
        }
        layoutGiveUp?.setOnClickListener {
            morePopupWindow?.dismiss()
            showAbandonReasonDialog()
        }

        // Anchored below the view and aligned to its end edge, so the menu opens toward the start
        // side from the right end of the anchor.
        morePopupWindow?.showAsDropDown(anchor, 0, 0, Gravity.END)
    }

    fun reportFeedback() {
        openReportFeedback(false)
    }

    /**
     * Missing task or shop data falls back to an empty name and zero IDs, so the feedback or
     * report screen still opens.
     */
    private fun openReportFeedback(isFeedback: Boolean) {
        val task = currentTaskProvider()
        val shop = responseProvider()?.merchantShop
        val shopName = shop?.shopName ?: ""
        val taskId = task?.taskId ?: 0
        val shopId = shop?.shopId ?: 0
        if (isFeedback) {
            ReportFeedbackActivity.startFeedback(activity, shopName, taskId, shopId)
        } else {
            ReportFeedbackActivity.startReport(activity, shopName, taskId, shopId)
        }
    }

    fun showShareDialog() {
        // A null dialog from the helper means nothing is shown and no listeners are set.
        val dialog = DialogHelper.createDialog(activity, R.layout.E0, useOverlay = true) ?: return
        dialog.setOnClick(R.id.v2) {
            dialog.dismiss()
        }
        dialog.setOnClick(R.id.i6) {
            // The arguments 0 and 1 choose between the two WeChat share buttons; this code does
            // not interpret them further.
            shareDelegate.shareToWeChat(0)
            dialog.dismiss()
        }
        dialog.setOnClick(R.id.g6) {
            shareDelegate.shareToWeChat(1)
            dialog.dismiss()
        }
        dialog.setOnClick(R.id.h6) {
            shareDelegate.shareToQQ()
            dialog.dismiss()
        }
        dialog.setOnClick(R.id.f6) {
            shareDelegate.copyShareContent()
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showAbandonReasonDialog() {
        val dialog = DialogHelper.createDialog(activity, R.layout.z0) ?: return
        // The reasons come from one resource string split on "|", with each piece trimmed and
        // empty pieces dropped. For example, "a| b ||c" gives [a, b, c].
        val reasons = activity.getString(R.string.R0)
            .split("|")
            .map { it.trim() }
            .filter { it.isNotEmpty() }

        val reasonRecyclerView = dialog.findView<RecyclerView>(R.id.u8)
        val reasonAdapter = CpaAbandonReasonAdapter()
        // The first reason starts out selected, so confirming without a tap submits it.
        reasonAdapter.submitReasons(reasons, 0)
        reasonRecyclerView?.layoutManager = LinearLayoutManager(activity)
        // With item animation turned off, the selection highlight changes at once without a change
        // animation.
        reasonRecyclerView?.itemAnimator = null
        reasonRecyclerView?.adapter = reasonAdapter
        reasonAdapter.setOnItemClickListener { _, _, position ->
            reasonAdapter.setSelectedPosition(position)
        }

        dialog.setOnClick(R.id.Gc) {
            dialog.dismiss()
        }
        dialog.setOnClick(R.id.Ac) {
            val reason = reasonAdapter.selectedReason
            // A blank reason or a missing current task leaves the dialog open and sends nothing.
            if (reason.isBlank()) {
                return@setOnClick
            }
            val task = currentTaskProvider() ?: return@setOnClick
            // With no record data, 0 is sent as the record id.
            requestGiveUpTask(task.taskId, task.userDoTaskData?.recordId ?: 0, reason)
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showGiveUpDialog(taskId: Int) {
        // The previous instance is dismissed first; its dismiss listener sees that the field still
        // points to it and clears the field before the new dialog is assigned.
        abandonDialog?.dismiss()
        abandonDialog = DialogHelper.createDialog(activity, R.layout.A0)?.apply {
            setOnClick(R.id.sc) {
                dismiss()
            }
            setOnClick(R.id.zc) {
                val inputText = findView<EditText>(R.id.X)
                    ?.text
                    ?.toString()
                    ?.trim()
                    .orEmpty()
                // Empty or whitespace-only input shows a toast and keeps the dialog open so the
                // user can type.
                if (inputText.isEmpty()) {
                    showToast(activity.getString(R.string.S0))
                    return@setOnClick
                }
                applyArbitration(taskId, inputText)
                dismiss()
            }
            setOnDismissListener {
                // The identity check stops a late dismiss of an older dialog from clearing the
                // field after a newer dialog has replaced it.
                if (abandonDialog === this) {
                    abandonDialog = null
                }
            }
        }
        abandonDialog?.show()
    }

    fun showPopup(popup: CpaPopup) {
        val primaryButton = popup.buttons.firstOrNull()
        val primaryAction = normalizeAction(primaryButton?.action.orEmpty())
        // A type-1 popup whose first button is a claim action skips the generic layouts and uses
        // the reward dialog, whose confirm runs that same first button's action.
        if (popup.popupType == 1 && isClaimAction(primaryAction)) {
            showRewardDialog(
                amount = formatRewardText(popup),
                unitLabel = "",
                message = popup.content,
                onConfirm = {
                    dispatchPopupAction(
                        primaryButton?.action.orEmpty(),
                        popup,
                        primaryButton?.text.orEmpty()
                    )
                }
            )
            return
        }
        when {
            // A popup with no buttons matches neither branch, so nothing is shown.
            popup.buttons.size >= 2 -> showTwoButtonPopup(popup)
            popup.buttons.size == 1 -> showSingleButtonPopup(popup)
        }
    }

    private fun showSingleButtonPopup(popup: CpaPopup) {
        val button = popup.buttons.firstOrNull()
        val action = button?.action.orEmpty()
        val buttonText = button?.text
            ?.takeIf { it.isNotBlank() }
            ?: activity.getString(R.string.V0)
        // Content falls back in order: popup text, then reward text, then a default string.
        // Because formatRewardText never returns a blank value, the last fallback is not reached
        // in practice.
        val content = popup.content.takeIf { it.isNotBlank() }
            ?: formatRewardText(popup).takeIf { it.isNotBlank() }
            ?: activity.getString(R.string.J1)
        popupDialog?.dismiss()
        // Built as non-cancelable, so the only way to close it is the single button, which always
        // runs the popup action.
        popupDialog = DialogHelper.createDialog(activity, R.layout.H0, cancelable = false)?.apply {
            setText(
                R.id.ii,
                popup.title.takeIf { it.isNotBlank() } ?: activity.getString(R.string.K1)
            )
            setText(R.id.Fc, content)
            setText(R.id.zc, buttonText)
            setOnClick(R.id.zc) {
                // The raw action is passed here and normalized inside dispatchPopupAction.
                dispatchPopupAction(action, popup, buttonText)
                dismiss()
            }
            setOnDismissListener {
                if (popupDialog === this) {
                    popupDialog = null
                }
            }
        }
        popupDialog?.show()
    }

    private fun showTwoButtonPopup(popup: CpaPopup) {
        val leftButton = popup.buttons.getOrNull(0)
        val rightButton = popup.buttons.getOrNull(1)
        popupDialog?.dismiss()
        popupDialog = DialogHelper.createDialog(activity, R.layout.D0)?.apply {
            setText(
                R.id.ii,
                popup.title.takeIf { it.isNotBlank() } ?: activity.getString(R.string.y1)
            )
            // Unlike the single-button layout, the content is set as given, even when blank.
            setText(R.id.Fc, popup.content)
            setText(
                R.id.sc,
                leftButton?.text?.takeIf { it.isNotBlank() } ?: activity.getString(R.string.V3)
            )
            setText(
                R.id.jg,
                rightButton?.text?.takeIf { it.isNotBlank() } ?: activity.getString(R.string.W0)
            )
            setOnClick(R.id.sc) {
                // Empty action or text on either button still goes to dispatchPopupAction, which
                // logs a blank action and does nothing for it.
                dispatchPopupAction(leftButton?.action.orEmpty(), popup, leftButton?.text.orEmpty())
                dismiss()
            }
            setOnClick(R.id.jg) {
                dispatchPopupAction(rightButton?.action.orEmpty(), popup, rightButton?.text.orEmpty())
                dismiss()
            }
            setOnDismissListener {
                if (popupDialog === this) {
                    popupDialog = null
                }
            }
        }
        popupDialog?.show()
    }

    private fun dispatchPopupAction(action: String, popup: CpaPopup, buttonText: String) {
        // The task is matched from the popup first, then taken from the screen's current task. If
        // both are missing, the action is dropped.
        val task = findTaskForPopup(popup) ?: currentTaskProvider() ?: return
        // A positive popup record id wins over the task's own id. For example, popup id 0 with
        // task record 42 gives 42, and no record data on either side gives 0.
        val recordId = when {
            popup.recordId > 0 -> popup.recordId
            else -> task.userDoTaskData?.recordId ?: 0
        }
        val normalized = normalizeAction(action)
        when {
            // An empty action on a type-1 popup still counts as a claim when the button text
            // contains a claim keyword.
            isClaimAction(normalized) || isClaimRewardPopup(normalized, popup, buttonText) -> {
                // beforeClaimReward always runs before claimReward, so the screen can prepare
                // before the request starts.
                beforeClaimReward()
                Log.d(
                    TAG,
                    "dispatch popup claim reward: rawAction='$action', normalizedAction='$normalized', buttonText='$buttonText', taskId=${task.taskId}, recordId=$recordId"
                )
                claimReward(task.taskId, recordId)
            }

            normalized == "confirm_fail" -> confirmFailure(task.taskId, recordId)
            normalized == "go_modify" -> {
                // A missing list or a task not in the list gives -1, which skips the phase change;
                // switchTask still runs.
                val taskIndex = responseProvider()?.taskList
                    ?.indexOfFirst { it.taskId == task.taskId }
                    ?: -1
                if (taskIndex >= 0) {
                    selectPhaseIndex(taskIndex)
                }
                switchTask(task)
            }

            normalized == "go_arbitration" -> showGiveUpDialog(task.taskId)
            normalized == "timeout_fail" -> reportTimeout(task.taskId, recordId)
            else -> {
                if (normalized.isBlank()) {
                    Log.w(
                        TAG,
                        "ignore popup action: blank action, buttonText='$buttonText', popupType=${popup.popupType}, taskId=${task.taskId}, recordId=$recordId"
                    )
                } else {
                    Log.w(
                        TAG,
                        "ignore popup action: unsupported action='$action', normalizedAction='$normalized', buttonText='$buttonText', popupType=${popup.popupType}, taskId=${task.taskId}, recordId=$recordId"
                    )
                }
            }
        }
    }

    fun isMessageDialogShowing(): Boolean {
        return messageDialog?.isShowing == true
    }

    fun showRewardDialog(
        amount: String,
        unitLabel: String,
        message: String,
        onConfirm: (() -> Unit)? = null
    ) {
        messageDialog?.dismiss()
        messageDialog = DialogHelper.createDialog(activity, R.layout.C0, cancelable = false)?.apply {
            findView<TextView>(R.id.ii)?.text = activity.getString(R.string.g1)
            // Reward text is the amount followed directly by the unit label with no space between
            // them.
            findView<TextView>(R.id.Ub)?.text = "$amount$unitLabel".ifBlank { amount }
            findView<TextView>(R.id.Mh)?.text = message.ifBlank { activity.getString(R.string.f1) }
            setOnClick(R.id.wc) {
                dismiss()
                // A lambda returns Unit, which is not null, so finishPage runs only when no
                // onConfirm was given. Closing the reward dialog without a callback ends the page.
                onConfirm?.invoke() ?: finishPage()
            }
            setOnDismissListener {
                if (messageDialog === this) {
                    messageDialog = null
                }
            }
        }
        messageDialog?.show()
    }

    fun showMessageDialog(message: String) {
        messageDialog?.dismiss()
        messageDialog = DialogHelper.createDialog(activity, R.layout.B0, cancelable = false)?.apply {
            findView<TextView>(R.id.ii)?.text = activity.getString(R.string.e1)
            // This layout reuses the amount view ID, so that view is hidden to leave only the
            // title and message.
            findView<TextView>(R.id.Ub)?.visibility = View.GONE
            findView<TextView>(R.id.Mh)?.text = message.ifBlank { activity.getString(R.string.d1) }
            setOnClick(R.id.lg) {
                dismiss()
            }
            setOnDismissListener {
                if (messageDialog === this) {
                    messageDialog = null
                }
            }
        }
        messageDialog?.show()
    }

    private fun findTaskForPopup(popup: CpaPopup): CpaTaskItem? {
        // A null response or a null task list both count as empty.
        val taskList = responseProvider()?.taskList.orEmpty()
        if (taskList.isEmpty()) {
            return null
        }
        if (popup.recordId > 0) {
            // Match order is recordId (only when positive), then exact taskName. No match or an
            // empty list gives null.
            taskList.firstOrNull { it.userDoTaskData?.recordId == popup.recordId }?.let { return it }
        }
        // Name matching is exact and case-sensitive, and it is tried only when the popup has a
        // non-blank name.
        if (!popup.taskName.isBlank()) {
            taskList.firstOrNull { it.taskName == popup.taskName }?.let { return it }
        }
        return null
    }

    /**
     * Both fields are nulled here directly, because their dismiss listeners only clear a field
     * that still points to the same dialog.
     */
    private fun dismissPopupDialogs() {
        abandonDialog?.dismiss()
        abandonDialog = null
        popupDialog?.dismiss()
        popupDialog = null
    }

    private fun isClaimRewardPopup(action: String, popup: CpaPopup, buttonText: String): Boolean {
        // Any non-blank action makes this false, so the button-text check applies only when the
        // server sent no action.
        if (!action.isNullOrBlank()) {
            return false
        }
        if (popup.popupType != 1) {
            return false
        }
        val normalizedButtonText = buttonText.trim()
        // The text test looks for either of two fixed substrings, after trimming.
        return normalizedButtonText.contains("领奖") || normalizedButtonText.contains("奖励")
    }

    private fun formatRewardText(popup: CpaPopup): String {
        // A non-blank amount is returned as is. Otherwise, for example, record amount " 5 " with
        // unit "coins" gives "5coins", and when both are blank the result is "0.00".
        if (!popup.amount.isBlank()) {
            return popup.amount
        }
        val fallback = "${popup.recordRewardAmount.trim()}${popup.recordRewardUnitLabel.trim()}"
        return if (fallback.isBlank()) {
            "0.00"
        } else {
            fallback
        }
    }

    private fun normalizeAction(action: String): String {
        // The action is compared case-insensitively: " Go_Claim " becomes "go_claim". Locale.ROOT
        // keeps lowercasing the same on every device locale.
        return action.trim().lowercase(Locale.ROOT)
    }

    companion object {
        private const val TAG = "CpaTaskDialogCoord"
    }

    /**
     * The input is expected to be normalized already, so "ClaimReward" from the server matches as
     * "claimreward".
     */
    private fun isClaimAction(action: String): Boolean {
        if (action == "claim_reward") return true
        if (action == "claim_reward_main") return true
        if (action == "claim") return true
        if (action == "go_claim") return true
        if (action == "claimreward") return true
        // Also matches when the action carries the claim endpoint path, for example as part of a
        // URL.
        if (action.contains("/v1/task/user/claim/main")) return true
        return false
    }

    /**
     * Both statuses must equal 0. A missing task or missing record data makes the comparisons
     * false, so the task counts as started and the give-up entry stays visible.
     */
    private fun isTaskUnstarted(): Boolean {
        val task = currentTaskProvider()
        return task?.userDoTaskData?.mainStatus == 0 &&
            task?.userDoTaskData?.subStatus == 0
    }

}
