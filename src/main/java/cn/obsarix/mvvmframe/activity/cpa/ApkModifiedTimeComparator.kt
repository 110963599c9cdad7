/*
 * Sorts files newest first: comparing right's last-modified time to left's reverses ascending
 * order.
 */
package cn.obsarix.mvvmframe.activity.cpa

import java.io.File

/**
 * 文件修改时间比较器（最新的排在前面）
 */
class ApkModifiedTimeComparator : Comparator<File> {
    override fun compare(left: File, right: File): Int {
        return compareValues(right.lastModified(), left.lastModified())
    }
}
