/*
 * Exposes the activity's current response as a supplier and returns null when no detail is held,
 * for example after a refresh failure.
 */
package cn.obsarix.mvvmframe.activity.cpa

import cn.obsarix.mvvmframe.bean.cpa.CpaTaskDetailResponse

/**
 * 响应提供处理器
 */
class ResponseProvider(private val activity: CpaTaskDetailActivity) : () -> CpaTaskDetailResponse? {
    override fun invoke(): CpaTaskDetailResponse? {
        return activity.currentResponse
    }
}
