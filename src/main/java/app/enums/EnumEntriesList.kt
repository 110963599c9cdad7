/*
 * Exposes a fixed enum array as a read-only list whose lookups go straight to an entry's ordinal
 * instead of scanning the array.
 */
package app.enums

import java.io.Serializable
import kotlin.enums.EnumEntries

internal class EnumEntriesList<E : Enum<E>>(
    private val entries: Array<E>
) : AbstractList<E>(), EnumEntries<E>, Serializable {
    override val size: Int get() = entries.size

    override fun contains(element: E): Boolean = containsElement(element)

    // Every entry is stored at its own ordinal.
    fun containsElement(element: E): Boolean = entries.getOrNull(element.ordinal) === element

    override fun indexOf(element: E): Int = indexOfElement(element)

    /**
     * Returns the ordinal only when the slot at that ordinal holds this exact instance; otherwise
     * it returns -1.
     */
    fun indexOfElement(element: E): Int =
        element.ordinal.takeIf { entries.getOrNull(it) === element } ?: -1

    override fun lastIndexOf(element: E): Int = lastIndexOfElement(element)

    /**
     * Delegates to indexOf, so it returns the same ordinal-based position.
     */
    fun lastIndexOfElement(element: E): Int = indexOf(element)

    override operator fun get(index: Int): E {
        // Rejects both negative and too-large indexes, and the message reports the index and the
        // size.
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("Index $index out of bounds for size ${entries.size}")
        }
        return entries[index]
    }
}
