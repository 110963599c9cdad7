package ad.pangle.reward

/**
 * 键名校验（非空白）与取值格式化（去首尾空白）
 */
object ValidationUtils {

    fun interface Validator {
        fun check(value: String): Boolean
    }

    val validator = Validator { it.isNotBlank() }

    fun formatValue(value: String): String = value.trim()
}
