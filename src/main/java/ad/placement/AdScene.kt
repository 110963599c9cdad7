/*
 * Plain value holder: a page name and free-form extras, both empty by default.
 */
package ad.placement

data class AdScene(
    val page: String = "",
    val extras: Map<String, Any?> = emptyMap()
)
