/*
 * Returns the activity's current detail response as held at call time, possibly null.
 */
package cn.obsarix.mvvmframe.activity.cpa

import cn.obsarix.mvvmframe.bean.cpa.CpaTaskDetailResponse

internal class ResponseGetter(private val activity: CpaTaskDetailActivity) : () -> CpaTaskDetailResponse? {
    override fun invoke(): CpaTaskDetailResponse? = activity.currentResponse
}
