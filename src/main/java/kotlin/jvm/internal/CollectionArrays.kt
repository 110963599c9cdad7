/*
 * Copies a collection into an Object array, using size only as a starting capacity. The iterator
 * decides the real count, so the array grows or is trimmed if the collection changes during the
 * copy. The second form fills the caller's array when it is large enough.
 */
package kotlin.jvm.internal

@JvmField
val EMPTY_ARRAY: Array<Any?> =
    arrayOfNulls(0)

fun collectionToArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    // Every empty input gets the same shared EMPTY_ARRAY instance.
    if (size == 0) return EMPTY_ARRAY
    val it = collection.iterator()
    if (!it.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) {
                return result
            }
            // Growth is by half: for i = 10, (31) ushr 1 = 15. If newSize is still not above i,
            // the size becomes Int.MAX_VALUE - 2, or the call throws.
            val newSize = (i * 3 + 1).ushr(1)
            result = result.copyOf(if (newSize > i) newSize else if (i < Int.MAX_VALUE - 2) Int.MAX_VALUE - 2 else throw OutOfMemoryError())
        } else {
            if (!it.hasNext()) {
                return result.copyOf(i)
            }
        }
    }
}

fun collectionToArray(collection: Collection<*>, a: Array<Any?>): Array<Any?> {
    var a = a
    val size = collection.size
    if (size == 0) {
        if (a.size > 0) a[0] = null
        return a
    }
    val it = collection.iterator()
    if (!it.hasNext()) {
        if (a.size > 0) a[0] = null
        return a
    }
    var result: Array<Any?> =
        if (size <= a.size) a else java.lang.reflect.Array.newInstance(a.javaClass.componentType, size) as Array<Any?>
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) {
                a = result
                return a
            }
            val newSize = (i * 3 + 1).ushr(1)
            result = result.copyOf(if (newSize > i) newSize else if (i < Int.MAX_VALUE - 2) Int.MAX_VALUE - 2 else throw OutOfMemoryError())
        } else {
            if (!it.hasNext()) {
                // When the caller's array had room, the slot after the last element is set to
                // null.
                if (result === a) {
                    a[i] = null
                    // null terminator
                    return a
                } else {
                    return result.copyOf(i)
                }
            }
        }
    }
}
