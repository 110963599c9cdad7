/*
 * Shows one shop's detail page and lets the user follow or block that shop. The shop id comes from
 * the launching intent and is handed to the view model, and the detail is then loaded once at
 * start and again on each pull-to-refresh. Observers on the view model's shop info, project list,
 * follow flag and block flag push each new value into the info card, the project adapter and the
 * two buttons. Blocking goes through a confirmation dialog, while unblocking and following call
 * the view model directly.
 */
package cn.obsarix.mvvmframe.activity.shop

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import ad.pangle.reward.DialogHelper
import app.ui.GlideConfig
import app.ui.loadImage as loadIcon
import app.ui.loadImage
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.adapter.shop.ShopDetailProjectAdapter
import cn.obsarix.mvvmframe.bean.shop.ShopDetailInfo
import cn.obsarix.mvvmframe.bean.shop.ShopProjectCard
import cn.obsarix.mvvmframe.bean.shop.ShopSubtask
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.databinding.ActivityShopDetailBinding
import cn.obsarix.mvvmframe.databinding.LayoutShopInfoCardBinding
import cn.obsarix.mvvmframe.viewmodels.shop.ShopDetailViewModel
import viewmodel.observe

/**
 * 店铺详情页
 *
 * 主体为项目卡片列表，项目卡片内含子任务。
 * 店铺信息卡包含头像、名称、标签、简介、信息格子。
 */
class ShopDetailActivity : BaseActivity<ActivityShopDetailBinding, ShopDetailViewModel>() {

    /**
     * Binding of the included shop info card; it is assigned in initData before setupListeners and
     * observeData dereference it, and touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var shopInfoBinding: LayoutShopInfoCardBinding
    private lateinit var projectAdapter: ShopDetailProjectAdapter


    override fun setContentView(): Int = R.layout.V

    override fun initData() {
        // A missing extra yields 0, and that 0 is still passed to the view model as the shop id.
        val shopId = intent.getIntExtra(EXTRA_SHOP_ID, 0)
        mViewModel.setShopId(shopId)
        // Must run before setupListeners and observeData, which both use this lateinit binding.
        shopInfoBinding = mBinding.layoutShopInfo
        setStatusBarStyle(false)

        setupRecyclerView()
        setupListeners()
        observeData()

        // A refresh reloads the whole detail; the spinner is stopped by the shopInfo observer, not
        // here.
        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.loadShopDetail()
        }

        mViewModel.loadShopDetail()
    }

    // ======================================== 初始化 ========================================


    private fun setupRecyclerView() {
        projectAdapter = ShopDetailProjectAdapter()

        // Only the subtask is forwarded; the enclosing card passed by the adapter is not used.
        projectAdapter.setSubtaskClickListener { task, card ->
            handleSubtaskAction(task)
        }

        mBinding.recyclerView.adapter = projectAdapter
    }

    private fun setupListeners() {
        // An empty listener makes the layout clickable, so taps on it are consumed instead of
        // reaching views underneath.
        mBinding.contentLayout.setOnClickListener { /* 拦截点击 */ }

        shopInfoBinding.placeholderView.setOnClickListener {}

        shopInfoBinding.followButton.setOnClickListener {
            mViewModel.toggleFollow()
        }

        shopInfoBinding.blockButton.setOnClickListener {
            // Reads the current block flag: when not yet blocked the confirmation dialog decides,
            // and when already blocked the toggle (unblock) happens at once.
            if (!mViewModel.isBlocked.value!!) {
                showBlockConfirmDialog()
                return@setOnClickListener
            }
            mViewModel.toggleBlock()
        }
    }

    // ======================================== 数据观察 ========================================

    private fun observeData() {
        // finishRefresh runs on every emission, including a null info, so the refresh indicator
        // stops even when nothing is bound.
        observe(mViewModel.shopInfo) { info ->
            info?.let { bindShopInfo(it) }
            mBinding.refreshLayout.finishRefresh()
        }

        // Any element that is not a ShopProjectCard is dropped before reaching the adapter.
        observe(mViewModel.projectList) { cards ->
            projectAdapter.setData(cards.filterIsInstance<ShopProjectCard>())
        }

        observe(mViewModel.isFollowed) { followed ->
            updateFollowButton(followed)
        }

        observe(mViewModel.isBlocked) { blocked ->
            updateBlockButton(blocked)
        }
    }

    // ======================================== 数据绑定 ========================================

    private fun bindShopInfo(info: ShopDetailInfo) {
        // The avatar is loaded as a circle; the other fields are plain text copies from the info
        // object.
        shopInfoBinding.ivAvatar.loadImage(info.shopAvatar, GlideConfig(isCircle = true))
        shopInfoBinding.shopName.text = info.shopName
        shopInfoBinding.score.text = getString(R.string.j8, info.score)

        // 实名认证标识
        if (info.certIcon.isNotEmpty()) {
            // The cert icon is shown only when its URL is non-empty; otherwise its visibility is
            // left as it already is.
            shopInfoBinding.ivCert.visibility = View.VISIBLE
            shopInfoBinding.ivCert.loadIcon(info.certIcon)
        }

        // 标签（动态添加）
        bindTags(info.tags)

        // 简介
        shopInfoBinding.description.text = info.description

        // 信息格子
        shopInfoBinding.certType.text = info.certType
        shopInfoBinding.creditLevel.text = info.creditLevel
        shopInfoBinding.taskCount.text = info.taskCount
        shopInfoBinding.settleSpeed.text = info.settleSpeed
    }

    private fun bindTags(tags: List<String>) {
        // Clearing first keeps a refresh from stacking duplicate tags; each tag inflates its own
        // TextView unattached, then is added explicitly.
        shopInfoBinding.tagContainer.removeAllViews()
        tags.forEach { tag ->
            val tv = LayoutInflater.from(this).inflate(
                R.layout.a3,
                shopInfoBinding.tagContainer, false
            ) as TextView
            tv.text = tag
            shopInfoBinding.tagContainer.addView(tv)
        }
    }

    // ======================================== 按钮状态 ========================================

    private fun updateFollowButton(followed: Boolean) {
        // Text, background and text color all switch on the same followed flag, so the three
        // always agree.
        shopInfoBinding.followButton.text = getString(if (followed) R.string.i8 else R.string.h8)
        shopInfoBinding.followButton.setBackgroundResource(
            if (followed) R.drawable.T2 else R.drawable.G0
        )
        shopInfoBinding.followButton.setTextColor(
            getColor(if (followed) R.color.h else R.color.N)
        )
    }

    private fun updateBlockButton(blocked: Boolean) {
        // Same pattern as the follow button, keyed on the blocked flag.
        shopInfoBinding.blockButton.text = getString(if (blocked) R.string.Z7 else R.string.X7)
        shopInfoBinding.blockButton.setBackgroundResource(
            if (blocked) R.drawable.U2 else R.drawable.H0
        )
        shopInfoBinding.blockButton.setTextColor(
            getColor(if (blocked) R.color.u else R.color.N)
        )
    }

    // ======================================== 拉黑确认弹框 ========================================

    private fun showBlockConfirmDialog() {
        val dialog = DialogHelper.createDialog(this, R.layout.y0)
        // If createDialog returns null, the safe call skips the whole block, so no dialog appears
        // and no block happens.
        dialog?.apply {
            setText(R.id.Fc, getString(R.string.Y7))
            setOnClick(R.id.sc) { dismiss() }
            // Confirm toggles the block and then dismisses; the other button only dismisses.
            setOnClick(R.id.zc) {
                mViewModel.toggleBlock()
                dismiss()
            }
            show()
        }
    }

    // ======================================== 子任务操作 ========================================

    private fun handleSubtaskAction(subtask: ShopSubtask) {
        when (subtask.subtaskStatus) {
            "进行中", "待领取", "仲裁中", "审核中" -> {
                // 暂不处理
            }
        }
    }

    companion object {
        /**
         * Intent extra key read in initData for the shop id.
         */
        private const val EXTRA_SHOP_ID = "shop_id"
    }
}
