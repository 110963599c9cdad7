/*
 * Orders PublishTaskDetail entries by ascending onTimes, using the standard compareValues
 * function.
 */
package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.bean.shop.PublishTaskDetail
import java.util.Comparator

class OnTimesComparator : Comparator<PublishTaskDetail> {
    override fun compare(o: PublishTaskDetail, o1: PublishTaskDetail): Int {
        return compareValues(o.onTimes,o1.onTimes)
    }
}
