/*
 * On a failed project search, this resets the search state to IDLE, shows the error, hides the
 * results and refreshes the next button.
 */
package cn.obsarix.mvvmframe.activity.shop

import app.util.showToast

import cn.obsarix.mvvmframe.config.status.CustomException

/**
 * 搜索失败回调
 */
internal class SearchErrorHandler(private val activity: PublishStep1Activity) :
    (CustomException) -> Unit {
    override fun invoke(exception: CustomException) {
        activity.projectSearchState = PublishStep1Activity.ProjectSearchState.IDLE
        activity.showToast(exception.msg)
        activity.hideSearchResults()
        activity.updateNextButton()
    }
}
