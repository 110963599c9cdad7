/*
 * Wraps an enum's value array as a read-only EnumEntries list.
 */
package app.enums

import kotlin.enums.EnumEntries

fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)
