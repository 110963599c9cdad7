/*
 * Ignores the logout result value and hands control to the activity's logout-success handling.
 */
package cn.obsarix.mvvmframe.activity

internal class LogoutSuccessCallback(
    private val activity: AccountSettingActivity
) : Function1<Any?, Unit> {

    override fun invoke(result: Any?) {
        activity.handleLogoutSuccess()
    }
}
