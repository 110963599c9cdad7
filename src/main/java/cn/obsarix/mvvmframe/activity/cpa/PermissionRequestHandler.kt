/*
 * Requests a permission by passing its name to the activity's storagePermissionLauncher.
 */
package cn.obsarix.mvvmframe.activity.cpa

/**
 * 权限请求处理器
 */
class PermissionRequestHandler(private val activity: CpaTaskDetailActivity) : (String) -> Unit {
    override fun invoke(permission: String) {
        activity.storagePermissionLauncher.launch(permission)
    }
}
