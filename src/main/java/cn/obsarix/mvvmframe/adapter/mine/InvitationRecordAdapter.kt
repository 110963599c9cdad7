/*
 * Binds invitation records into rows that show the invitee's avatar, name with code, bind and
 * register times, reward amount and a status badge. Times arrive in seconds and are formatted by
 * one shared formatter in the device locale, and a missing or unformattable value shows as a
 * double dash.
 */
package cn.obsarix.mvvmframe.adapter.mine

import android.view.View
import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.mine.InvitationRecord
import cn.obsarix.mvvmframe.databinding.ItemInvitationRecordBinding
import app.ui.GlideConfig
import app.ui.loadImage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class InvitationRecordAdapter : BaseSingleItemAdapter<InvitationRecord>(R.layout.item_invitation_record) {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    override fun convert(holder: BindingViewHolder, item: InvitationRecord, position: Int) {
        val binding = holder.getTypedBinding<ItemInvitationRecordBinding>()

        binding.ivAvatar.loadImage(
            item.avatar,
            GlideConfig(
                isCircle = true,
                placeholder = R.drawable.ic_default_avatar,
                error = R.drawable.ic_default_avatar
            )
        )
        binding.userView.text = formatUser(item)
        binding.bindTimeView.text = "绑定时间：${formatTime(item.inviteBindTime)}"
        binding.registerTimeView.text = "注册时间：${formatTime(item.registerTime)}"
        // Prefixed with the yen sign; a blank amount shows as 0.00, and any other text is shown as
        // it is.
        binding.amountView.text = "\u00A5${item.rewardAmount.ifBlank { "0.00" }}"

        val statusLabel = statusLabel(item.status, item.statusText)
        // The text is cleared as well as hidden, so a recycled row keeps no badge text from its
        // previous record.
        if (statusLabel.isBlank()) {
            binding.statusView.visibility = View.GONE
            binding.statusView.text = ""
        } else {
            binding.statusView.visibility = View.VISIBLE
            binding.statusView.text = statusLabel
        }
    }

    private fun formatUser(item: InvitationRecord): String {
        val name = item.nickname.ifBlank { "--" }
        val code = item.usercode.ifBlank { "--" }
        return "$name($code)"
    }

    // timestamp is in seconds
    private fun formatTime(timestamp: Long): String {
        // Zero or negative means no time; otherwise seconds are multiplied by 1000 because Date
        // takes milliseconds, so 60 becomes 60000 ms.
        if (timestamp <= 0L) return "--"
        return runCatching { dateFormat.format(Date(timestamp * 1000)) }.getOrDefault("--")
    }

    private fun statusLabel(status: Int, statusText: String): String {
        // Status 1 gets no badge. For any other status, server text is used when not blank, then
        // fixed labels for 0, 2 and 3, and any remaining status gets no badge.
        if (status == 1) return ""
        if (statusText.isBlank().not()) return statusText
        return when (status) {
            0 -> "封禁"
            2 -> "临时封禁"
            3 -> "禁用"
            else -> ""
        }
    }
}
