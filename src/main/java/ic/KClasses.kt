/*
 * Checked cast through a KClass; null and mismatched values throw ClassCastException.
 */
@file:JvmName("KClasses")

package ic

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.cast(value : Any?) : T {
    if (!isInstance(value)) throw ClassCastException("Value cannot be cast to $qualifiedName")
    return value as T
}
