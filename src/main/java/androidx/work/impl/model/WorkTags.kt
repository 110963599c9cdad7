/*
 * Inserts one WorkTag linking each tag to the id; b just calls a.
 */
@file:JvmName("c")

package androidx.work.impl.model

fun WorkTagDao.b(id: String, tags: Set<String>) {
    a(id, tags)
}

fun WorkTagDao.a(id: String, tags: Set<String>) {
    tags.forEach { tag -> insert(WorkTag(tag, id)) }
}
