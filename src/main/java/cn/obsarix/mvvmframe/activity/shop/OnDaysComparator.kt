/*
 * Orders PublishTaskDetail entries by ascending onDays, using the standard compareValues.
 */
package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.bean.shop.PublishTaskDetail
import java.util.Comparator

class OnDaysComparator : Comparator<PublishTaskDetail> {
    override fun compare(o: PublishTaskDetail, o1: PublishTaskDetail): Int {
        return compareValues(o.onDays,o1.onDays)
    }
}
