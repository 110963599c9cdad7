/*
 * Shows the user's followed shops as a paged, pull-to-refresh list mixed with ad placements, with
 * a bottom ad slot and three sort tabs. The view model feeds three observed streams: shop results
 * replace currentShops, ad state filters the placements, and both of these rebuild the adapter
 * data and re-render the bottom slot, so each reflects the latest shops and placements. Sorting,
 * refresh and a confirmed unfollow all reload from the first page. onDestroy releases the animator
 * and bottom ad before the base class runs.
 */
package cn.obsarix.mvvmframe.activity.mine

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.DecelerateInterpolator
import ad.pangle.reward.DialogHelper
import ad.placement.AdListener
import ad.placement.AdManager
import ad.placement.AdRuntimePlacement
import ad.placement.AdScene
import app.util.showToast
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.cpa.CpaTaskDetailActivity
import cn.obsarix.mvvmframe.adapter.mine.MyFollowersMixedListAdapter
import cn.obsarix.mvvmframe.bean.mine.FollowedShopBean
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.databinding.ActivityMyFollowersBinding
import cn.obsarix.mvvmframe.viewmodels.MyFollowersViewModel
import cn.obsarix.mvvmframe.widgets.TitleView
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess

class MyFollowersActivity : BaseActivity<ActivityMyFollowersBinding, MyFollowersViewModel>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyFollowersActivity::class.java))
        }
    }

    private val shopAdapter = MyFollowersMixedListAdapter()
    private var sortIndicatorAnimator: ValueAnimator? = null
    /**
     * Cleared and refilled from each successful result's list, so it holds exactly what the latest
     * result carries; its emptiness also drives the empty view and hides the bottom ad.
     */
    private val currentShops = mutableListOf<FollowedShopBean>()
    /**
     * Holds only list placements whose positionZone and positionKind are both 2; they are handed
     * to the adapter together with the shops.
     */
    private var listInsertPlacements: List<AdRuntimePlacement> = emptyList()
    private var bottomPlacement: AdRuntimePlacement? = null
    /**
     * Sort tab index: 0 is countText3, 1 is countText2, 2 is countText1; a change is copied to the
     * view model's sortType.
     */
    private var currentSortIndex = 0

    override fun setContentView() = R.layout.activity_my_followers

    override fun initData() {
        setStatusBarStyle(false)
        mBinding.recyclerView.adapter = shopAdapter
        setupRefreshLayout()
        setupAdapterCallbacks()
        updateEmptyState(false)
        // Posting defers placement until after layout, when tab widths are known;
        // moveSortIndicator reposts itself if they are still zero.
        mBinding.viewSortIndicator.post { moveSortIndicator(currentSortIndex, animate = false) }
        mViewModel.loadShops(refresh = true)
    }

    override fun initListener() {
        mBinding.titleView.setTitleListner(object : TitleView.TitleListener {
            override fun onLeftClick() = finish()
            override fun onRightClick() {}
        })
        mBinding.countText3.setOnClickListener { switchSort(0) }
        mBinding.countText2.setOnClickListener { switchSort(1) }
        mBinding.countText1.setOnClickListener { switchSort(2) }
    }

    override fun onDestroy() {
        // Clearing the slot's tag below means a late onAdShown from an earlier load no longer
        // matches its policyId, so it cannot reveal the slot.
        sortIndicatorAnimator?.cancel()
        AdManager.removeAd(mBinding.vMyFollowersBottomAd)
        mBinding.vMyFollowersBottomAd.tag = null
        currentShops.clear()
        listInsertPlacements = emptyList()
        bottomPlacement = null
        super.onDestroy()
    }

    override fun registerNecessaryObserver() {
        super.registerNecessaryObserver()
        observe(mViewModel.shops) { result ->
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            result.onSuccess { state ->
                state?.let {
                    currentShops.clear()
                    currentShops.addAll(it.list)
                    rebuildMixedList()
                    updateEmptyState(currentShops.isEmpty())
                    renderBottomAd()
                    // A first-page result clears any earlier no-more-data state; if hasMore is
                    // false it is set again, so a refresh returning hasMore=false still ends
                    // marked as no more data.
                    if (mViewModel.isFirstPage()) {
                        mBinding.refreshLayout.resetNoMoreData()
                    }
                    if (!it.hasMore) {
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }.onError {
                // On error the previous contents stay; the empty view shows only if there were
                // none.
                updateEmptyState(currentShops.isEmpty())
                showToast(it.msg)
            }
        }
        observe(mViewModel.adUiState) { uiState ->
            listInsertPlacements = uiState.listInsertPlacements.filter {
                it.positionZone == 2 &&
                    it.positionKind == 2
            }
            bottomPlacement = uiState.bottomPlacement?.takeIf {
                it.positionZone == 4 &&
                    it.positionKind == 1
            }
            // Rebuilding here merges placements whether they arrive before or after the shops.
            rebuildMixedList()
            renderBottomAd()
        }
        observe(mViewModel.unfollowState) { result ->
            result.onSuccess {
                showToast(getString(R.string.unfollow_success))
                // Resetting before the reload lets load-more work again after the list shrinks.
                mBinding.refreshLayout.resetNoMoreData()
                mViewModel.loadShops(refresh = true)
            }.onError {
                showToast(it.msg)
            }
        }
    }

    private fun setupRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener { mViewModel.loadShops(refresh = true) }
        mBinding.refreshLayout.setOnLoadMoreListener { mViewModel.loadMore() }
    }

    private fun setupAdapterCallbacks() {
        shopAdapter.setShopExposeListener { shop ->
            val dialog = DialogHelper.createDialog(this, R.layout.dialog_confirm) ?: return@setShopExposeListener
            dialog.setText(R.id.tv_dialog_content, getString(R.string.unfollow_shop_confirm))
            dialog.setOnClick(R.id.tv_dialog_cancel) { dialog.dismiss() }
            dialog.setOnClick(R.id.tv_dialog_confirm) {
                // The result arrives through unfollowState, which reloads the first page on
                // success.
                mViewModel.unfollowShop(shop.shopId)
                dialog.dismiss()
            }
            dialog.show()
        }
        shopAdapter.setShopClickListener {
            showToast(getString(R.string.shop_click_tip))
        }
        shopAdapter.setShopLoadListener { cpaTask, _ ->
            if (cpaTask.itemId > 0) {
                CpaTaskDetailActivity.start(this, cpaTask.itemId)
            }
        }
    }

    private fun rebuildMixedList() {
        shopAdapter.setData(currentShops, listInsertPlacements)
    }

    private fun renderBottomAd() {
        val placement = bottomPlacement
        // With no qualifying placement or no shops, the slot is emptied, untagged and hidden.
        if (placement == null || currentShops.isEmpty()) {
            AdManager.removeAd(mBinding.vMyFollowersBottomAd)
            mBinding.vMyFollowersBottomAd.tag = null
            mBinding.vMyFollowersBottomAd.visibility = View.GONE
            return
        }
        // The slot's tag holds the policy id of the ad it was last loaded with.
        val policyId = placement.policyId
        // When the same policy is already loaded and the slot has content, it is only shown again,
        // so a re-emitted identical placement makes no new ad request.
        if (mBinding.vMyFollowersBottomAd.tag == policyId && mBinding.vMyFollowersBottomAd.childCount > 0) {
            mBinding.vMyFollowersBottomAd.visibility = View.VISIBLE
            return
        }
        // The tag is set before show, so both listener callbacks compare against this load; a
        // later call with another policy changes the tag and silences them.
        mBinding.vMyFollowersBottomAd.tag = policyId
        // Stays hidden until onAdShown confirms the ad was displayed.
        mBinding.vMyFollowersBottomAd.visibility = View.GONE
        mBinding.vMyFollowersBottomAd.show(
            placement,
            AdScene(
                "my_followers",
                mapOf(
                    "slot_key" to "my_followers_bottom",
                    "position_zone" to placement.positionZone.toString()
                )
            ),
            listener = object : AdListener {
                override fun onAdShown(slotId: String, adCode: String) {
                    if (mBinding.vMyFollowersBottomAd.tag == policyId) {
                        mBinding.vMyFollowersBottomAd.visibility = View.VISIBLE
                    }
                }

                override fun onAdClicked(slotId: String, adCode: String) {
                    if (mBinding.vMyFollowersBottomAd.tag == policyId) {
                        // A click hides the slot.
                        mBinding.vMyFollowersBottomAd.visibility = View.GONE
                    }
                }
            }
        )
    }

    private fun switchSort(index: Int) {
        // Reselecting the current tab only snaps the indicator and does not reload.
        if (index == currentSortIndex) {
            moveSortIndicator(index, animate = false)
            return
        }
        currentSortIndex = index
        // List order matches the index mapping, so tabIndex equals the sort index.
        listOf(mBinding.countText3, mBinding.countText2, mBinding.countText1).forEachIndexed { tabIndex, textView ->
            if (tabIndex == index) {
                textView.setTextColor(getColor(R.color.sort_tab_selected))
                textView.paint.isFakeBoldText = true
            } else {
                textView.setTextColor(getColor(R.color.sort_tab_normal))
                textView.paint.isFakeBoldText = false
            }
            textView.invalidate()
        }
        moveSortIndicator(index, animate = true)
        mViewModel.sortType = index
        // Reset before reloading so load-more is allowed for the new sort order.
        mBinding.refreshLayout.resetNoMoreData()
        mViewModel.loadShops(refresh = true)
    }

    private fun moveSortIndicator(index: Int, animate: Boolean) {
        val indicator = mBinding.viewSortIndicator
        val targetTab = when (index) {
            0 -> mBinding.countText3
            1 -> mBinding.countText2
            else -> mBinding.countText1
        }
        val tabWidth = targetTab.width
        val indicatorWidth = indicator.width
        // A zero width means layout has not happened yet; the retry is posted without animation.
        if (tabWidth == 0 || indicatorWidth == 0) {
            indicator.post { moveSortIndicator(index, animate = false) }
            return
        }
        // Centres the indicator under the tab: left 100, width 120, indicator width 40 gives 100 +
        // 60 - 20 = 140.
        val targetTranslationX = targetTab.left + tabWidth / 2f - indicatorWidth / 2f
        if (!animate) {
            indicator.translationX = targetTranslationX
            return
        }
        // Cancelling the running animator keeps two from fighting; starting from the current
        // translationX lets an interrupted move continue without a jump.
        sortIndicatorAnimator?.cancel()
        sortIndicatorAnimator = ValueAnimator.ofFloat(indicator.translationX, targetTranslationX).apply {
            duration = 220
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                indicator.translationX = animator.animatedValue as Float
            }
            start()
        }
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        // Exactly one of the empty view and the list is visible at a time.
        mBinding.emptyState.visibility = if (isEmpty) View.VISIBLE else View.GONE
        mBinding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }
}
