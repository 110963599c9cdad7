/*
 * Holds one fan record that Gson fills from JSON, where most fields also accept a camelCase or
 * snake_case alias, and followId also accepts a plain "id" key. The display methods pick a
 * fallback field when the primary one is blank. findOperationButton maps an action keyword to one
 * of the operation buttons the record carries. isExpanded is marked @Transient, so Gson skips it
 * by default; it is mutable UI state kept beside the read-only data.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * 粉丝信息 Bean
 */
data class FanBean(
    @SerializedName(value = "followId", alternate = ["follow_id", "id"])
    val followId: Int = 0,
    @SerializedName(value = "userId", alternate = ["user_id"])
    val userId: String = "",
    @SerializedName(value = "usercode", alternate = ["userCode", "user_code"])
    val userCode: String = "",
    @SerializedName("nickname")
    val nickname: String = "",
    @SerializedName("avatar")
    val avatar: String = "", // 头像，使用 avatar 字段
    @SerializedName(value = "followTime", alternate = ["follow_time", "follow_date"])
    val followDate: String = "",
    @SerializedName(value = "merchantRemark", alternate = ["merchant_remark"])
    val merchantRemark: String = "", // 商户备注
    @SerializedName(value = "consume_tag", alternate = ["consumeTag"])
    val consumeTag: String = "", // 消费标签
    @SerializedName(value = "level_tag", alternate = ["levelTag"])
    val levelTag: String = "", // 层级标签
    @SerializedName(value = "value_label", alternate = ["valueLabel"])
    val valueLabel: String = "", // 价值标签
    @SerializedName(value = "userTargetTags", alternate = ["user_target_tags"])
    val userTargetTags: List<FanTargetTag> = emptyList(),
    @SerializedName(value = "merchantTags", alternate = ["merchant_tags"])
    val merchantTags: List<String> = emptyList(),
    @SerializedName(value = "operationButtons", alternate = ["operation_buttons"])
    val operationButtons: List<FanOperationButton> = emptyList(),
    @Transient
    var isExpanded: Boolean = false // UI状态：是否展开
) {
    // Uses userCode unless it is blank or whitespace only, in which case userId is used; for
    // example, userCode "  " with userId "42" gives "42".
    fun displayUserId(): String = userCode.ifBlank { userId }

    fun displayConsumeTag(): String {
        // Falls back to the valueName of the first target tag, or to an empty string when there
        // are no target tags.
        return consumeTag.ifBlank { userTargetTags.firstOrNull()?.valueName.orEmpty() }
    }

    fun displayLevelTag(): String {
        // Uses the same fallback pattern with the first merchant tag, so an empty merchantTags
        // list yields "".
        return levelTag.ifBlank { merchantTags.firstOrNull().orEmpty() }
    }

    fun displayValueLabel(): String {
        // Falls back to merchantRemark, which may itself be blank.
        return valueLabel.ifBlank { merchantRemark }
    }

    fun displayFollowDate(): String = followDate

    // Buttons are checked in list order and the first match wins; enabled is not checked, so
    // disabled buttons are returned too. An unknown action always gives null.
    fun findOperationButton(action: String): FanOperationButton? {
        return operationButtons.firstOrNull { button ->
            val normalizedAction = action.lowercase()
            // Only the path is lowercased, so the path fragments below must stay lowercase; the
            // name is matched case-sensitively against Chinese keywords.
            val path = button.path.lowercase()
            val name = button.name

            // "tag" needs a path ending in "/tag" or containing "/tag?", so a path such as
            // ".../tags" does not match.
            when (normalizedAction) {
                "block" -> path.contains("block") || name.contains("拉黑")
                "remove" -> path.contains("remove") || name.contains("移除")
                "remark" -> path.contains("remark") || name.contains("备注")
                "tag" -> path.endsWith("/tag") || path.contains("/tag?") || name.contains("标签")
                "send_message" -> path.contains("send-message") || path.contains("send_message") || name.contains("发消息")
                else -> false
            }
        }
    }
}
