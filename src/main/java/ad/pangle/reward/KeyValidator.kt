/*
 * Exposes ValidationUtils.validator.check as a plain function from String to Boolean.
 */
package ad.pangle.reward

object KeyValidator : (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        return ValidationUtils.validator.check(it)
    }
}
