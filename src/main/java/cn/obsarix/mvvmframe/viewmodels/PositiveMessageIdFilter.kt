/*
 * Accepts only ids greater than zero, so 0 and negative ids are rejected.
 */
package cn.obsarix.mvvmframe.viewmodels

private val PositiveMessageIdFilter: (Long) -> Boolean = { it > 0L }
