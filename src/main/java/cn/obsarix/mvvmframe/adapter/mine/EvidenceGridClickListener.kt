/*
 * Forwards a tapped evidence grid cell's value to the adapter's click listener, ignoring
 * placeholder cells.
 */
package cn.obsarix.mvvmframe.adapter.mine

import android.view.View

class EvidenceGridClickListener(
    private val item: ReportEvidenceGridAdapter.GridItem.EvidenceItem,
    private val adapter: ReportEvidenceGridAdapter
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (!item.isPlaceholder) {
            adapter.clickListener?.invoke(item.value)
        }
    }
}
