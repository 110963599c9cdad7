/*
 * Builds a list that mixes followed-shop rows with feed-ad rows and binds each kind differently.
 * setData hands the shops and ad placements to AdInterleaver, which produces the Item sequence
 * given to setItems. Shop rows are bound by an inner MyFollowersShopAdapter, which also holds the
 * click listeners set through this class. Ad rows start hidden, load into adSlotView, and become
 * visible only when the ad reports it was shown. Each ad view carries a slot tag so that callbacks
 * from an earlier binding are ignored after the view is reused.
 */
package cn.obsarix.mvvmframe.adapter.mine

import ad.placement.AdInterleaver
import ad.placement.AdListener
import ad.placement.AdRuntimePlacement
import ad.placement.AdScene
import cn.obsarix.comlib.adapter.BaseMultiItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.mine.FollowedShopBean
import cn.obsarix.mvvmframe.bean.mine.ShopTaskBean
import cn.obsarix.mvvmframe.databinding.ItemMyFollowersFeedAdBinding
import cn.obsarix.mvvmframe.databinding.ItemMyFollowersShopBinding

class MyFollowersMixedListAdapter : BaseMultiItemAdapter<MyFollowersMixedListAdapter.Item>() {
    sealed class Item {
        data class Shop(val shop: FollowedShopBean) : Item()
        /**
         * mixedPosition and anchorShopIndex go into both the slot tag and the ad scene extras.
         */
        data class FeedAd(
            val placement: AdRuntimePlacement,
            val mixedPosition: Int,
            val anchorShopIndex: Int
        ) : Item()
    }

    private val shopAdapter = MyFollowersShopAdapter()
    private val exposedSlots = linkedSetOf<String>()
    private var shops: List<FollowedShopBean> = emptyList()

    init {
        addItemType(1, R.layout.item_my_followers_shop)
        addItemType(2, R.layout.item_my_followers_feed_ad)
    }

    /**
     * These ids must match the addItemType calls in init, so a Shop item inflates
     * item_my_followers_shop.
     */
    override fun getItemType(item: Item, position: Int): Int {
        return when(item){
            is Item.Shop -> 1
            is Item.FeedAd -> 2
        }
    }

    override fun convert(
        holder: BaseMultiItemAdapter.BindingViewHolder,
        item: Item,
        position: Int
    ) {
        when (item) {
            is Item.Shop -> {
                // The cast holds only because type 1 is inflated with the shop layout.
                shopAdapter.bindShop(holder.binding as ItemMyFollowersShopBinding, item.shop)
            }

            is Item.FeedAd -> bindFeedAd(holder, item)
        }
    }

    override fun onViewRecycled(holder: BaseMultiItemAdapter.BindingViewHolder) {
        // The cast fails, and runCatching yields null, for shop rows, so only ad rows are reset
        // here.
        runCatching { holder.binding as ItemMyFollowersFeedAdBinding }.getOrNull()?.let {
            (it.root.tag as? String)
                ?.takeIf { tag -> tag.isNotBlank() }
                ?.let(exposedSlots::remove)
            it.adSlotView.clear()
            // Clearing the tag makes late callbacks from the previous load fail the tag check in
            // bindFeedAd.
            it.root.tag = null
            setBindingVisible(it, visible = false)
        }
        super.onViewRecycled(holder)
    }

    fun setShopClickListener(listener: (FollowedShopBean) -> Unit) {
        shopAdapter.setFollowClickListener(listener)
    }

    fun setShopLoadListener(listener: (ShopTaskBean, FollowedShopBean) -> Unit) {
        shopAdapter.setTaskClickListener(listener)
    }

    fun setShopExposeListener(listener: (FollowedShopBean) -> Unit) {
        shopAdapter.setShopClickListener(listener)
    }

    fun setData(
        shops: List<FollowedShopBean>,
        listInsertPlacements: List<AdRuntimePlacement>
    ) {
        // Slot tags from the old list are dropped before the new items are bound.
        exposedSlots.clear()
        this.shops = shops
        setItems(
            AdInterleaver.interleave(
                data = shops,
                placements = listInsertPlacements,
                toDataItem = Item::Shop,
                toAdItem = Item::FeedAd
            )
        )
    }

    private fun bindFeedAd(holder: BaseMultiItemAdapter.BindingViewHolder, item: Item.FeedAd) {
        val binding = holder.binding as ItemMyFollowersFeedAdBinding
        // For example, policyId 7, mixedPosition 3 and anchorShopIndex 2 give the tag "7#3#2".
        val slotTag = buildSlotTag(item.placement.policyId, item.mixedPosition, item.anchorShopIndex)
        binding.root.tag = slotTag
        // The row is hidden and cleared before loading, so a reused view never shows the previous
        // ad; only onAdShown makes it visible.
        setBindingVisible(binding, visible = false)
        binding.adSlotView.clear()
        binding.adSlotView.load(
            placement = item.placement,
            scene = AdScene(
                page = "my_followers",
                extras = mapOf(
                    "anchor_shop_index" to item.anchorShopIndex.toString(),
                    "mixed_position" to item.mixedPosition.toString()
                )
            ),
            // Callbacks are ignored once the view has been rebound to another slot.
            listener = object : AdListener {
                override fun onAdShown(slotId: String, adCode: String) {
                    // A missing or different tag means the view now belongs to another slot or was
                    // recycled.
                    val currentTag = binding.root.tag as? String ?: return
                    if(currentTag != slotTag) return
                    exposedSlots += slotTag
                    setBindingVisible(binding, visible = true)
                }

                override fun onAdClicked(slotId: String, adCode: String) {
                    val currentTag = binding.root.tag as? String ?: return
                    if(currentTag != slotTag) return
                    exposedSlots.remove(slotTag)
                    binding.adSlotView.clear()
                    setBindingVisible(binding, visible = false)
                }

                // A failed load collapses the row so no empty gap is left in the list.
                override fun onAdFailed(slotId: String, adCode: String, code: Int, message: String?) {
                    val currentTag = binding.root.tag as? String ?: return
                    if(currentTag != slotTag) return
                    exposedSlots.remove(slotTag)
                    binding.adSlotView.clear()
                    setBindingVisible(binding, visible = false)
                }
            }
        )
    }

    private fun buildSlotTag(policyId: Int, mixedPosition: Int, anchorShopIndex: Int): String {
        return "$policyId#$mixedPosition#$anchorShopIndex"
    }

    private fun setBindingVisible(
        binding: ItemMyFollowersFeedAdBinding,
        visible: Boolean
    ) {
        // GONE alone is paired with a zero height so the collapsed row takes no space.
        binding.root.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
        // layoutParams can be null before the view is attached, and then only the visibility
        // changes.
        binding.root.layoutParams?.let { params ->
            params.height = if (visible) android.view.ViewGroup.LayoutParams.WRAP_CONTENT else 0
            binding.root.layoutParams = params
        }
    }

    companion object
}
