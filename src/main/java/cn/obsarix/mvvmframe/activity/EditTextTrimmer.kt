/*
 * Returns an EditText's text with its leading and trailing whitespace removed.
 */
package cn.obsarix.mvvmframe.activity

import android.widget.EditText

internal object EditTextTrimmer : Function1<EditText, CharSequence> {
    override fun invoke(editText: EditText): CharSequence {
        return editText.text.toString().trim()
    }
}
