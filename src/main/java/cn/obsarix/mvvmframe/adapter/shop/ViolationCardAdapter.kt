/*
 * Binds each ViolationBean into one card, turning nullable text fields into empty strings so
 * missing values show as blank text or hide their row. The integer appealStatus picks the status
 * icon. The actionType string decides whether the action label shows and which text and background
 * it uses. Taps on that label reach the listener stored by setOnAppealClick, and only for the
 * go_appeal action.
 */
package cn.obsarix.mvvmframe.adapter.shop

import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.shop.ViolationBean
import cn.obsarix.mvvmframe.databinding.ItemViolationCardBinding

class ViolationCardAdapter: BaseSingleItemAdapter<ViolationBean>(R.layout.o3) {
    /**
     * A null listener means taps on the action label do nothing. Code in the same module can
     * assign it directly as well as through setOnAppealClick.
     */
    internal var onAppealClick: ((ViolationBean) -> Unit)? = null

    override fun convert(holder: BindingViewHolder, item: ViolationBean, position: Int) {
        val binding: ItemViolationCardBinding = holder.getTypedBinding()
        val context = holder.itemView.context
        // orEmpty turns each null into an empty string. Without it, getString would format a null
        // argument as the text "null", and the isNotEmpty checks below could not use these values.
        val violationTypeName = item.violationTypeName.orEmpty()
        val violationCode = item.violationCode.orEmpty()
        val violationTime = item.violationTime.orEmpty()
        val violationReason = item.violationReason.orEmpty()
        val updateTime = item.updateTime.orEmpty()
        val appealNo = item.appealNo.orEmpty()
        val reviewComment = item.reviewComment.orEmpty()
        val actionType = item.actionType.orEmpty()
        val appealStatusText = item.appealStatusText.orEmpty()

        binding.tvViolationType.text = violationTypeName
        // The info block is three formatted lines joined by newlines, in this order: code, related
        // id, time.
        binding.tvInfo.text = context.getString(R.string.Qa, violationCode) +
            "\n" +
            context.getString(R.string.Xa, item.relatedId) +
            "\n" +
            context.getString(R.string.eb, violationTime)
        binding.tvReason.text = violationReason
        binding.tvUpdateTime.text = context.getString(R.string.gb, updateTime)

        // Statuses outside -1..2 map to 0, which skips setImageResource and clears the image view
        // instead.
        val statusIcon = when (item.appealStatus) {
            -1 -> R.drawable.C1
            0 -> R.drawable.A1
            1 -> R.drawable.B1
            2 -> R.drawable.D1
            else -> 0
        }
        if (statusIcon != 0) {
            binding.ivStatus.setImageResource(statusIcon)
        } else {
            // The drawable is cleared explicitly because a recycled holder would otherwise keep
            // the icon from the item it showed before.
            binding.ivStatus.setImageDrawable(null)
        }

        // Each optional row sets its visibility in both branches, because a reused view may still
        // be VISIBLE or GONE from an earlier item.
        if (appealNo.isNotEmpty()) {
            binding.tvAppealNo.visibility = android.view.View.VISIBLE
            binding.tvAppealNo.text = context.getString(R.string.Ka, appealNo)
        } else {
            binding.tvAppealNo.visibility = android.view.View.GONE
        }

        if (reviewComment.isNotEmpty()) {
            binding.tvReviewComment.visibility = android.view.View.VISIBLE
            binding.tvReviewComment.text = context.getString(R.string.Ya, reviewComment)
        } else {
            binding.tvReviewComment.visibility = android.view.View.GONE
        }

        // Only these four exact, case-sensitive strings show the label, and any other value,
        // including an empty one, hides it. go_appeal is the only case that uses the C0
        // background, while the other three use D0.
        when (actionType) {
            "appeal_failed" -> {
                binding.tvAction.visibility = android.view.View.VISIBLE
                // ifBlank uses the fallback resource text when the status text is empty or
                // whitespace only.
                binding.tvAction.text = appealStatusText.ifBlank {
                    context.getString(R.string.ab)
                }
                binding.tvAction.setBackgroundResource(R.drawable.D0)
            }

            "go_appeal" -> {
                binding.tvAction.visibility = android.view.View.VISIBLE
                binding.tvAction.text = context.getString(R.string.La)
                binding.tvAction.setBackgroundResource(R.drawable.C0)
            }

            "appeal_success" -> {
                binding.tvAction.visibility = android.view.View.VISIBLE
                binding.tvAction.text = context.getString(R.string.Ma)
                binding.tvAction.setBackgroundResource(R.drawable.D0)
            }

            "appealed" -> {
                binding.tvAction.visibility = android.view.View.VISIBLE
                binding.tvAction.text = context.getString(R.string.Na)
                binding.tvAction.setBackgroundResource(R.drawable.D0)
            }

            else -> {
                binding.tvAction.visibility = android.view.View.GONE
            }
        }

        // Only the "go_appeal" action forwards the click to the listener
        binding.tvAction.setOnClickListener {
            // A new listener replaces the old one on every bind, so the actionType and item it
            // captured always belong to the card currently shown.
            if (actionType == "go_appeal") {
                onAppealClick?.invoke(item)
            }
        }
    }

    fun setOnAppealClick(listener: ((ViolationBean) -> Unit)?) {
        onAppealClick = listener
    }
}
