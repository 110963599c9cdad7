/*
 * Click handler that copies the text of the step view's f0 field to the clipboard and confirms
 * with a toast; it keeps the step view and activity it was built with.
 */
package cn.obsarix.mvvmframe.activity.shop

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import cn.obsarix.mvvmframe.R
import app.util.showToast

internal class KoulingCopyAction(
    private val stepView: View,
    private val activity: PublishStep3Activity
) : (View) -> Unit {

    fun onCopyClick(it: View) {
        val value = stepView.findViewById<EditText>(R.id.f0).text.toString()
        // Blank or whitespace-only text copies nothing and shows no toast.
        if (value.isBlank()) return
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "kouling" is only the clip's label; the copied text itself is not trimmed.
        clipboard.setPrimaryClip(ClipData.newPlainText("kouling", value))
        activity.showToast(activity.getString(R.string.e4))
    }

    override fun invoke(p1: View) {
        onCopyClick(p1)
    }
}
