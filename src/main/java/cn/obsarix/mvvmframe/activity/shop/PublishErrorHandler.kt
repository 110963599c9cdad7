/*
 * Handles a failed product publish by showing the exception's message as a toast on the activity.
 */
package cn.obsarix.mvvmframe.activity.shop

import app.util.showToast

import cn.obsarix.mvvmframe.config.status.CustomException

/**
 * 发布商品失败回调
 */
internal class PublishErrorHandler(private val activity: PublishStep1Activity) :
    (CustomException) -> Unit {
    override fun invoke(exception: CustomException) {
        activity.showToast(exception.msg)
    }
}
