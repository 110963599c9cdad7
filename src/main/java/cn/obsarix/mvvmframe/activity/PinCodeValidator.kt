/*
 * Checks a PIN typed across several EditText fields against the expected PIN. On the first failed
 * check it toasts through the dialog and returns false; otherwise it returns true.
 */
package cn.obsarix.mvvmframe.activity

import android.widget.EditText
import cn.obsarix.mvvmframe.R
import ui.dialog.BaseDialog
import app.util.showToast

internal class PinCodeValidator(
    private val list: List<EditText>,
    private val dialog: BaseDialog,
    private val activity: AccountSettingActivity,
    private val pin: String
) : Function0<Boolean> {

    override fun invoke(): Boolean {
        // Each field is trimmed and then joined, so fields "1", " 2", "3", "4 " give "1234".
        val input = list.joinToString("", transform = EditTextTrimmer)
        if (input.length != PIN_LENGTH) {
            dialog.showToast(activity.getString(R.string.pin_length_invalid))
            return false
        }
        // Length is checked first, so a blank expected PIN is only reported after four characters
        // have been typed.
        if (pin.isBlank()) {
            dialog.showToast(activity.getString(R.string.pin_not_set))
            return false
        }
        if (input != pin) {
            dialog.showToast(activity.getString(R.string.pin_mismatch))
            return false
        }
        return true
    }

    private companion object {
        const val PIN_LENGTH = 4
    }
}
