/*
 * Formats a regex match by passing its text to ValidationUtils.formatValue.
 */
package ad.pangle.reward

object ValueFormatter : (MatchResult) -> String {
    override fun invoke(it: MatchResult): String {
        return ValidationUtils.formatValue(it.value)
    }
}
