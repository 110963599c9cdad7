package items

data class CreditLevelItem(
    val iconColorRes: Int,    // 图标颜色资源
    val name: String,         // 信用等级名称
    val range: String,        // 分数范围
    val desc: String          // 描述
)
