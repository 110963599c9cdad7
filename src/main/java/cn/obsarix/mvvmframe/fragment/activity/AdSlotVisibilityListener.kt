/*
 * Listens to one ad on behalf of a slot view and the list position it was bound for. It makes the
 * slot visible when the ad is shown and hides it when the ad is clicked. Both changes apply only
 * while the slot's tag is still an Int equal to that position, so a view later rebound to another
 * position is left alone. The failed, closed and skipped callbacks only defer to the interface's
 * default behaviour.
 */
package cn.obsarix.mvvmframe.fragment.activity

import android.view.View
import cn.obsarix.mvvmframe.widgets.AdSlotView
import ad.placement.AdListener

internal class AdSlotVisibilityListener(
    private val slot: AdSlotView,
    private val position: Int
) : AdListener {
    // Only react while the slot is still tagged with this position.
    override fun onAdShown(slotId: String, adCode: String) {
        (slot.tag as? Int)?.takeIf { it == position }?.let {
            slot.visibility = View.VISIBLE
        }
    }

    /**
     * The same tag check applies here, so a click reported for an old binding does not hide the
     * slot's current content.
     */
    override fun onAdClicked(slotId: String, adCode: String) {
        (slot.tag as? Int)?.takeIf { it == position }?.let {
            slot.visibility = View.GONE
        }
    }

    override fun onAdFailed(slotId: String, adCode: String, errorCode: Int, errorMsg: String?) {
        super.onAdFailed(slotId, adCode, errorCode, errorMsg)
    }

    override fun onAdClosed(slotId: String, adCode: String) {
        super.onAdClosed(slotId, adCode)
    }

    override fun onAdSkipped(slotId: String, adCode: String) {
        super.onAdSkipped(slotId, adCode)
    }
}
