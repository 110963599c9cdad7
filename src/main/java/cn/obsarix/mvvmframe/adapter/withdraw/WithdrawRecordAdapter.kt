/*
 * Shows a withdrawal-record list with feed-ad rows mixed in between the records. submitRecords
 * passes the records and ad placements to AdInterleaver, which builds one list of Record and
 * FeedAd items. getItemType maps each item to one of two registered layouts, and convert sends it
 * to bindRecord or bindFeedAd. Ad rows start collapsed and expand only when the ad reports it was
 * shown. A string tag on the row root ties each asynchronous ad callback to the slot it was bound
 * for, so callbacks that arrive after the row is rebound or recycled are ignored.
 */
package cn.obsarix.mvvmframe.adapter.withdraw

import android.view.View
import android.view.ViewGroup
import cn.obsarix.comlib.adapter.BaseMultiItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.withdraw.WithdrawRecordBean
import cn.obsarix.mvvmframe.databinding.ItemWithdrawRecordBinding
import cn.obsarix.mvvmframe.databinding.ItemWithdrawRecordFeedAdBinding
import ad.placement.AdInterleaver
import ad.placement.AdListener
import ad.placement.AdRuntimePlacement
import ad.placement.AdScene
import java.util.Locale

/**
 * @description: 提现记录列表
 */
class WithdrawRecordAdapter : BaseMultiItemAdapter<WithdrawRecordAdapter.ListItem>() {

    /**
     * Holds the slot tags whose ads are currently shown. It gains a tag in onAdShown and loses it
     * on click, failure or recycle, and it is emptied on reset and on each submitRecords.
     */
    private val displayedAdTags = linkedSetOf<String>()

    sealed class ListItem {
        data class Record(val record: WithdrawRecordBean) : ListItem()

        // mixedPosition and anchorRecordIndex come from AdInterleaver. Here they are used only to
        // build the slot tag and the scene extras.
        data class FeedAd(
            val placement: AdRuntimePlacement,
            val mixedPosition: Int,
            val anchorRecordIndex: Int
        ) : ListItem()
    }

    /**
     * bindRecord and bindFeedAd read the holder binding as ItemWithdrawRecordBinding and
     * ItemWithdrawRecordFeedAdBinding, so the layout registered for each type id has to produce
     * that binding.
     */
    init {
        addItemType(ITEM_TYPE_RECORD, R.layout.p3)
        addItemType(ITEM_TYPE_FEED_AD, R.layout.q3)
    }

    fun reset() {
        displayedAdTags.clear()
        setItems(emptyList())
    }

    private fun bindRecord(holder: BaseMultiItemAdapter.BindingViewHolder, bean: WithdrawRecordBean) {
        val binding = holder.getTypedBinding<ItemWithdrawRecordBinding>()
        val context = holder.itemView.context
        val withdrawAmount = bean.withdrawAmountValue()
        // Whole amounts drop the decimals: 100.0 gives "-¥100" and 12.5 gives "-¥12.50". 99.999 is
        // not whole, so it goes through %.2f and rounds to "-¥100.00".
        binding.tvAmount.text = if (withdrawAmount % 1.0 == 0.0) {
            String.format(Locale.getDefault(), "-¥%.0f", withdrawAmount)
        } else {
            String.format(Locale.getDefault(), "-¥%.2f", withdrawAmount)
        }

        val serviceFee = String.format(Locale.getDefault(), "¥%.2f", bean.serviceFeeValue())
        val actualReceiveAmount = String.format(Locale.getDefault(), "¥%.2f", bean.actualReceiveAmountValue())
        // The account id is preferred, then the account name, then the jb string resource when
        // both are blank.
        val account = when {
            bean.accountId.isBlank() -> {
                if (bean.accountName.isBlank()) context.getString(R.string.jb) else bean.accountName
            }
            else -> bean.accountId
        }
        // The server-provided type name wins. Otherwise type 2 and type 3 get their own fixed
        // labels, and every other value, including 0, gets the third label.
        val withdrawTypeName = when {
            bean.withdrawTypeName.isBlank() -> when (bean.withdrawType) {
                2 -> "微信"
                3 -> "银行卡"
                else -> "支付宝"
            }
            else -> bean.withdrawTypeName
        }
        // The kb format receives its arguments in this order: type name, account, fee and received
        // amount.
        binding.tvDesc.text = context.getString(
            R.string.kb,
            withdrawTypeName,
            account,
            serviceFee,
            actualReceiveAmount
        )
        binding.tvApplyTime.text = context.getString(R.string.ib, bean.applyTime)

        // Each branch sets the text, colour and background together because a recycled row keeps
        // the previous record's styling. Statuses 0 to 2 and unknown values share the b5, K and o1
        // styling. A non-blank withdrawStatusDesc always overrides the default text.
        when (bean.withdrawStatus) {
            0, 1, 2 -> {
                binding.tvStatus.text = if (bean.withdrawStatusDesc.isBlank()) {
                    context.getString(R.string.b5)
                } else {
                    bean.withdrawStatusDesc
                }
                binding.tvStatus.setTextColor(context.getColor(R.color.K))
                binding.tvStatus.setBackgroundResource(R.drawable.o1)
            }

            3 -> {
                binding.tvStatus.text = if (bean.withdrawStatusDesc.isBlank()) {
                    context.getString(R.string.c5)
                } else {
                    bean.withdrawStatusDesc
                }
                binding.tvStatus.setTextColor(context.getColor(R.color.q))
                binding.tvStatus.setBackgroundResource(R.drawable.p1)
            }

            4, 5 -> {
                binding.tvStatus.text = if (bean.withdrawStatusDesc.isBlank()) {
                    context.getString(R.string.a5)
                } else {
                    bean.withdrawStatusDesc
                }
                binding.tvStatus.setTextColor(context.getColor(R.color.D))
                binding.tvStatus.setBackgroundResource(R.drawable.n1)
            }

            else -> {
                binding.tvStatus.text = if (bean.withdrawStatusDesc.isBlank()) {
                    context.getString(R.string.b5)
                } else {
                    bean.withdrawStatusDesc
                }
                binding.tvStatus.setTextColor(context.getColor(R.color.K))
                binding.tvStatus.setBackgroundResource(R.drawable.o1)
            }
        }
    }

    private fun bindFeedAd(holder: BaseMultiItemAdapter.BindingViewHolder, feedAd: ListItem.FeedAd) {
        val binding = holder.getTypedBinding<ItemWithdrawRecordFeedAdBinding>()
        val slotTag = buildSlotTag(
            policyId = feedAd.placement.policyId,
            mixedPosition = feedAd.mixedPosition,
            anchorRecordIndex = feedAd.anchorRecordIndex
        )
        // The tag is set before bind so that every callback can compare against it.
        binding.root.tag = slotTag
        // The row is collapsed and cleared first so that a reused row never shows the previous
        // slot's ad while the new one loads.
        setAdVisible(binding, false)
        binding.adContainer.clear()

        binding.adContainer.bind(
            feedAd.placement,
            AdScene(
                "withdraw_records",
                mapOf(
                    "anchor_record_index" to feedAd.anchorRecordIndex.toString(),
                    "mixed_position" to feedAd.mixedPosition.toString()
                )
            ),
            object : AdListener {
                override fun onAdShown(slotId: String, adCode: String) {
                    // If the row has since been rebound or recycled, the tag differs and this
                    // stale callback does nothing.
                    if (binding.root.tag != slotTag) return
                    displayedAdTags.add(slotTag)
                    setAdVisible(binding, true)
                }

                // A click removes the ad and collapses the row, just as a failure does.
                override fun onAdClicked(slotId: String, adCode: String) {
                    if (binding.root.tag != slotTag) return
                    displayedAdTags.remove(slotTag)
                    binding.adContainer.clear()
                    setAdVisible(binding, false)
                }

                override fun onAdFailed(
                    slotId: String,
                    adCode: String,
                    errorCode: Int,
                    errorMessage: String?
                ) {
                    if (binding.root.tag != slotTag) return
                    displayedAdTags.remove(slotTag)
                    binding.adContainer.clear()
                    setAdVisible(binding, false)
                }
            }
        )
    }

    // Identifies which ad slot a (possibly recycled) view is currently bound to.
    private fun buildSlotTag(policyId: Int, mixedPosition: Int, anchorRecordIndex: Int): String {
        // For example, policyId 7, mixedPosition 4 and anchor 3 give "7#4#3".
        return "$policyId#$mixedPosition#$anchorRecordIndex"
    }

    override fun getItemType(item: ListItem, position: Int): Int {
        return when (item) {
            is ListItem.Record -> ITEM_TYPE_RECORD
            is ListItem.FeedAd -> ITEM_TYPE_FEED_AD
        }
    }

    /**
     * The when over the sealed class in getItemType guarantees each item is either a Record or a
     * FeedAd, so one of these two branches always runs.
     */
    override fun convert(holder: BaseMultiItemAdapter.BindingViewHolder, item: ListItem, position: Int) {
        if (item is ListItem.Record) {
            bindRecord(holder, item.record)
        } else if (item is ListItem.FeedAd) {
            bindFeedAd(holder, item)
        }
    }

    override fun onViewRecycled(holder: BaseMultiItemAdapter.BindingViewHolder) {
        // getOrNull turns any failure to read the ad binding into null, so the ad cleanup is
        // skipped for holders without it.
        runCatching { holder.getTypedBinding<ItemWithdrawRecordFeedAdBinding>() }
            .getOrNull()
            ?.let { binding ->
                val slotTag = binding.root.tag as? String
                if (!slotTag.isNullOrBlank()) {
                    displayedAdTags.remove(slotTag)
                }
                binding.adContainer.clear()
                // Nulling the tag makes any late callback for the old slot fail its tag check.
                binding.root.tag = null
                setAdVisible(binding, false)
            }
        // The base recycle runs only after the ad state has been torn down.
        super.onViewRecycled(holder)
    }

    /**
     * The row is hidden through both GONE visibility and a zero height. Reassigning layoutParams
     * requests a new layout. When layoutParams is still null, only the visibility changes.
     */
    private fun setAdVisible(binding: ItemWithdrawRecordFeedAdBinding, visible: Boolean) {
        binding.root.visibility = if (visible) View.VISIBLE else View.GONE
        binding.root.layoutParams?.let { params ->
            params.height = if (visible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            binding.root.layoutParams = params
        }
    }

    fun submitRecords(records: List<WithdrawRecordBean>, listInsertPlacements: List<AdRuntimePlacement>) {
        // Every slot is replaced by the new list, so the shown-tag set starts empty again.
        displayedAdTags.clear()
        setItems(
            AdInterleaver.interleave(
                records,
                listInsertPlacements,
                { ListItem.Record(it) },
                { placement, mixedPosition, anchorRecordIndex ->
                    ListItem.FeedAd(
                        placement = placement,
                        mixedPosition = mixedPosition,
                        anchorRecordIndex = anchorRecordIndex
                    )
                }
            )
        )
    }

    /**
     * These ids are used both in init to register layouts and in getItemType, so the two must stay
     * in step.
     */
    companion object {
        const val ITEM_TYPE_RECORD = 1
        const val ITEM_TYPE_FEED_AD = 2
    }

}
