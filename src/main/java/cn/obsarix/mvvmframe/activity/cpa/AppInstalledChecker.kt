/*
 * Predicate that answers whether a package is installed by asking the activity.
 */
package cn.obsarix.mvvmframe.activity.cpa

internal class AppInstalledChecker(private val activity: CpaTaskDetailActivity) : (String) -> Boolean {
    override fun invoke(packageName: String): Boolean = activity.isAppInstalled(packageName)
}
