/*
 * Watcher for one box in a row of code inputs: once this box holds exactly one character, focus
 * moves to the box at index + 1.
 */
package cn.obsarix.mvvmframe.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class VerificationCodeWatcher(private val index: Int, private val inputs: List<EditText>) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // With four inputs, the box at index 3 never moves focus. Text of length 0 or more than
        // one also leaves focus in place.
        if (s?.length == 1 && index < inputs.size - 1) {
            inputs[index + 1].requestFocus()
        }
    }
}
