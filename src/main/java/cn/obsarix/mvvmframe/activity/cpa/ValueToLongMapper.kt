/*
 * Parses a regex match group's text as a Long; non-numeric or overflowing text gives null.
 */
package cn.obsarix.mvvmframe.activity.cpa

/**
 * 值转 Long 映射器
 */
object ValueToLongMapper : (MatchGroup) -> Long? {
    override fun invoke(it: MatchGroup): Long? {
        return it.value.toLongOrNull()
    }
}
