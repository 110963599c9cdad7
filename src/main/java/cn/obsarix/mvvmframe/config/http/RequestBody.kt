/*
 * Pairs the shared CommonParams with a free-form map of business fields.
 */
package cn.obsarix.mvvmframe.config.http

data class RequestBody(
    val common: CommonParams,
    val business: Map<String, Any>
)
