/*
 * Shows system notification groups in a list with two fixed ad slots, top and middle. Tapping a
 * group opens SystemNoticeListActivity through a result launcher, and any return reloads the
 * categories. One observer stores the placements, the other fills the adapter and sets
 * hasNotifyItems; both then re-render the slots, which show only when a placement exists and the
 * list is non-empty. Each slot's tag holds the policyId of its ad, so unchanged ads are not
 * reloaded and late callbacks are ignored.
 */
package cn.obsarix.mvvmframe.fragment.message

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import ad.placement.AdListener
import ad.placement.AdManager
import ad.placement.AdRuntimePlacement
import ad.placement.AdScene
import cn.obsarix.comlib.BaseLibraryFragment
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.SystemNoticeListActivity
import cn.obsarix.mvvmframe.adapter.message.SystemNotifySessionAdapter
import cn.obsarix.mvvmframe.bean.message.NoticeSummaryGroupBean
import cn.obsarix.mvvmframe.databinding.FragmentMessageSystemNotifyBinding
import cn.obsarix.mvvmframe.viewmodels.MessageViewModel
import cn.obsarix.mvvmframe.widgets.AdSlotView
import viewmodel.handleResult
import viewmodel.observe

/**
 * 系统通知会话页。
 */
class MessageSystemNotifyFragment : BaseLibraryFragment<FragmentMessageSystemNotifyBinding, MessageViewModel>() {

    companion object {
        fun create(): MessageSystemNotifyFragment = MessageSystemNotifyFragment()
    }

    /**
     * Created in setupRecyclerView, which initData calls before observeData, so the list observer
     * never sees it uninitialised.
     */
    internal lateinit var adapter: SystemNotifySessionAdapter
    internal var hasNotifyItems: Boolean = false
    private var topPlacement: AdRuntimePlacement? = null
    private var middlePlacement: AdRuntimePlacement? = null

    /**
     * Registered at construction, as the activity result API requires before the fragment starts;
     * the callback ignores the result code and reloads on every return.
     */
    private val noticeListLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        mViewModel.loadNotifyCategories()
    }

    override fun setContentView(): Int = R.layout.fragment_message_system_notify

    private fun setupRecyclerView() {
        adapter = SystemNotifySessionAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val item = this@MessageSystemNotifyFragment.adapter.data[position] as NoticeSummaryGroupBean
                noticeListLauncher.launch(
                    SystemNoticeListActivity.createIntent(
                        context = requireContext(),
                        groupType = item.groupType
                    )
                )
            }
        }
        mBinding.recyclerView.adapter = adapter
    }

    private fun observeData() {
        observe(mViewModel.systemNotifyAdUiState) { uiState ->
            topPlacement = uiState.topPlacement
            middlePlacement = uiState.middlePlacement
            renderSystemTopAd()
            renderSystemMiddleAd()
        }

        observe(mViewModel.noticeSummaryGroups) { state ->
            handleResult(state) { result ->
                adapter.setData(result.orEmpty())
                hasNotifyItems = result.orEmpty().isNotEmpty()
                mBinding.emptyStateView.isVisible = !hasNotifyItems
                mBinding.recyclerView.isVisible = hasNotifyItems
                renderSystemTopAd()
                renderSystemMiddleAd()
            }
        }

    }

    override fun initData() {
        setupRecyclerView()
        observeData()
        mViewModel.loadNotifyCategories()
    }

    /**
     * 渲染系统通知顶部广告位。
     */
    internal fun renderSystemTopAd() {
        renderFixedAdSlot(mBinding.vMessageSystemTopAd, topPlacement, "system_notify_top")
    }

    /**
     * 渲染系统通知中部广告位。
     */
    internal fun renderSystemMiddleAd() {
        renderFixedAdSlot(mBinding.vMessageSystemMiddleAd, middlePlacement, "system_notify_middle")
    }

    /**
     * 固定坑位复用同一个 [AdSlotView]，以 tag 中记录的 policyId 判断是否需要重新加载广告。
     */
    private fun renderFixedAdSlot(
        slotView: AdSlotView,
        placement: AdRuntimePlacement?,
        slotKey: String
    ) {
        // Either no placement or no items clears the slot: the ad is removed and the tag reset, so
        // a later render loads afresh.
        if (placement == null || !hasNotifyItems) {
            AdManager.removeAd(slotView)
            slotView.tag = null
            slotView.isVisible = false
            return
        }

        val boundPolicyId = placement.policyId
        val currentPolicyId = slotView.tag as? Int
        // Example: tag 7, placement policyId 7 and one child view means the ad is still there, so
        // it is only made visible; tag 7 with policy 9, or no children, falls through to a reload.
        if (currentPolicyId == boundPolicyId && slotView.childCount > 0) {
            slotView.isVisible = true
            return
        }

        // The tag is set before show so the listener can compare against it; the slot stays hidden
        // until the ad reports it was shown.
        slotView.tag = boundPolicyId
        slotView.isVisible = false
        slotView.show(
            placement = placement,
            scene = AdScene(
                page = "message_system_notify",
                extras = mapOf(
                    "slot_key" to slotKey,
                    "position_zone" to placement.positionZone.toString()
                )
            ),
            listener = object : AdListener {
                override fun onAdShown(slotId: String, adCode: String) {
                    // If the slot has since been rebound to another policy or cleared to null,
                    // this callback belongs to a stale load and is dropped.
                    if (slotView.tag as? Int != boundPolicyId) return
                    slotView.isVisible = true
                }

                override fun onAdClicked(slotId: String, adCode: String) {
                    if (slotView.tag as? Int != boundPolicyId) return
                    slotView.isVisible = false
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // 恢复时重新渲染广告位。
        renderSystemTopAd()
        renderSystemMiddleAd()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView while the binding is still usable; resetting the state
        // makes a recreated view start with hidden slots until new data arrives.
        AdManager.removeAd(mBinding.vMessageSystemTopAd)
        AdManager.removeAd(mBinding.vMessageSystemMiddleAd)
        mBinding.vMessageSystemTopAd.tag = null
        mBinding.vMessageSystemMiddleAd.tag = null
        hasNotifyItems = false
        topPlacement = null
        middlePlacement = null
        super.onDestroyView()
    }
}
