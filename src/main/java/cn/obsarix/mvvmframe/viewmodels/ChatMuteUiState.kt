/*
 * Chat input mute state: normal() is unmuted with an empty hint, and muted() builds a hint that
 * includes untilText when it is not blank.
 */
package cn.obsarix.mvvmframe.viewmodels

data class ChatMuteUiState(
    val isMuted: Boolean,
    val inputHintText: String
) {
    companion object {
        fun normal() = ChatMuteUiState(
            isMuted = false,
            inputHintText = ""
        )

        fun muted(untilText: String?) = ChatMuteUiState(
            isMuted = true,
            inputHintText = if (untilText.isNullOrBlank()) {
                "您已被禁言，无法发送消息"
            } else {
                "您已被禁言至$untilText，无法发送消息"
            }
        )
    }
}
