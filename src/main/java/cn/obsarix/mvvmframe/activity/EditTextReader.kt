/*
 * Returns an EditText's current text as a String, with nothing trimmed.
 */
package cn.obsarix.mvvmframe.activity

import android.widget.EditText

internal object EditTextReader : Function1<EditText, CharSequence> {
    override fun invoke(editText: EditText): CharSequence {
        return editText.text.toString()
    }
}
