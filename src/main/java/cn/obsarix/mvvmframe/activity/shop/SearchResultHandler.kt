/*
 * Passes a successful project search's list to the activity, treating a null response or list as
 * empty.
 */
package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.bean.shop.ProjectSearchBean

/**
 * 搜索成功回调
 */
internal class SearchResultHandler(private val activity: PublishStep1Activity) : (ProjectSearchBean?) -> Unit {
    override fun invoke(searchBean: ProjectSearchBean?) {
        activity.showSearchResults(searchBean?.list ?: emptyList())
    }
}
