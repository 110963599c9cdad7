/*
 * Shows the appeal form's success dialog for a non-null submit result; a null result does nothing,
 * and a null appeal number is passed as an empty string.
 */
package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.bean.shop.ViolationAppealSubmitResponse

/** Callback invoked when the appeal is successfully submitted. */
@Suppress("UNCHECKED_CAST")
private class AppealSubmitCallback(private val activity: ViolationAppealFormActivity) :
    (ViolationAppealSubmitResponse?) -> Unit {
    override fun invoke(result: ViolationAppealSubmitResponse?) {
        result?.let { activity.showAppealSuccessDialog(it.appealNo.orEmpty()) }
    }
}
