/*
 * Callback that passes a non-null auth string to the activity's doAlipayAuth and silently drops a
 * null one.
 */
package cn.obsarix.mvvmframe.activity

class AlipayAuthHandler(private val activity: AccountSettingActivity) : (String?) -> Unit {
    override fun invoke(authInfo: String?) {
        if (authInfo != null) {
            activity.doAlipayAuth(authInfo)
        }
    }
}
