/*
 * Callback that only flags the activity to refresh on its next resume and does no other work.
 */
package cn.obsarix.mvvmframe.activity

class RefreshOnResumeSetter(private val activity: AccountSettingActivity) : () -> Unit {
    override fun invoke() {
        activity.shouldRefreshOnResume = true
    }
}
