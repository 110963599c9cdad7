/*
 * Describes one input field to collect, with its key, label, hint and default.
 */
package app.cpa

data class CpaCollectFieldMeta(
    val key: String,
    val label: String,
    val hint: String,
    val defaultValue: String = "",
)
