/*
 * Shows a newbie challenge screen. `initData` asks the view model for challenge info, and
 * observers bind the result into a countdown, a progress bar, points text, a marquee, the task
 * list and one call-to-action button. The `currentStatus` string is the shared state:
 * `bindChallengeInfo` sets it from server data, the join and claim observers move it forward,
 * `updateCtaButton` turns it into label and enabled state, and `onCtaClick` dispatches on it. The
 * reward dialog copies texts and progress width that were already bound, so it depends on
 * `bindChallengeInfo` having run and the progress view having been laid out.
 */
package cn.obsarix.mvvmframe.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ScrollView
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.cpa.CpaTaskDetailActivity
import cn.obsarix.mvvmframe.adapter.NewbieTaskAdapter
import cn.obsarix.mvvmframe.bean.NewbieChallengeInfo
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.databinding.ActivityNewbieChallengeBinding
import cn.obsarix.mvvmframe.viewmodels.NewbieChallengeViewModel
import ad.pangle.reward.ActivityViewHelper
import ad.pangle.reward.DialogHelper
import app.util.setThrottledClick
import app.util.showToast
import viewmodel.handleResult
import viewmodel.observe

/**
 * 新手挑战 Activity
 * 展示新手任务进度、任务列表和领取状态
 */
class NewbieChallengeActivity : BaseActivity<ActivityNewbieChallengeBinding, NewbieChallengeViewModel>() {

    /**
     * Created in `setupRecyclerView`; the item click listener and `bindChallengeInfo` read it, so
     * any use before that call throws `UninitializedPropertyAccessException`.
     */
    private lateinit var taskAdapter: NewbieTaskAdapter

    /** 规则卡片展开/收起状态 */
    private var rulesExpanded: Boolean = true

    /** 当前按钮状态（用于处理 not_joined 需要先调接口） */
    private var currentStatus: String = "not_joined"

    override fun setContentView(): Int = R.layout.G

    override fun initData() {
        setStatusBarStyle(true)
        setupStatusBarHolder()
        setupRecyclerView()
        // The load is requested after the adapter exists, because `bindChallengeInfo` passes the
        // task list to `taskAdapter`.
        mViewModel.loadChallengeInfo()
    }

    override fun initListener() {
        // 返回按钮
        mBinding.ivBack.setThrottledClick {
            finish()
        }

        // 规则卡片展开/收起
        mBinding.llRulesToggle.setThrottledClick {
            toggleRules()
        }

        // CTA 按钮（动态逻辑）
        mBinding.tvCtaBtn.setThrottledClick {
            onCtaClick()
        }

        // 选中态让走马灯生效
        mBinding.tvMarquee.isSelected = true
    }

    override fun registerNecessaryObserver() {
        super.registerNecessaryObserver()
        observeChallengeInfo()
        observeJoinResult()
        observeClaimResult()
    }

    /**
     * 初始化 RecyclerView
     */
    private fun setupRecyclerView() {
        taskAdapter = NewbieTaskAdapter()
        mBinding.rvTaskList.adapter = taskAdapter
        // Looks up the item with `getOrNull`, so a position outside the current data returns
        // without opening the detail screen.
        taskAdapter.setOnItemClickListener { _, _, position ->
            val task = taskAdapter.data.getOrNull(position) ?: return@setOnItemClickListener
            CpaTaskDetailActivity.start(
                this@NewbieChallengeActivity, task.taskId
            )
        }
    }

    /**
     * 设置状态栏 holder 高度
     */
    private fun setupStatusBarHolder() {
        ActivityViewHelper.applyPlaceholderHeight(this, mBinding.vStatusBarHolder)
    }

    /**
     * 观察挑战信息
     */
    private fun observeChallengeInfo() {
        // A null payload is skipped, leaving the previous UI and `currentStatus` as they were.
        observe(mViewModel.challengeInfo) { result ->
            handleResult(result) { totalData ->
                if (totalData != null) {
                    bindChallengeInfo(totalData)
                }
            }
        }
    }

    /**
     * 观察参加结果（参加成功 → 更新按钮）
     */
    private fun observeJoinResult() {
        // The join response body is ignored; success alone moves the state to in_progress locally,
        // without reloading challenge info.
        observe(mViewModel.joinResult) { result ->
            handleResult(result) { _ ->
                // 参加成功，更新状态
                currentStatus = "in_progress"
                updateCtaButton()
            }
        }
    }

    /**
     * 观察领取结果
     */
    private fun observeClaimResult() {
        // On success the state becomes claimed, which `updateCtaButton` shows as a disabled
        // button.
        observe(mViewModel.claimResult) { result ->
            handleResult(result) { _ ->
                showToast(getString(R.string.V6))
                currentStatus = "claimed"
                updateCtaButton()
            }
        }
    }

    /**
     * 绑定数据到 UI
     */
    private fun bindChallengeInfo(info: NewbieChallengeInfo) {
        // The server status replaces any state set locally by the join or claim observers; an
        // unrecognised value gets the not_joined label, but `onCtaClick` does nothing for it.
        currentStatus = info.status

        // 倒计时
        mBinding.tvRemainingDays.text = String.format("%02d", info.remainingDays)
        // Like the day count above, `%02d` pads hours to two digits, e.g. 5 becomes 05 and 12
        // stays 12.
        mBinding.tvRemainingHours.text = String.format("%02d", info.remainingHours)

        // 进度条宽度
        mBinding.vProgress.post {
            // Posted so the parent has been measured first; the width is the parent width scaled
            // by `progressPercent`, e.g. 300 px × 0.4 = 120 px, with `toInt` truncating.
            val parentWidth = (mBinding.vProgress.parent as View).width
            val targetWidth = (parentWidth * info.progressPercent).toInt()
            val layoutParams = mBinding.vProgress.layoutParams
            layoutParams.width = targetWidth
            mBinding.vProgress.layoutParams = layoutParams
        }

        // 进度文字
        val pointsUnit = getString(R.string.f4)
        // Earned and remaining texts share the same points unit string.
        mBinding.tvEarned.text = getString(R.string.X6, pointsUnit, info.earned.toString())

        // 剩余积分
        mBinding.tvRemaining.text = getString(R.string.b7, pointsUnit, info.remaining.toString())

        // 走马灯
        if (info.marqueeList.isNotEmpty()) {
            // Each entry is split at its first space, e.g. "u1 50" gives "u1" and "50"; an entry
            // with no space yields the whole entry for both parts. With an empty list the previous
            // marquee text stays.
            val marqueeText = info.marqueeList.joinToString("    ") { item ->
                val userName = item.substringBefore(" ")
                val reward = item.substringAfter(" ")
                getString(R.string.Z6, userName, reward)
            }
            mBinding.tvMarquee.text = marqueeText
        }

        // 任务列表
        taskAdapter.setData(info.taskList)

        // 更新按钮状态
        updateCtaButton()
    }

    /**
     * CTA 按钮点击处理
     */
    private fun onCtaClick() {
        when (currentStatus) {
            "not_joined" -> {
                mViewModel.joinChallenge()
            }
            "in_progress" -> {
                // Climbs three parents to reach the enclosing `ScrollView`, then scrolls to the
                // top of the list's direct parent; if that nesting differs, the safe cast gives
                // null and nothing scrolls.
                val taskSection = mBinding.rvTaskList.parent?.parent?.parent as? ScrollView
                (mBinding.rvTaskList.parent as? View)?.let { taskListView ->
                    taskSection?.smoothScrollTo(0, taskListView.top)
                }
            }
            "completed" -> {
                // Claiming happens only through the dialog's button, not directly from this click.
                showRewardDialog()
            }
            // "expired" / "claimed" 按钮禁用不处理
        }
    }

    /**
     * 更新 CTA 按钮文案和状态
     */
    private fun updateCtaButton() {
        val stringResId = when (currentStatus) {
            "not_joined" -> R.string.U6
            "in_progress" -> R.string.T6
            "completed" -> R.string.Q6
            "claimed" -> R.string.R6
            "expired" -> R.string.S6
            else -> R.string.U6
        }
        mBinding.tvCtaBtn.text = getString(stringResId)

        // Only these three states enable the button; claimed, expired and unknown states show at
        // 60% opacity and ignore clicks.
        val isEnabled = currentStatus in listOf("not_joined", "in_progress", "completed")
        mBinding.tvCtaBtn.alpha = if (isEnabled) 1.0f else 0.6f
        mBinding.tvCtaBtn.isEnabled = isEnabled
    }

    /**
     * 弹出领取奖励弹窗
     */
    private fun showRewardDialog() {
        // If `createDialog` returns null, no dialog is shown.
        val dialog = DialogHelper.createDialog(this, R.layout.U0) ?: return
        dialog.setText(R.id.M9, mBinding.tvRemainingDays.text.toString())
        dialog.setText(R.id.O9, mBinding.tvRemainingHours.text.toString())
        dialog.setText(R.id.N9, mBinding.tvEarned.text.toString())
        dialog.setText(R.id.Q9, mBinding.tvRemaining.text.toString())

        dialog.findView(R.id.bj)?.let { progressBar ->
            progressBar.post {
                val parentWidth = (progressBar.parent as View).width
                val progressParams = progressBar.layoutParams
                // Reuses the main bar's ratio rather than `progressPercent`, e.g. a main bar of
                // 120 px in 300 px is 0.4, so a 250 px dialog track gets 100 px.
                progressParams.width = (parentWidth * (mBinding.vProgress.layoutParams.width.toFloat() / (mBinding.vProgress.parent as View).width)).toInt()
                progressBar.layoutParams = progressParams
            }
        }

        dialog.setOnClick(R.id.u9) {
            // The dialog closes as soon as the request is sent; the button changes only when
            // `claimResult` reports success.
            mViewModel.claimReward()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * 规则卡片展开/收起切换
     */
    private fun toggleRules() {
        // `rulesExpanded` starts true, so the first tap collapses the content and rotates the
        // arrow to 180°.
        rulesExpanded = !rulesExpanded
        if (rulesExpanded) {
            mBinding.llRulesContent.visibility = View.VISIBLE
            mBinding.tvRulesToggle.text = getString(R.string.W6)
            mBinding.ivRulesArrow.rotation = 0f
        } else {
            mBinding.llRulesContent.visibility = View.GONE
            mBinding.tvRulesToggle.text = getString(R.string.Y6)
            mBinding.ivRulesArrow.rotation = 180f
        }
    }

    companion object {
        /**
         * Starts the screen with no extras; all data comes from `loadChallengeInfo`.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, NewbieChallengeActivity::class.java))
        }
    }
}
