/*
 * Binds a fan record into a card row with a circular avatar, name, id and follow-date lines, up to
 * two colored tags, a value label and five action buttons. Each action takes its label and enabled
 * state from the record's operation button found by key, or from a string resource and enabled
 * when none matches. Taps on an enabled action call that action's constructor callback with the
 * bound record, and taps on a disabled one show its tip. Tag views are built on every bind, so the
 * container is emptied first.
 */
package cn.obsarix.mvvmframe.adapter.mine

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.mine.FanBean
import cn.obsarix.mvvmframe.bean.mine.FanOperationButton
import cn.obsarix.mvvmframe.databinding.ItemFanCardBinding
import app.ui.GlideConfig
import app.ui.loadImage
import app.util.showToast

/**
 * All five callbacks default to no-ops, so a caller can pass only the actions it handles; tapping
 * an enabled action with no callback then does nothing.
 */
class FanCardAdapter(
    private val onSendMsg: (FanBean) -> Unit = {},
    private val onAddTag: (FanBean) -> Unit = {},
    private val onRemark: (FanBean) -> Unit = {},
    private val onBlock: (FanBean) -> Unit = {},
    private val onRemove: (FanBean) -> Unit = {}
) : BaseSingleItemAdapter<FanBean>(R.layout.item_fan_card) {

    override fun convert(holder: BindingViewHolder, item: FanBean, position: Int) {
        val binding = holder.getTypedBinding<ItemFanCardBinding>()
        binding.ivAvatar.loadImage(
            item.avatar,
            GlideConfig(
                isCircle = true
            )
        )
        binding.nicknameView.text = item.nickname
        binding.userIdView.text = holder.itemView.context.getString(R.string.fan_user_id, item.displayUserId())
        binding.followDateView.text = holder.itemView.context.getString(R.string.fan_follow_date, item.displayFollowDate())
        bindTags(binding, item)
        binding.dividerView.visibility = View.VISIBLE

        // These string keys must match the keys carried by the record's operation buttons; a key
        // with no match leaves the button with its fallback label and enabled.
        bindOperationButton(
            view = binding.tvSendMsg,
            button = item.findOperationButton("send_message"),
            fallbackText = R.string.fan_send_message
        ) {
            onSendMsg(item)
        }
        bindOperationButton(
            view = binding.tvAddTag,
            button = item.findOperationButton("tag"),
            fallbackText = R.string.fan_add_tag
        ) {
            onAddTag(item)
        }
        bindOperationButton(
            view = binding.tvRemark,
            button = item.findOperationButton("remark"),
            fallbackText = R.string.fan_remark
        ) {
            onRemark(item)
        }
        bindOperationButton(
            view = binding.tvBlock,
            button = item.findOperationButton("block"),
            fallbackText = R.string.fan_block
        ) {
            onBlock(item)
        }
        bindOperationButton(
            view = binding.tvRemove,
            button = item.findOperationButton("remove"),
            fallbackText = R.string.fan_remove
        ) {
            onRemove(item)
        }
    }

    private fun bindOperationButton(
        view: TextView,
        button: FanOperationButton?,
        fallbackText: Int,
        onClick: () -> Unit
    ) {
        val context = view.context
        // A null button, a null name or a blank name such as only spaces all fall back to the
        // resource text.
        val label = button?.name?.takeIf { !it.isBlank() } ?: context.getString(fallbackText)
        val enabled = button?.enabled ?: true
        view.text = label
        // A disabled button that has a tip stays clickable so its listener can show the tip:
        // enabled=false with tip "x" gives isEnabled true, alpha 0.5 and a toast on tap, while
        // enabled=false with no tip gives a view that takes no clicks.
        view.isEnabled = enabled || !button?.disabledTip.isNullOrBlank()
        view.alpha = if (enabled) 1f else 0.5f
        // Each bind sets a new listener over the previous one, so a recycled view never acts on
        // the record it showed before.
        view.setOnClickListener {
            if (enabled) {
                onClick()
            } else {
                val tip = button?.disabledTip.orEmpty()
                if (!tip.isBlank()) {
                    showToast(context, tip)
                }
            }
        }
    }

    private fun bindTags(binding: ItemFanCardBinding, item: FanBean) {
        // Recycled holders still hold the previous record's tag views, so these are removed before
        // new ones are added.
        binding.tagContainer.removeAllViews()
        val consumeTag = item.displayConsumeTag()
        val levelTag = item.displayLevelTag()

        consumeTag.takeIf { it.isNotEmpty() }?.let { title ->
            addTag(binding, title, R.color.fan_consume_tag_text, R.drawable.bg_fan_consume_tag)
        }
        levelTag.takeIf { it.isNotEmpty() }?.let { title ->
            addTag(binding, title, R.color.fan_level_tag_text, R.drawable.bg_fan_level_tag)
        }
        // Hides the container when neither tag was added, so a row without tags takes no space for
        // them.
        binding.tagContainer.visibility = if (binding.tagContainer.childCount > 0) View.VISIBLE else View.GONE

        val label = item.displayValueLabel()
        binding.valueLabelView.text = label
        binding.valueLabelView.visibility = if (label.isBlank()) View.GONE else View.VISIBLE
    }

    private fun addTag(binding: ItemFanCardBinding, text: String, textColor: Int, background: Int) {
        val context = binding.root.context
        val textView = TextView(context).apply {
            this.text = text
            setTextColor(context.getColor(textColor))
            textSize = 9f
            includeFontPadding = false
            setBackgroundResource(background)
            // Padding and margin are written in dp, multiplied by density and truncated to pixels;
            // at density 2.75, 3dp becomes 8px, 5dp becomes 13px and 6dp becomes 16px.
            val verticalPadding = (3 * context.resources.displayMetrics.density).toInt()
            val horizontalPadding = (5 * context.resources.displayMetrics.density).toInt()
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            marginEnd = (6 * context.resources.displayMetrics.density).toInt()
        }
        binding.tagContainer.addView(textView, layoutParams)
    }
}
