/*
 * Builds two dialogs from the one R.layout.m0 layout. The reward variant shows both sections,
 * inflates a row per progress item and counts down once per second into day, hour, minute and
 * second fields. The failure variant is non-cancelable and hides both sections. A show call is
 * skipped while its own dialog is showing. Both dialogs share one CountDownTimer field, so the
 * dismiss methods and each dialog's dismiss listener all cancel the same countdown.
 */
package task.dialog

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ad.pangle.reward.DialogHelper
import cn.obsarix.mvvmframe.R
import ui.dialog.BaseDialog

/** 任务相关弹窗控制器，负责达标成功和未达标失败弹窗。 */
internal class TaskDialogController(
    private val context: Context,
) {
    private var rewardDialog: BaseDialog? = null
    private var failureDialog: BaseDialog? = null
    private var countdownTimer: CountDownTimer? = null

    /** 展示达标成功弹窗。 */
    fun showRewardDialog(
        model: RewardDialogUiModel,
        onClaimClick: () -> Unit,
    ) {
        // A dismissed dialog stays referenced but no longer blocks, so the next call builds a
        // fresh one and replaces it.
        if (rewardDialog?.isShowing == true) return

        // When createDialog returns null, nothing is configured or shown and the field becomes
        // null.
        val dialog = DialogHelper.createDialog(
            context,
            R.layout.m0,
            width = -1,
            height = -1,
        )
        dialog?.apply {
            setText(R.id.T9, model.title)
            setText(R.id.S9, model.subtitle)
            setText(R.id.u9, model.claimButtonText)
            setSectionsVisibility(showFirst = true, showSecond = true)
            showProgressItems(model.progressItems)
            startCountdown(model.remainSeconds)
            setOnClick(R.id.u9) { onClaimClick() }
            // Runs however the dialog closes, so no later tick writes into a closed dialog.
            setOnDismissListener { cancelCountdown() }
        }
        rewardDialog = dialog
        dialog?.show()
    }

    /** 展示未达标失败弹窗。 */
    fun showFailureDialog(
        model: FailureDialogUiModel,
        onConfirmClick: () -> Unit,
    ) {
        if (failureDialog?.isShowing == true) return

        val dialog = DialogHelper.createDialog(
            context,
            R.layout.m0,
            cancelable = false,
            width = -1,
            height = -1,
        )
        dialog?.apply {
            setText(R.id.T9, model.title)
            setText(R.id.S9, model.subtitle)
            setText(R.id.u9, model.confirmButtonText)
            setSectionsVisibility(showFirst = false, showSecond = false)
            // Because the timer field is shared, this also stops a countdown still running in an
            // open reward dialog.
            cancelCountdown()
            setOnClick(R.id.u9) {
                dismiss()
                onConfirmClick()
            }
            setOnDismissListener { cancelCountdown() }
        }
        failureDialog = dialog
        dialog?.show()
    }

    /** 关闭达标成功弹窗。 */
    fun dismissRewardDialog() {
        cancelCountdown()
        rewardDialog?.dismiss()
        rewardDialog = null
    }

    /** 关闭未达标失败弹窗。 */
    fun dismissFailureDialog() {
        cancelCountdown()
        failureDialog?.dismiss()
        failureDialog = null
    }

    /** 关闭和控制器关联的所有弹窗。 */
    fun dismissAll() {
        dismissRewardDialog()
        dismissFailureDialog()
    }

    /**
     * For 90 seconds the fields show 00 00 01 30 at once and a 90,000 ms timer ticks every second;
     * zero or negative input shows all zeros and starts no timer.
     */
    private fun BaseDialog.startCountdown(remainSeconds: Long) {
        cancelCountdown()
        var currentRemainSeconds = remainSeconds.coerceAtLeast(0L)
        bindCountdown(currentRemainSeconds)
        if (currentRemainSeconds <= 0L) return

        countdownTimer = object : CountDownTimer(currentRemainSeconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors, so 89,990 ms left shows 89; onFinish writes the final 0
                // in case no tick reached it.
                currentRemainSeconds = (millisUntilFinished / 1000L).coerceAtLeast(0L)
                bindCountdown(currentRemainSeconds)
            }

            override fun onFinish() {
                bindCountdown(0L)
            }
        }.start()
    }

    private fun cancelCountdown() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    private fun BaseDialog.bindCountdown(remainSeconds: Long) {
        // Example: 90,061 s gives 01 01 01 01; %02d only pads, so 100 or more days print every
        // digit.
        val day = remainSeconds / (24 * 3600)
        val hour = (remainSeconds % (24 * 3600)) / 3600
        val minute = (remainSeconds % 3600) / 60
        val second = remainSeconds % 60
        setText(R.id.M9, String.format("%02d", day))
        setText(R.id.O9, String.format("%02d", hour))
        setText(R.id.P9, String.format("%02d", minute))
        setText(R.id.R9, String.format("%02d", second))
    }

    private fun BaseDialog.setSectionsVisibility(showFirst: Boolean, showSecond: Boolean) {
        findView<LinearLayout>(R.id.U3)?.visibility = if (showFirst) View.VISIBLE else View.GONE
        findView<LinearLayout>(R.id.V3)?.visibility = if (showSecond) View.VISIBLE else View.GONE
    }

    private fun BaseDialog.showProgressItems(items: List<DialogRewardProgressUiItem>) {
        // Without the W3 container no rows are added; removeAllViews stops a repeated call from
        // stacking old rows.
        val container = findView<LinearLayout>(R.id.W3) ?: return
        container.removeAllViews()
        val inflater = LayoutInflater.from(this@TaskDialogController.context)
        items.forEach { item ->
            val itemView = inflater.inflate(R.layout.u1, container, false)
            val labelView = itemView.findViewById<TextView>(R.id.kf)
            val currentView = itemView.findViewById<TextView>(R.id.if_)
            val targetView = itemView.findViewById<TextView>(R.id.rf)
            val progressView = itemView.findViewById<View>(R.id.xj)
            labelView.text = item.label
            currentView.text = item.currentText
            targetView.text = item.targetText
            // Posted so the width is computed after layout, once the parent track has a measured
            // width instead of 0.
            progressView.post { progressView.setProgressWidth(item) }
            container.addView(itemView)
        }
    }

    /** 按进度占比（限制在 0 到 1 之间）设置进度条宽度。 */
    private fun View.setProgressWidth(item: DialogRewardProgressUiItem) {
        // With a 400 px track, 0.375 gives 150 px and 1.5 gives 400 px; reassigning layoutParams
        // makes the new width take effect.
        val track = parent as? View ?: return
        val layoutParams = layoutParams
        layoutParams.width = (track.width * item.progressPercent.coerceIn(0f, 1f)).toInt()
        this.layoutParams = layoutParams
    }
}
