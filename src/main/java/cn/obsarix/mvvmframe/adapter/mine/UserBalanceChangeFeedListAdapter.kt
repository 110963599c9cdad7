/*
 * Shows a balance-change history list with ad rows mixed in among the record rows, using two view
 * types that each have their own binding. setRecords passes the records and ad placements to
 * AdInterleaver, which builds one list of Record and FeedAd items, and convert sends each item to
 * bindRecord or bindFeedAd. Each ad row's root view is tagged with a key made from its policy id,
 * mixed position and anchor index, and the ad callbacks act only while the row still carries that
 * key. Ad rows stay collapsed until their ad reports shown, and recycling or a new setRecords call
 * resets this ad state.
 */
package cn.obsarix.mvvmframe.adapter.mine

import ad.placement.AdInterleaver
import ad.placement.AdListener
import ad.placement.AdRuntimePlacement
import ad.placement.AdScene
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.obsarix.comlib.adapter.BaseMultiItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.mine.AccountDealHistoryBean
import cn.obsarix.mvvmframe.databinding.ItemUserBalanceChangeBinding
import cn.obsarix.mvvmframe.databinding.ItemUserBalanceChangeFeedAdBinding
import java.util.Locale
import kotlin.math.abs

class UserBalanceChangeFeedListAdapter : BaseMultiItemAdapter<UserBalanceChangeFeedListAdapter.FeedItem>() {

    /**
     * Keys of ad rows whose ad reported shown: onAdShown adds a key, failure, click and recycling
     * remove it, and setRecords clears the whole set when it replaces the list.
     */
    private val shownAdKeys = mutableSetOf<String>()

    init {
        addItemType(ITEM_TYPE_RECORD, R.layout.item_user_balance_change)
        addItemType(ITEM_TYPE_AD, R.layout.item_user_balance_change_feed_ad)
    }

    /**
     * The view type comes from the sealed subclass, so it always matches one of the two layouts
     * registered in init.
     */
    override fun getItemType(item: FeedItem, position: Int): Int {
        return when (item) {
            is FeedItem.Record -> ITEM_TYPE_RECORD
            is FeedItem.FeedAd -> ITEM_TYPE_AD
        }
    }

    override fun convert(holder: BindingViewHolder, item: FeedItem, position: Int) {
        when (item) {
            is FeedItem.Record -> bindRecord(holder, item.record)
            is FeedItem.FeedAd -> bindFeedAd(holder, item)
        }
    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        // The cast sits inside runCatching so record rows, whose binding is of another type, skip
        // the ad cleanup and only reach the super call.
        runCatching { holder.binding as ItemUserBalanceChangeFeedAdBinding }.getOrNull()?.let { binding ->
            val key = binding.root.tag as? String
            if (!key.isNullOrBlank()) {
                shownAdKeys.remove(key)
            }
            binding.adView.reset()
            // Clearing the tag makes any late callback from the old load fail the key check in the
            // listener, so it cannot change a reused row.
            binding.root.tag = null
            setBindingVisible(binding, false)
        }
        super.onViewRecycled(holder)
    }

    fun setRecords(
        records: List<AccountDealHistoryBean>,
        listInsertPlacements: List<AdRuntimePlacement>
    ) {
        shownAdKeys.clear()
        setItems(
            records.takeIf { it.isNotEmpty() }?.let {
                AdInterleaver.interleave(
                    data = it,
                    placements = listInsertPlacements,
                    toAdItem = { placement, mixedPosition, anchorRecordIndex ->
                        FeedItem.FeedAd(
                            placement = placement,
                            mixedPosition = mixedPosition,
                            anchorRecordIndex = anchorRecordIndex
                        )
                    },
                    toDataItem = { FeedItem.Record(it) }
                )
            } ?: emptyList()
        )
    }

    private fun bindRecord(holder: BindingViewHolder, bean: AccountDealHistoryBean) {
        val binding = holder.binding as ItemUserBalanceChangeBinding
        val context = holder.itemView.context
        val absAmount = abs(bean.totalChangeAmount)
        // The row counts as income if the flow type is 1 or the change is positive; for example, a
        // change of -5.0 with flow type 1 shows "+", the income colour and 5.00.
        val isIncome = bean.amountFlowType == 1 || bean.totalChangeAmount > 0
        val amountPrefix = if (isIncome) "+" else "-"
        val amountColorRes = if (isIncome) R.color.color_income else R.color.color_expense
        // A zero "before" balance with a non-zero change is derived from the "after" balance
        val beforeBalance =
            if (bean.balanceBefore == 0.0 && bean.totalChangeAmount != 0.0) {
                // For example, after 120.0 with a change of 20.0 gives 100.0, and after 120.0 with
                // a change of -20.0 gives 140.0.
                bean.balanceAfter - bean.totalChangeAmount
            } else {
                bean.balanceBefore
            }
        // createdAt wins when it is not blank; otherwise the non-blank date and time are joined
        // with a space, and if both are blank the empty result is shown as "--".
        val occurTime = bean.createdAt.takeIf { it.isNotBlank() }
            ?: listOf(bean.createdDate, bean.createdTime)
                .filterNot { it.isBlank() }
                .joinToString(" ")

        binding.tvChangeType.text = bean.changeTypeName.takeIf { it.isNotBlank() } ?: "--"
        binding.tvAmount.text = context.getString(
            R.string.balance_change_amount,
            amountPrefix,
            formatAmount(absAmount)
        )
        binding.tvAmount.setTextColor(ContextCompat.getColor(context, amountColorRes))
        binding.tvFlowInfo.text = context.getString(
            R.string.balance_change_flow_time,
            bean.resolvedFlowToName().takeIf { it.isNotBlank() } ?: "--",
            occurTime.takeIf { it.isNotBlank() } ?: "--"
        )
        binding.tvRemark.text = context.getString(
            R.string.balance_change_remark,
            bean.remark.takeIf { it.isNotBlank() } ?: "--"
        )
        binding.tvBalanceBefore.text = context.getString(
            R.string.balance_before,
            formatAmount(beforeBalance)
        )
        binding.tvBalanceAfter.text = context.getString(
            R.string.balance_after,
            formatAmount(bean.balanceAfter)
        )
    }

    private fun bindFeedAd(holder: BindingViewHolder, item: FeedItem.FeedAd) {
        val binding = holder.binding as ItemUserBalanceChangeFeedAdBinding
        val itemKey = buildItemKey(
            policyId = item.placement.policyId,
            mixedPosition = item.mixedPosition,
            anchorRecordIndex = item.anchorRecordIndex
        )
        // The tag is set before load is called so that every listener callback can compare against
        // the item this binding now holds.
        binding.root.tag = itemKey
        // The row stays hidden until onAdShown fires, so a slow or failed ad takes up no space.
        setBindingVisible(binding, false)
        binding.adView.reset()
        binding.adView.load(
            placement = item.placement,
            scene = AdScene(
                page = "user_balance_change_detail",
                extras = mapOf(
                    "anchor_record_index" to item.anchorRecordIndex.toString(),
                    "mixed_position" to item.mixedPosition.toString()
                )
            ),
            listener = object : AdListener {
                override fun onAdShown(slotId: String, adCode: String) {
                    val boundKey = binding.root.tag as? String ?: return
                    // If the holder was bound to another ad item before this callback arrived, the
                    // tag no longer matches and the callback is ignored.
                    if (boundKey != itemKey) return
                    shownAdKeys.add(itemKey)
                    setBindingVisible(binding, true)
                }

                override fun onAdFailed(
                    slotId: String,
                    adCode: String,
                    errorCode: Int,
                    errorMessage: String?
                ) {
                    val boundKey = binding.root.tag as? String ?: return
                    if (boundKey != itemKey) return
                    shownAdKeys.remove(itemKey)
                    binding.adView.reset()
                    setBindingVisible(binding, false)
                }

                // A click collapses and resets the row in the same way as a failure does.
                override fun onAdClicked(slotId: String, adCode: String) {
                    val boundKey = binding.root.tag as? String ?: return
                    if (boundKey != itemKey) return
                    shownAdKeys.remove(itemKey)
                    binding.adView.reset()
                    setBindingVisible(binding, false)
                }
            }
        )
    }

    private fun setBindingVisible(binding: ItemUserBalanceChangeFeedAdBinding, visible: Boolean) {
        binding.root.visibility = if (visible) View.VISIBLE else View.GONE
        // Besides GONE, the height is also set to 0 so the collapsed row takes no space; if
        // layoutParams is still null, only the visibility changes.
        binding.root.layoutParams?.let { params ->
            params.height = if (visible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            binding.root.layoutParams = params
        }
    }

    private fun buildItemKey(
        policyId: Int,
        mixedPosition: Int,
        anchorRecordIndex: Int
    ): String {
        // For example, policy 7, mixed position 3 and anchor index 2 give "7#3#2".
        return "$policyId#$mixedPosition#$anchorRecordIndex"
    }

    private fun formatAmount(amount: Double): String {
        // Uses two decimals in the device locale, so 1234.5 may show as "1234.50" or "1234,50".
        return String.format(Locale.getDefault(), "%.2f", amount)
    }

    sealed class FeedItem {
        data class Record(val record: AccountDealHistoryBean) : FeedItem()
        /**
         * mixedPosition and anchorRecordIndex come from AdInterleaver, and together with the
         * placement's policy id they make up the row key.
         */
        data class FeedAd(
            val placement: AdRuntimePlacement,
            val mixedPosition: Int,
            val anchorRecordIndex: Int
        ) : FeedItem()
    }

    companion object {
        private const val ITEM_TYPE_RECORD = 1
        private const val ITEM_TYPE_AD = 2
    }
}
